/*
 * Screen whose button starts a WeChat pay request and hands each new bean to WechatUtil.wxPay.
 * initInject fills the factory from a fresh WechatPayComponent and must run before getViewModel,
 * which reads that lateinit field.
 */
package com.android.yunhu.health.user.module.wechatpay.view

import android.widget.Button

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.android.yunhu.health.lib.base.app.mvvm.view.BaseMvvmActivity
import com.android.yunhu.health.module.core.utils.WechatUtil
import com.android.yunhu.health.user.module.wechatpay.R
import com.android.yunhu.health.user.module.wechatpay.injection.component.DaggerWechatPayComponent
import com.android.yunhu.health.user.module.wechatpay.injection.module.WechatPayModule
import com.android.yunhu.health.user.module.wechatpay.viewmodel.WechatPayViewModel
import com.android.yunhu.health.user.module.wechatpay.viewmodel.WechatPayViewModelFactory
import com.prinono.general_statelayout.StateLayoutManager

import javax.inject.Inject

class WechatPayActivity @JvmOverloads constructor(override var mLayoutId: Int =
                                                      R.layout.wechatpay_activity) :
    BaseMvvmActivity<WechatPayViewModel>() {

    @Inject lateinit var wechatpayFactory: WechatPayViewModelFactory

    override fun initInject() {
        DaggerWechatPayComponent.builder().wechatPayModule(WechatPayModule()).build()
            .injectActivity(this)
    }

    override fun initView() {
        findViewById<Button>(R.id.btnWechatPay).setOnClickListener {
            // With ?., a tap before the view model exists does nothing.
            mViewModel?.wechatPay()
        }
    }

    override fun getViewModel(): WechatPayViewModel {
        return ViewModelProviders.of(this, wechatpayFactory)[WechatPayViewModel::class.java]
    }

    override fun initStatusLayout() {
        mStatusLayoutManager = StateLayoutManager.newBuilder(this)
            .contentView(mLayoutId)
            .build()
    }

    override fun onNetworkChange(isNetConnect: Boolean) {}

    override fun loadData() {}

    override fun initViewObservable() {
        // LiveData re-delivers the last value when the observer becomes active again, for example
        // after rotation, so the bean already held when observing starts is not paid again.
        val delivered = mViewModel?.liveWechatPay?.value
        // The check is by reference: a new bean equal in content to the held one is still paid,
        // and when nothing was held, delivered is null and every bean is paid.
        mViewModel?.liveWechatPay?.observe(this, Observer { bean ->
            if (bean !== delivered) WechatUtil.wxPay(bean)
        })
    }
}
