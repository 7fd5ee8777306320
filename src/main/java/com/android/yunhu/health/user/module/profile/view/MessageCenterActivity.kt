/*
 * Shows the user's message categories in a list and reloads them on every resume, on
 * pull-to-refresh and on retry, by calling the view model's getMessage. The result comes back
 * through the view model's liveMessageBeans LiveData, whose observer replaces the adapter's rows
 * and closes the refresh and loading states. Tapping a row routes to another screen chosen by the
 * row's numeric type. profileFactory is a lateinit field filled by initInject, so injection has to
 * run before getViewModel is called, or reading it throws.
 */
package com.android.yunhu.health.user.module.profile.view

import android.view.Gravity
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.android.yunhu.health.lib.base.app.mvvm.view.BaseMvvmActivity
import com.android.yunhu.health.module.core.constant.H5UrlConstant
import com.android.yunhu.health.module.core.utils.RouterUtil
import com.android.solvovan.health.module.core.widget.NavigationDialog
import com.android.yunhu.health.user.module.profile.R
import com.android.yunhu.health.user.module.profile.adapter.MessageCenterAdapter
import com.android.solvovan.health.user.module.profile.bean.MessageBean
import com.android.yunhu.health.user.module.profile.injection.component.DaggerProfileComponent
import com.android.solvovan.health.user.module.profile.injection.module.ProfileModule
import com.android.solvovan.health.user.module.profile.viewmodel.MessageViewModel
import com.android.solvovan.health.user.module.profile.viewmodel.ProfileViewModelFactory
import com.jaeger.library.StatusBarUtil
import com.prinono.general_statelayout.StateLayoutManager
import com.prinono.general_statelayout.listener.OnNetworkListener
import com.prinono.general_statelayout.listener.OnRetryListener
import com.solvavex.android.arch.lib.utils.ContextUtil
import kotlinx.android.synthetic.main.profile_message_center_activity.*
import javax.inject.Inject

@Route(path = "/profile/message")
class MessageCenterActivity @JvmOverloads constructor(
    override var mLayoutId: Int = R.layout.profile_message_center_activity
) : BaseMvvmActivity<MessageViewModel>() {
    @Inject
    lateinit var profileFactory: ProfileViewModelFactory
    /**
     * Created in initView; every later use goes through safe calls, so anything that runs before
     * initView finds it null and does nothing.
     */
    private var messageCenterAdapter: MessageCenterAdapter? = null



    override fun initView() {
        StatusBarUtil.setLightMode(this)
        StatusBarUtil.setColorNoTranslucent(this, ContextCompat.getColor(ContextUtil.get(), R.color.color_FFFFFF))
        topBar.setTitle(getString(R.string.profile_message))
        // The top-right icon opens the shared navigation dialog.
        topBar.setImageTopRight(R.drawable.icon_top_bar_tab, View.OnClickListener {
            NavigationDialog(this, Gravity.NO_GRAVITY).show()
        })
        listOfMessage.layoutManager = LinearLayoutManager(this)
        messageCenterAdapter = MessageCenterAdapter(arrayListOf())
        listOfMessage.adapter = messageCenterAdapter
        initEvent()
    }

    private fun initEvent() {
        // Only requests new data; the pull animation is ended by the observer when the reply
        // arrives.
        refreshLayout.setOnRefreshListener {
            loadMessageList()
        }

        messageCenterAdapter?.setOnItemClickListener { adapter, _, position ->
            val type = messageCenterAdapter!!.data[position]?.type ?: 10L
            when (type) {
                10L -> RouterUtil.navigation(H5UrlConstant.MESSAGE_MARKETING)
                9L -> RouterUtil.navigation("/profile/ordersnapshot")
                0L -> RouterUtil.navigation("/im/imchatlist")
            }
        }
    }

    override fun initInject() {
        DaggerProfileComponent.builder()
            .profileModule(ProfileModule()).build().injectActivity(this)
    }

    override fun getViewModel(): MessageViewModel =
        ViewModelProviders.of(this, profileFactory).get(MessageViewModel::class.java)

    override fun initStatusLayout() {
        mStatusLayoutManager = StateLayoutManager.newBuilder(this)
            .contentView(mLayoutId)
            .loadingView(R.layout.layout_loading)
            .onRetryListener(object : OnRetryListener {
                // Swaps the state layout back to content first, then asks for the list again.
                override fun onRetry() {
                    showContent()
                    loadMessageList()
                }

            })
            .onNetworkListener(object : OnNetworkListener {
                override fun onNetwork() {

                }
            })
            .build()
    }

    override fun initViewObservable() {
        getViewModel().liveMessageBeans.observe(this, Observer<List<MessageBean?>> {
            // A null emission swaps the loading view for the content and ends any running
            // pull-to-refresh animation, leaving the list as it is.
            if (it == null) {
                refreshLayout.finishRefresh()
                showContentAtOnce()
                return@Observer
            }

            // Each non-null emission replaces the whole list rather than appending, so a refresh
            // never duplicates rows.
            messageCenterAdapter?.data?.clear()
            messageCenterAdapter?.data?.addAll(it)
            messageCenterAdapter?.notifyDataSetChanged()
            refreshLayout.finishRefresh()
            showContentAtOnce()
        })
    }

    private fun loadMessageList() {
        // If mViewModel is still null the request is skipped without error.
        mViewModel?.getMessage()
    }

    override fun onResume() {
        super.onResume()
        // Running on every resume covers the first display and also refreshes the list after
        // returning from a screen opened by a row tap.
        loadMessageList()
    }

    /**
     * Left empty because loading is driven from onResume instead.
     */
    override fun loadData() {}

    override fun onNetworkChange(isNetConnect: Boolean) {}
}
