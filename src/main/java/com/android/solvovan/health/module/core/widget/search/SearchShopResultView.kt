/*
 * Hosts the merchant search list: a RecyclerView inside a SmartRefreshLayout, fed by
 * SearchShopResultAdapter. Pull-to-refresh and load-more gestures are only forwarded to the
 * listener. The owner then fetches data and calls refreshData to replace the list or loadMoreData
 * to append to it; both report onLoadFinished. The owner ends each gesture through finishRefresh,
 * finishLoadMore and noMoreData. Tapping a row routes to a detail page.
 */
package com.android.solvovan.health.module.core.widget.search

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.android.solvovan.health.module.core.R
import com.android.solvovan.health.module.core.bean.MerChantBean
import com.android.solvovan.health.module.core.bitmap.ImageLoader
import com.android.yunhu.health.module.core.constant.H5UrlConstant
import com.android.yunhu.health.module.core.utils.RouterUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

class SearchShopResultView:FrameLayout {
    /**
     * Because this constructor is private, outside code can't call it; instances come from the
     * two-argument constructor, which is the one layout inflation uses.
     */
    private constructor(context: Context):this(context, null)

    /**
     * While this is null, refresh and load-more gestures and load completions are dropped, and
     * nothing here ends the refresh animation.
     */
    var listener:SearchResultViewListener? = null

    private var mRcvSearchResult:RecyclerView? = null
    private var mRefreshLayout:SmartRefreshLayout? = null

    private var mSearchShopResultAdapter: SearchShopResultAdapter? = null


    constructor(context: Context, attributeSet:AttributeSet?):super(context, attributeSet){
       // Inflating with this as root attaches the layout's children to this FrameLayout, so view
       // is this same instance.
       val  view = View.inflate(context, R.layout.view_search_shop_result, this)

        mRcvSearchResult = view.findViewById(R.id.listSearchResult)
        mRefreshLayout = view.findViewById(R.id.refreshLayout)
        mRcvSearchResult!!.layoutManager = LinearLayoutManager(context)
        val searchResultList = mutableListOf<MerChantBean>()
        mSearchShopResultAdapter = SearchShopResultAdapter(searchResultList)
        mSearchShopResultAdapter!!.onItemClickListener = object : BaseQuickAdapter.OnItemClickListener{
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View?, position: Int) {
                // The position indexes the adapter's data directly. The account is appended to the
                // detail URL prefix with no separator, e.g. prefix + "abc".
                val item = mSearchShopResultAdapter!!.data[position]
                var url = H5UrlConstant.CLINIC_DETAIL + item.account
                RouterUtil.navigation(url)
            }
        }
        // The parent is passed only so the empty view gets matching layout params; attachToRoot is
        // false because the adapter displays it itself while data is empty.
        val emptyView = LayoutInflater.from(context).inflate(R.layout.view_empty_data, mRcvSearchResult!!.parent as ViewGroup, false)
        val ivEmpty = emptyView.findViewById<ImageView>(R.id.ivEmpty)
        ImageLoader.getInstance().with(context).load(R.drawable.icon_search_none).build().into(ivEmpty)
        val tvreEmpty = emptyView.findViewById<TextView>(R.id.tvEmpty)
        tvreEmpty.setText(context.resources.getString(R.string.none_hospital))
        mSearchShopResultAdapter?.emptyView = emptyView
        mRcvSearchResult!!.adapter = mSearchShopResultAdapter

        mRefreshLayout!!.setOnRefreshListener(object : OnRefreshListener{
            override fun onRefresh(it: RefreshLayout) {
                listener?.onRefresh()
            }
        })

        mRefreshLayout!!.setOnLoadMoreListener(object :OnLoadMoreListener{
            override fun onLoadMore(it: RefreshLayout) {
                listener?.onLoadMore()
            }
        })

    }

    /**
     * Replaces the contents of the same list instance, does a full notify, then scrolls back to
     * the top. The scroll runs even if the adapter is missing.
     */
    fun refreshData(merChants:MutableList<MerChantBean>){
        mSearchShopResultAdapter?.let {
            it.data.clear()
            it.data.addAll(merChants)
            it.notifyDataSetChanged()
            listener?.onLoadFinished()
        }
        mRcvSearchResult?.smoothScrollToPosition(0)
    }

    /**
     * The insert range starts at the old size. Example: with 20 rows, appending 10 notifies
     * positions 20 through 29.
     */
    fun loadMoreData(merChants: MutableList<MerChantBean>){
        mSearchShopResultAdapter?.let {
            val posstion = it.data.size
            it.data.addAll(merChants)
            it.notifyItemRangeInserted(posstion, merChants.size)
            listener?.onLoadFinished()
        }
    }

    fun startRefresh(){
        mRefreshLayout?.autoRefresh()
    }

    /**
     * These overloads only pass through to the refresh layout; the owner must call one after each
     * onRefresh or onLoadMore to end the gesture.
     */
    fun finishRefresh(delay:Int){
        mRefreshLayout?.finishRefresh(delay)
    }

    fun finishRefresh(success:Boolean){
        mRefreshLayout?.finishRefresh(success)
    }

    fun finishLoadMore(delay: Int){
        mRefreshLayout?.finishLoadMore(delay)
    }

    fun finishLoadMore(){
        mRefreshLayout?.finishLoadMore()
    }

    /**
     * Passing true marks the list as having no more pages for load-more; pass false again when a
     * new search starts.
     */
    fun noMoreData(noMore:Boolean){
        mRefreshLayout?.setNoMoreData(noMore)
    }

    /**
     * Implemented by the screen that owns this view; it supplies the data for both gestures.
     */
    interface SearchResultViewListener{
        fun onRefresh()

        fun onLoadMore()

        fun onLoadFinished()
    }


}
