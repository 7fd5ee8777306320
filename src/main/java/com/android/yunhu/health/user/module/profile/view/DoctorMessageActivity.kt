/*
 * Shows the list of doctor chat sessions and opens the matching screen when a row is tapped. The
 * list is reloaded through the view model on every resume, on pull-to-refresh and whenever
 * MESSAGE_ARRIVED emits. The view model answers through liveSessionList, whose observer replaces
 * the adapter's rows and ends the refresh. The factory is injected in initInject and read in
 * getViewModel, so injection has to happen before the view model is requested.
 */
package com.android.yunhu.health.user.module.profile.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.android.arouter.facade.annotation.Route
import com.android.yunhu.health.lib.base.app.mvvm.view.BaseMvvmActivity
import com.android.solvovan.health.module.core.bitmap.ImageLoader
import com.android.yunhu.health.module.core.constant.SPConstant
import com.android.yunhu.health.module.core.utils.RouterUtil
import com.android.solvovan.health.module.core.widget.NavigationDialog
import com.android.yunhu.health.user.module.profile.R
import com.android.yunhu.health.user.module.profile.adapter.DoctorMessageAdapter
import com.android.yunhu.health.user.module.profile.injection.component.DaggerProfileComponent
import com.android.solvovan.health.user.module.profile.injection.module.ProfileModule
import com.android.yunhu.health.user.module.profile.viewmodel.DoctorMessageViewModel
import com.android.solvovan.health.user.module.profile.viewmodel.ProfileViewModelFactory
import com.jaeger.library.StatusBarUtil
import com.prinono.general_statelayout.StateLayoutManager
import com.prinono.general_statelayout.listener.OnNetworkListener
import com.prinono.general_statelayout.listener.OnRetryListener
import com.solvavex.android.arch.lib.utils.ContextUtil

import java.util.ArrayList

import javax.inject.Inject

import kotlinx.android.synthetic.main.profile_doctor_message_activity.*

/*
* 医生聊天列表
 */
@Route(path = "/profile/doctormessage")
class DoctorMessageActivity(@LayoutRes override var mLayoutId: Int = R.layout.profile_doctor_message_activity) :
    BaseMvvmActivity<DoctorMessageViewModel>() {

    // Null until initView runs; the click listener uses !! because it can only fire after the
    // adapter exists.
    var doctorMessageAdapter: DoctorMessageAdapter? = null

    // A lateinit property, so reading it in getViewModel before initInject has run throws.
    @Inject
    lateinit var profileFactory: ProfileViewModelFactory

    override fun initView() {
        StatusBarUtil.setLightMode(this)
        StatusBarUtil.setColorNoTranslucent(
            this,
            ContextCompat.getColor(ContextUtil.get(), R.color.color_FFFFFF)
        )
        topBar.setTitle(getString(R.string.profile_message))
        // The top-right icon opens a NavigationDialog built with 0 as its second argument.
        topBar.setImageTopRight(R.drawable.icon_top_bar_tab, View.OnClickListener {
            NavigationDialog(this, 0).show()
        })

        listOfDoctorMessage.layoutManager = LinearLayoutManager(this)
        // Starts with an empty list; rows arrive only through the liveSessionList observer.
        doctorMessageAdapter =
            DoctorMessageAdapter(ArrayList())
        listOfDoctorMessage.adapter = this.doctorMessageAdapter

        // Inflated against the list's parent for layout params but not attached, so it is only
        // handed to the adapter as its empty view.
        val emptyView =
            LayoutInflater.from(this).inflate(
                R.layout.view_empty_data, listOfDoctorMessage.parent as ViewGroup,
                false
            )
        ImageLoader.getInstance().with(this)
            .load(R.drawable.icon_none_message)
            .build().into(emptyView.findViewById(R.id.ivEmpty))
        emptyView.findViewById<TextView>(R.id.tvEmpty).text = getString(R.string.profile_none_message)
        doctorMessageAdapter?.setEmptyView(emptyView)

        refreshLayout.setOnRefreshListener {
            loadSessionList()
        }
        // A row with redirect_type 2 routes to its redirect_url, or to "" when that is null; any
        // other value opens the message board for that session.
        doctorMessageAdapter?.setOnItemClickListener { _, _, position ->
            if (doctorMessageAdapter!!.data[position].redirect_type == 2) {
                RouterUtil.navigation(doctorMessageAdapter!!.data[position].redirect_url?:"")
            } else {
                // Doctor and patient may be null, in which case null strings go into the bundle.
                RouterUtil.navigation2("/profile/messageboard", Bundle().apply {
                    putString("session_id", doctorMessageAdapter!!.data[position].session_id)
                    putString("doctor_uid", doctorMessageAdapter!!.data[position].doctor?.doctor_uid)
                    putString("emr_id", doctorMessageAdapter!!.data[position].patient?.emr_id)
                })
            }
        }
    }

    override fun initInject() {
        // Builds a new component on each call and injects profileFactory into this activity.
        DaggerProfileComponent.builder().profileModule(ProfileModule()).build().injectActivity(this)
    }

    override fun getViewModel(): DoctorMessageViewModel {
        return ViewModelProviders.of(this, profileFactory).get(DoctorMessageViewModel::class.java)
    }

    // Retry switches back to the content view and calls loadData, whose body here is empty.
    override fun initStatusLayout() {
        mStatusLayoutManager = StateLayoutManager.newBuilder(this)
            .contentView(mLayoutId)
            .loadingView(R.layout.layout_loading)
            .onRetryListener(object : OnRetryListener {
                override fun onRetry() {
                    showContent()
                    loadData()
                }
            })
            .onNetworkListener(object : OnNetworkListener {
                override fun onNetwork() {

                }
            })
            .build()
    }

    override fun initViewObservable() {
        // A null list shows the content, ends a pull-to-refresh and keeps the rows already shown.
        getMViewModel()?.liveSessionList?.observe(this, Observer {
            if (it == null) {
                refreshLayout?.finishRefresh()
                showContentAtOnce()
                return@Observer
            }
            // Clears and refills the adapter's list so each response fully replaces what was
            // shown.
            doctorMessageAdapter?.run {
                this.data.clear()
                this.data.addAll(it)
                this.notifyDataSetChanged()
                showContentAtOnce()
                refreshLayout?.finishRefresh()
            }
        })
        // Any emitted value reloads the whole list; the value itself is ignored.
        SPConstant.LiveData.MESSAGE_ARRIVED.observe(this, Observer {
            loadSessionList()
        })
    }

    private fun loadSessionList() {
        getMViewModel()?.getDoctorSessionList()
    }

    // Reloading on every resume picks up sessions changed while another screen was in front.
    override fun onResume() {
        super.onResume()
        loadSessionList()
    }

    override fun loadData() {

    }

    override fun onNetworkChange(isNetConnect: Boolean) {

    }
}
