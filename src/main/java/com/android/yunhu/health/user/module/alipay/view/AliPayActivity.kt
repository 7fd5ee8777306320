package com.android.yunhu.health.user.module.alipay.view

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Message
import android.widget.Button

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.alipay.sdk.app.PayTask
import com.android.yunhu.health.lib.base.app.mvvm.view.BaseMvvmActivity
import com.android.yunhu.health.lib.utils.toast.ToastUtil
import com.android.yunhu.health.user.module.alipay.R
import com.android.yunhu.health.user.module.alipay.bean.AliPayBean
import com.android.solvovan.health.user.module.alipay.injection.component.DaggerAliPayComponent
import com.android.yunhu.health.user.module.alipay.injection.module.AliPayModule
import com.android.yunhu.health.user.module.alipay.viewmodel.AliPayViewModel
import com.android.yunhu.health.user.module.alipay.viewmodel.AliPayViewModelFactory
import com.prinono.general_statelayout.StateLayoutManager

import javax.inject.Inject

@SuppressLint("Registered")
class AliPayActivity(layoutId: Int = R.layout.alipay_activity): BaseMvvmActivity<AliPayViewModel>() {

    @Inject
    lateinit var alipayFactory: AliPayViewModelFactory
    /**
     * The layout comes from the constructor default because the system builds activities with no
     * arguments.
     */
    override var mLayoutId = layoutId



    /**
     * Used to initialize the dependency injection framework
     */
    override fun initInject() {
        //用于初始化依赖注入框架
        DaggerAliPayComponent.builder().aliPayModule(AliPayModule()).build().injectActivity(this)
    }

    override fun initView() {

        // A click asks the view model to start a pay request, and the result comes back through
        // liveAliPay.
        findViewById<Button>(R.id.btnTest).setOnClickListener {
            getMViewModel()?.handleAliPay()
        }
    }

    /**
     * Each call asks the provider, which returns the existing view model for this activity, so the
     * observer and the click handler share one instance.
     */
    override fun getViewModel(): AliPayViewModel = ViewModelProviders.of(this@AliPayActivity, alipayFactory).get(AliPayViewModel::class.java)

    /**
     * 初始化状态布局
     */
    override fun initStatusLayout() {
        mStatusLayoutManager = StateLayoutManager.newBuilder(this@AliPayActivity)
                .contentView(mLayoutId)
                .build()
    }

    override fun initViewObservable() {
        // This runs on each new pay response and starts a fresh background thread every time.
        // A response already held by the view model before this activity was created is not paid again.
        val previous = getViewModel().liveAliPay.value
        getViewModel().liveAliPay.observe(this@AliPayActivity, Observer<AliPayBean> {
            if (it === previous) return@Observer
            val orderInfo = it.payUrl
            // The pay call blocks, so it runs off the main thread and posts its result to the handler
            Thread(Runnable {
                // Passing true lets the pay SDK show its own loading view while it waits.
                val payResult = PayTask(this@AliPayActivity).payV2(orderInfo, true)
                val message = Message().apply {
                    // 100 is the code that MyHandler checks for; the two must stay the same.
                    what = 100
                    obj = payResult
                }
                // The result is sent to the handler so the toast runs on the thread that created
                // myHandler.
                myHandler.sendMessage(message)
            }).start()
        })
    }

    override fun loadData() {

    }

    /**
     * 网络变化监听 子类重写
     * @param isNetConnect 网络是否连接
     */
    override fun onNetworkChange(isNetConnect: Boolean) {

    }

    /**
     * Built when the activity object is made, so it uses the main looper that is current then.
     */
    var myHandler = MyHandler()

    /**
     * Being an inner class, it holds a reference to the activity while messages are queued.
     */
    inner class MyHandler: Handler() {

        override fun handleMessage(msg: Message) {

            when(msg.what) {
                100 -> {
                    // Shows the raw result map as text.
                    ToastUtil.showLong(msg.obj.toString())
                }
                else -> {

                }
            }
            super.handleMessage(msg)
        }

    }
}
