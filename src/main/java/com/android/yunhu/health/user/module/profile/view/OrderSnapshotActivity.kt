/*
 * Shows a paged list of order snapshots, using mLastId as a cursor that holds the id of the last
 * loaded item. Pull-to-refresh resets the cursor to null before calling loadData, and load-more
 * keeps it. Because the request carries that cursor, the observer can tell a first page from a
 * later one: on null it replaces the adapter's rows, otherwise it appends them. After each
 * non-empty page it moves the cursor to that page's last id. Tapping a row opens the row's own
 * link, or the order detail web page when the link is empty.
 */
package com.android.yunhu.health.user.module.profile.view

import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.android.yunhu.health.lib.base.app.mvvm.view.BaseMvvmActivity
import com.android.solvovan.health.module.core.bitmap.ImageLoader
import com.android.yunhu.health.module.core.constant.H5UrlConstant
import com.android.yunhu.health.module.core.utils.RouterUtil
import com.android.solvovan.health.module.core.widget.NavigationDialog
import com.android.yunhu.health.user.module.profile.R
import com.android.yunhu.health.user.module.profile.adapter.OrderSnapshotAdapter
import com.android.solvovan.health.user.module.profile.bean.MessageListBean
import com.android.solvovan.health.user.module.profile.bean.param.MessageListPO
import com.android.yunhu.health.user.module.profile.injection.component.DaggerProfileComponent
import com.android.solvovan.health.user.module.profile.injection.module.ProfileModule
import com.android.solvovan.health.user.module.profile.viewmodel.OrderSnapshotViewModel
import com.android.solvovan.health.user.module.profile.viewmodel.ProfileViewModelFactory
import com.jaeger.library.StatusBarUtil
import com.prinono.general_statelayout.StateLayoutManager
import com.prinono.general_statelayout.listener.OnNetworkListener
import com.prinono.general_statelayout.listener.OnRetryListener
import com.solvavex.android.arch.lib.utils.ContextUtil
import kotlinx.android.synthetic.main.profile_order_snapshot_activity.*
import javax.inject.Inject

@Route(path = "/profile/ordersnapshot")
class OrderSnapshotActivity @JvmOverloads constructor(
    override var mLayoutId: Int = R.layout.profile_order_snapshot_activity
) : BaseMvvmActivity<OrderSnapshotViewModel>() {
    @Inject
    lateinit var profileFactory: ProfileViewModelFactory
    /**
     * Created in initView and used through safe calls elsewhere.
     */
    var orderSnapshotAdapter: OrderSnapshotAdapter? = null
    /**
     * Null means the next reply is a first page; otherwise it holds the id of the last item
     * already shown and is sent with the next request.
     */
    private var mLastId: String? = null



    override fun initView() {
        StatusBarUtil.setLightMode(this)
        StatusBarUtil.setColorNoTranslucent(this, ContextCompat.getColor(ContextUtil.get(), R.color.color_FFFFFF))
        topBar.setTitle(getString(R.string.profile_order_snapshot))
        topBar.setImageTopRight(R.drawable.icon_top_bar_tab, View.OnClickListener {
            NavigationDialog(this, Gravity.NO_GRAVITY).show()
        })
        listOfOrderSnapshot.layoutManager = LinearLayoutManager(this)
        orderSnapshotAdapter = OrderSnapshotAdapter(arrayListOf())
        listOfOrderSnapshot.adapter = orderSnapshotAdapter

        val inflater = LayoutInflater.from(this)
        // Inflated against the list's parent without attaching it, so the layout params resolve
        // from that parent while the adapter decides where the view goes.
        val view = inflater.inflate(R.layout.view_empty_data, listOfOrderSnapshot.getParent() as ViewGroup, false)
        ImageLoader.getInstance().with(this).load(R.drawable.icon_none_snapshot).build().into(view.findViewById(R.id.ivEmpty) as ImageView?)
        (view.findViewById(R.id.tvEmpty) as TextView).text = getString(R.string.profile_none_snapshot)
        // The adapter shows this view when it holds no rows, for example after a refresh that
        // returns an empty list.
        orderSnapshotAdapter?.setEmptyView(view)

        refreshLayout.setOnRefreshListener {
            // Passes 4000 to finishRefresh before the request goes out; the observer calls
            // finishRefresh again once a page arrives.
            refreshLayout.finishRefresh(4000)
            // Clearing the cursor makes the request start from the beginning and makes the
            // observer replace the list instead of appending.
            mLastId = null
            loadData()
        }

        refreshLayout.setOnLoadMoreListener {
            // The cursor stays as it is, so the request continues after the last item already
            // shown.
            refreshLayout.finishLoadMore(4000)
            loadData()
        }

        orderSnapshotAdapter?.setOnItemClickListener { _, _, position ->
            val snapshotBean = orderSnapshotAdapter?.getItem(position)

            snapshotBean?.let {
                // Example: an item with an empty link and detail_id "A1" opens
                // H5UrlConstant.ORDER_DETAIL + "?order_uni=A1".
                if (TextUtils.isEmpty(it.link)) {
                    RouterUtil.navigation(H5UrlConstant.ORDER_DETAIL + "?order_uni=${it.detail_id}")
                } else {
                    RouterUtil.navigation(it.link)
                }
            }
        }
    }

    override fun initInject() {
        DaggerProfileComponent.builder()
            .profileModule(ProfileModule()).build().injectActivity(this)
    }

    override fun getViewModel(): OrderSnapshotViewModel =
        ViewModelProviders.of(this, profileFactory)[OrderSnapshotViewModel::class.java]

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

    override fun loadData() {
        // Requests type "9", the same type that MessageCenterActivity routes to this screen,
        // starting after mLastId; the third argument is always null here.
        mViewModel?.getOrderSnapshots(MessageListPO(9.toString(), mLastId, null))
    }

    override fun initViewObservable() {
        mViewModel?.liveOrderSnapshots?.observe(this, Observer<List<MessageListBean?>> {
            // A null emission only reveals the content; the refresh and load-more animations are
            // left to the calls made when those gestures started.
            if (it == null) {
                showContentAtOnce()
                return@Observer
            }

            orderSnapshotAdapter?.let { adapter ->
                if (mLastId == null) {
                    adapter.data.clear()
                    adapter.data.addAll(it)
                    adapter.notifyDataSetChanged()

                    refreshLayout.finishRefresh()
                    refreshLayout.finishLoadMore(4000)

                    showContentAtOnce()
                } else {
                    adapter.data.addAll(it)
                    adapter.notifyDataSetChanged()
                    refreshLayout.finishLoadMore()

                    showContentAtOnce()
                }

                // An empty page leaves the cursor unchanged. Example: a page whose ids end in "7"
                // sets mLastId to "7", and the next load-more asks for items after "7".
                if (it.isNotEmpty()) {
                    mLastId = it[it.size - 1]?.id
                }
            }
        })
    }

    /**
     * Network changes are ignored, and the onNetwork listener above is empty too.
     */
    override fun onNetworkChange(isNetConnect: Boolean) {}
}
