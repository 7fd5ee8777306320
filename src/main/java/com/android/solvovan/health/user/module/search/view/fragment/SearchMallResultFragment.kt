/*
 * Shows a paged list of goods for a search word, with sort tabs and a filter dialog. The key comes
 * in through the fragment arguments or later through onSearch. Every trigger funnels into
 * loadGoods: sort clicks, filter confirm or reset, pull-to-refresh, load-more and reconnecting to
 * the network. loadGoods builds a GoodsPO from the key, the dialog's filters, mOrder and the next
 * page number, and passes it to the view model. The liveGoodsResult observer reads the shared
 * mCurPage to decide whether to replace or append, then advances the page.
 */
package com.android.solvovan.health.user.module.search.view.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager

import com.android.yunhu.health.lib.base.app.mvvm.view.BaseMvvmFragment
import com.android.solvovan.health.module.core.bitmap.ImageLoader
import com.android.yunhu.health.module.core.utils.RouterUtil
import com.android.solvovan.health.user.module.search.R
import com.android.solvovan.health.user.module.search.adapter.SearchGoodAdapter
import com.android.solvovan.health.user.module.search.bean.GoodsBean
import com.android.solvovan.health.user.module.search.bean.GoodsResultBean
import com.android.yunhu.health.user.module.search.bean.params.GoodsPO
import com.android.solvovan.health.user.module.search.injection.component.DaggerSearchComponent
import com.android.yunhu.health.user.module.search.injection.module.SearchModule
import com.android.solvovan.health.user.module.search.view.SearchMultiResultActivity
import com.android.yunhu.health.user.module.search.viewmodel.SearchViewModel
import com.android.yunhu.health.user.module.search.viewmodel.SearchViewModelFactory
import com.android.solvovan.health.user.module.search.widget.GoodsFilterDialog

import kotlinx.android.synthetic.main.search_mall_result_fragment.*

import kotlin.jvm.JvmStatic

import javax.inject.Inject

/**
 * layoutId defaults to the mall result layout and can be replaced through setLayoutId before the
 * base class asks for it.
 */
class SearchMallResultFragment(private var layoutId: Int= R.layout.search_mall_result_fragment): BaseMvvmFragment<SearchViewModel>(),
        SearchMultiResultActivity.OnSearchListener{

    companion object {
        @JvmStatic
        fun newInstance(key: String?): SearchMallResultFragment {
            val fragment = SearchMallResultFragment()
            val bundle = Bundle()
            // The key is stored under "search_word", the same key initParam reads back.
            bundle.putString("search_word", key)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getLayoutId(): Int = layoutId
    override fun setLayoutId(layoutId: Int) {
        this.layoutId = layoutId
    }

    @Inject
    lateinit var searchFactory: SearchViewModelFactory
    /**
     * Current search word; it is null if the fragment was built without newInstance, and onSearch
     * replaces it.
     */
    private var mKey: String? = null

    private var mAdapter: SearchGoodAdapter? = null
    /**
     * Created lazily on the first filter click, so until then hasStock and the price bounds are
     * sent as null.
     */
    private var mDialog: GoodsFilterDialog? = null

    private var mCategoryId: Long? = null
    /**
     * Null means the default combined sort; otherwise holds a field name with an optional " desc"
     * suffix.
     */
    private var mOrder: String? = null

    private val PAGE_SIZE = 20
    /**
     * Counts pages already loaded, so a request asks for the 1-based page mCurPage+1.
     */
    private var mCurPage = 0

    override fun initParam() {
        mKey = arguments?.getString("search_word")

    }

    override fun initView() {
        initGoods()

        // Both dialog callbacks reload from the first page, because the filters apply to the whole
        // result set.
        rlFilter.setOnClickListener {
            if (mDialog==null) {
                mDialog = GoodsFilterDialog(activity as Context)
                mDialog?.listener = object : GoodsFilterDialog.GoodsFilterListner {
                    override fun onRest() {
                        loadGoods(true)
                    }

                    override fun onConfirm() {
                        loadGoods(true)
                    }

                }
            }
            mDialog?.show()
        }



        toggleMultipleSort(true)
        //综合排序
        rlMultipleSort.setOnClickListener {
           // Clearing the order lets the backend fall back to its default ranking.
           mOrder = null
            toggleMultipleSort(true)
            toggleSalesSort(false)
            togglePriceSort(false)
            loadGoods(true)
        }

        rlSalesSort.setOnClickListener {
            // Repeated clicks alternate the order: "sales_num", then "sales_num desc", then
            // "sales_num" again. Coming from another tab always starts ascending.
            if ("sales_num" == mOrder) {
               mOrder = "sales_num desc"
            } else {
                mOrder = "sales_num"
            }
            toggleSalesSort(true)
            toggleMultipleSort(false)
            togglePriceSort(false)
            loadGoods(true)
        }

        rlPriceSort.setOnClickListener {
            // Same ascending/descending toggle as the sales tab, keyed on "price".
            if ("price" == mOrder) {
                mOrder = "price desc"
            } else {
                mOrder = "price"
            }
            togglePriceSort(true)
            toggleMultipleSort(false)
            toggleSalesSort(false)
            loadGoods(true)
        }
    }

    /**
     * Selected state drives the underline visibility and the text color, so exactly one tab looks
     * active after each click handler runs.
     */
    private fun toggleMultipleSort(selected: Boolean) {
        if (selected) {
            tvMultipleSort.isSelected = true
            lineMultipleSort.visibility = View.VISIBLE
            tvMultipleSort.setTextColor(resources.getColor(R.color.color_main))
        } else {
            tvMultipleSort.isSelected = false
            lineMultipleSort.visibility = View.GONE
            tvMultipleSort.setTextColor(resources.getColor(R.color.color_333333))
        }
    }

    private fun toggleSalesSort(selected: Boolean) {
        if (selected) {
            tvSalesSort.isSelected = true
            lineSalesSort.visibility = View.VISIBLE
            tvSalesSort.setTextColor(resources.getColor(R.color.color_main))
        } else {
            tvSalesSort.isSelected = false
            lineSalesSort.visibility = View.GONE
            tvSalesSort.setTextColor(resources.getColor(R.color.color_333333))
        }
    }

    private fun togglePriceSort(selected: Boolean) {
        if (selected) {
            tvPriceSort.isSelected = true
            linePriceSort.visibility = View.VISIBLE
            tvPriceSort.setTextColor(resources.getColor(R.color.color_main))
        } else {
            tvPriceSort.isSelected = false
            linePriceSort.visibility = View.GONE
            tvPriceSort.setTextColor(resources.getColor(R.color.color_333333))
        }
    }

    private fun initGoods() {
        val data = arrayListOf<GoodsBean>()
        mAdapter = SearchGoodAdapter(data)
        rcvGood.layoutManager = LinearLayoutManager(activity)
        rcvGood.adapter = mAdapter
        mAdapter?.let {
            it.setOnItemClickListener { adapter, view, i ->
                val bean = mAdapter?.data!![i]
                // Routes by the item's link, falling back to an empty string when the link is
                // null.
                RouterUtil.navigation(bean?.link?:"")
            }
        }

        // Inflated against the RecyclerView's parent only for layout params (attach is false); the
        // adapter shows this view when its data is empty.
        val v = LayoutInflater.from(context).inflate(R.layout.view_empty_data, rcvGood!!.parent as ViewGroup, false)
        ImageLoader.getInstance()
                .with(context)
                .load(R.drawable.icon_search_none)
                .build()
                .into(v.findViewById<ImageView>(R.id.ivEmpty));
        v.findViewById<TextView>(R.id.tvEmpty).text = getString(R.string.search_none_good)
        mAdapter?.setEmptyView(v)

        refreshLayout.setOnRefreshListener {
            loadGoods(true)
        }

        refreshLayout.setOnLoadMoreListener {
            // Load-more keeps mCurPage, so it requests the page after the last one that returned
            // items.
            loadGoods(false)
        }
    }

    override fun loadData() {
        loadGoods(true)
    }

    fun loadGoods(refresh: Boolean) {
        if (refresh) {
            // Resetting to 0 also tells the observer to replace rather than append the result.
            mCurPage = 0
        }
        mViewModel.getGoodList(
                GoodsPO(mKey, mDialog?.hasStock, mDialog?.getMinPrice(), mDialog?.getMaxPrice(),
                        mOrder, mCategoryId, PAGE_SIZE, mCurPage+1
        ))
    }

    override fun initViewObservable() {
        mViewModel.liveGoodsResult.observe(this, Observer<GoodsResultBean> { bean->
            if (bean == null) {
                // A null result may come from either a refresh or a load-more, so both indicators
                // are stopped.
                refreshLayout.finishRefresh()
                refreshLayout.finishLoadMore()
                showContentAtOnce()
            } else {
                mAdapter?.let { adapter->
                    if (mCurPage>0) {
                        refreshLayout.finishLoadMore()
                        adapter.data.addAll(bean.item_spu_list?: arrayListOf())
                        adapter.notifyDataSetChanged()
                    } else {
                        refreshLayout.apply {
                            finishRefresh()
                            finishLoadMore()
                        }
                        adapter.data.clear()
                        adapter.data.addAll(bean.item_spu_list?: arrayListOf())
                        adapter.notifyDataSetChanged()
                        // After the list is replaced, the view scrolls back to the top so the new
                        // first results are visible.
                        rcvGood.smoothScrollToPosition(0)
                    }

                    showContentAtOnce()

                    // only advance the page when this one returned items
                    if (bean.item_spu_list.isNullOrEmpty().not()) {
                        mCurPage++
                    }
                }
            }
        })
    }

    override fun onSearch(key: String) {
        // A new word from the hosting activity restarts paging with the current sort and filters
        // kept.
        mKey = key
        loadGoods(true)
    }

    override fun initInject() {
        // Fills searchFactory, which must happen before getViewModel runs, or the lateinit access
        // throws.
        DaggerSearchComponent.builder()
                .searchModule(SearchModule())
                .build()
                .injectActivity(this)
    }

    override fun getViewModel(): SearchViewModel {
        return ViewModelProviders.of(this, searchFactory)
                .get(SearchViewModel::class.java)
    }

    /**
     * Starts true, so the first connected notice does not trigger a reload.
     */
    private var mNetworkConnected: Boolean = true
    override fun onNetworkChange(isNetConnect: Boolean) {
        // Reloads only on a change from disconnected to connected; repeated connected notices do
        // nothing.
        if (isNetConnect && !mNetworkConnected) {
            loadData()
        }
        mNetworkConnected = isNetConnect
    }
}
