/*
 * Shows shop search results with three drop-down filters: area, merchant category and sort order.
 * The filters load in a fixed chain. loadData requests the area list, the area observer builds
 * menu slot 0 and requests categories, and the category observer builds slots 1 and 2. It then
 * sets mFilterInited and starts the first shop query. loadMerchantList sends the keyword, filters
 * and page to the view model, and the liveShopResult observer fills the list and advances curPage.
 * Location changes, network reconnects and new keywords restart this chain or the query.
 */
package com.android.yunhu.health.user.module.search.view.fragment

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.PopupWindow
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.alibaba.android.arouter.facade.annotation.Route
import com.android.yunhu.health.lib.base.app.mvvm.view.BaseMvvmFragment
import com.android.solvovan.health.module.core.bean.CategoryBean
import com.android.solvovan.health.module.core.bean.CommonPopItemBean
import com.android.solvovan.health.module.core.bean.RegionBean
import com.android.yunhu.health.module.core.bean.parmas.CategoryPO
import com.android.yunhu.health.module.core.bean.parmas.RegionPO
import com.android.yunhu.health.module.core.bean.parmas.ShopSearchPO
import com.android.yunhu.health.module.core.constant.SPConstant
import com.android.solvovan.health.module.core.network.interceptor.NetParamConstant
import com.android.yunhu.health.module.core.widget.dropdownmenu.YHDropDownMenu
import com.android.yunhu.health.module.core.widget.dropdownmenu.YHDropDownMenuGroup
import com.android.solvovan.health.module.core.widget.search.SearchShopResultView
import com.android.yunhu.health.user.module.search.R
import com.android.solvovan.health.user.module.search.injection.component.DaggerSearchComponent
import com.android.yunhu.health.user.module.search.injection.module.SearchModule
import com.android.solvovan.health.user.module.search.view.SearchMultiResultActivity
import com.android.yunhu.health.user.module.search.viewmodel.SearchViewModel
import com.android.yunhu.health.user.module.search.viewmodel.SearchViewModelFactory
import com.android.solvovan.health.user.module.search.widget.CategoryDropView
import com.android.solvovan.health.user.module.search.widget.DropViewListener
import com.android.solvovan.health.user.module.search.widget.SingleDropView
import kotlinx.android.synthetic.main.search_shop_result_fragment.*
import javax.inject.Inject

/**
 * @Description: 搜索结果店铺列表界面
 */
@Route(path = "/search/shopresult")
class SearchShopResultFragment(private var layoutId: Int = R.layout.search_shop_result_fragment) : BaseMvvmFragment<SearchViewModel>(),
        SearchMultiResultActivity.OnSearchListener {

    /**
     * newInstance stores a null merchantType as -1 in the arguments, so the category observer
     * treats it the same as "no preset type".
     */
    companion object {
        /**
         * @param key 搜索关键词
         * @param merchantType 商户类别编码
         */
        @JvmStatic
        fun newInstance(key: String?, merchantType: Long?): SearchShopResultFragment {
            val fragment = SearchShopResultFragment()
            val bundle = Bundle()
            bundle.putString("search_word", key)
            bundle.putLong("merchant_type", merchantType ?: -1)
            fragment.arguments = bundle
            return fragment
        }
    }

    // 顶部弹出筛选
    private var menuGroup: YHDropDownMenuGroup? = null

    /**
     * Becomes true once observerLocation has registered its location observer, so the observer is
     * added at most once.
     */
    private var mInited: Boolean = false
    /**
     * False until the category list has arrived and the menus are built; while false, a refresh
     * reloads the filters instead of querying shops.
     */
    private var mFilterInited: Boolean = false
    /**
     * Last known network state, compared in onNetworkChange to detect a reconnect.
     */
    private var mNetworkConnected = true

    // 搜索关键词
    private var mKey: String? = null
    /**
     * Preset merchant type from the arguments, used only once the category list is known.
     */
    private var mInitMerchantType: Long? = null

    /**
     * Each flag records whether its drop-down is open, so a second tap on the same tab hides it
     * instead of showing it again.
     */
    private var mAreaShowFlag = false
    private var mDepartmentShowFlag = false
    private var mSortShowFlag = false

    // 当前选中的行政区编码
    private var areaCode: String = ""

    // 当前选中的商户类别
    private var mCurMerchantTypeList: List<Long> = ArrayList()

    /**
     * Sort key taken from the selected sort item; an empty value is sent as null.
     */
    private var order: String = ""

    @Inject
    lateinit var searchFactory: SearchViewModelFactory

    /**
     * Number of shops requested per page.
     */
    private val PAGE_SIZE = 20L
    /**
     * Count of pages already received. Requests ask for curPage + 1, so the first refresh asks for
     * page 1.
     */
    private var curPage: Long = 0

    override fun initParam() {
        // Without arguments both fields stay null; with arguments a missing merchant type reads as
        // -1.
        mKey = arguments?.getString("search_word", null)
        mInitMerchantType = arguments?.getLong("merchant_type", -1)
    }

    override fun getLayoutId() = layoutId

    /**
     * Replaces the layout given to the constructor; getLayoutId returns whatever was set last.
     */
    override fun setLayoutId(layoutId: Int) {
        this.layoutId = layoutId
    }

    override fun initView() {
        // The group's menus are indexed by position: area is 0, category is 1 and sort is 2. The
        // init methods below keep that order.
        menuGroup = YHDropDownMenuGroup()

        // Opening one tab clears the other two flags, so at most one flag is true at a time.
        llActionArea.setOnClickListener {
            if (!mAreaShowFlag) {
                menuGroup!!.show(0)
                tvArea.setTextColor(resources.getColor(R.color.color_main))
                ivArea.isSelected = true
                viewDark.visibility = View.VISIBLE
                mAreaShowFlag = true
                mDepartmentShowFlag = false
                mSortShowFlag = false
            } else {
                menuGroup!!.hide(0)
                mAreaShowFlag = false
            }
        }
        llActionDepartment.setOnClickListener {
            if (!mDepartmentShowFlag) {
                menuGroup!!.show(1)
                tvDepartment.setTextColor(resources.getColor(R.color.color_main))
                ivDepartment.isSelected = true
                viewDark.visibility = View.VISIBLE
                mAreaShowFlag = false
                mDepartmentShowFlag = true
                mSortShowFlag = false
            } else {
                menuGroup!!.hide(1)
                mDepartmentShowFlag = false
            }
        }

        llActionSort.setOnClickListener {
            if (!mSortShowFlag) {
                menuGroup!!.show(2)
                tvSort.setTextColor(resources.getColor(R.color.color_main))
                ivSort.isSelected = true
                viewDark.visibility = View.VISIBLE
                mAreaShowFlag = false
                mDepartmentShowFlag = false
                mSortShowFlag = true
            } else {
                menuGroup!!.hide(2)
                mSortShowFlag = false
            }
        }

        // Pull-to-refresh restarts from the first page, and load-more asks for the next page.
        viewSearchResult.listener = object : SearchShopResultView.SearchResultViewListener {
            override fun onLoadMore() {
                viewSearchResult.finishLoadMore(4000)
                loadMerchantList(false)
            }

            override fun onRefresh() {
                viewSearchResult.finishRefresh(4000)
                loadMerchantList(true)
            }

            override fun onLoadFinished() {
                showContentAtOnce()
            }
        }
    }

    /**
     * Builds the area drop-down from the region list and puts it in menu slot 0. Picking an item
     * stores its code and reloads from page 1.
     */
    private fun initArea(regionBeans: ArrayList<RegionBean>){
        val singleDropView = SingleDropView(activity as Context, 0)
        singleDropView.setDropViewListener(object :
                DropViewListener<CommonPopItemBean>() {
            override fun onSelected(popItemBean: CommonPopItemBean) {
                mAreaShowFlag = false
                tvArea?.text = popItemBean.content
                // The default "all area" item has an empty code, which loadMerchantList sends as a
                // null district_code.
                areaCode = popItemBean.code!!
                menuGroup?.hide(0)

                loadMerchantList(true)
            }
        })
        val yhDropDownMenu = YHDropDownMenu(activity ?: throw NullPointerException(),
                tvArea,
                singleDropView,
                -1,
                -2)
        // On dismiss the tab's colour, arrow and dim overlay are reset, whichever way the popup
        // closed.
        yhDropDownMenu.setOnDismissListener(object : PopupWindow.OnDismissListener {
            override fun onDismiss() {
                tvArea?.setTextColor(resources.getColor(R.color.color_333333))
                ivArea?.isSelected = false
                viewDark?.visibility = View.GONE
            }
        })
        val itemList =
                ArrayList<CommonPopItemBean>()

        regionBeans.forEach {
            val item = CommonPopItemBean(it.name, it.code)
            itemList.add(item)
        }

        singleDropView.setData(itemList)

        // When the filters are rebuilt, slot 0 already exists and is replaced in place. On the
        // first build the list is empty, so the menu is appended and lands at index 0.
        if ((menuGroup?.menuItemList?.size
                        ?: 0) > 0) {
            menuGroup!!.menuItemList.removeAt(0)
            menuGroup!!.menuItemList.add(0, yhDropDownMenu)
        } else {
            menuGroup!!.add(yhDropDownMenu)
        }
    }

    /**
     * Builds the category drop-down for slot 1. A selection replaces mCurMerchantTypeList with the
     * item's type list and reloads from page 1.
     */
    private fun initCategory(categoryBeans: List<CategoryBean>){
        val categoryDropView = CategoryDropView(activity as Context)
        categoryDropView.setDropViewListener(object :
                DropViewListener<CommonPopItemBean>() {
            override fun onSelected(popItemBean: CommonPopItemBean) {
                mDepartmentShowFlag = false
                tvDepartment?.text = popItemBean.content
                mCurMerchantTypeList = popItemBean.typeList!!

                menuGroup?.hide(1)
                loadMerchantList(true)
            }
        })
        val yhDropDownMenu = YHDropDownMenu(activity ?: throw NullPointerException(),
                tvArea,
                categoryDropView,
                -1,
                -2)

        yhDropDownMenu.setOnDismissListener(object : PopupWindow.OnDismissListener {
            override fun onDismiss() {
                tvDepartment?.setTextColor(resources.getColor(R.color.color_333333))
                ivDepartment?.isSelected = false
                viewDark?.visibility = View.GONE
            }
        })
        categoryDropView.setData(categoryBeans)

        // Appending only lands at index 1 if slot 0 was already added, which the
        // area-then-category order in the observers ensures.
        if ((menuGroup?.menuItemList?.size ?: 0) > 1) {
            menuGroup!!.menuItemList.removeAt(1)
            menuGroup!!.menuItemList.add(1, yhDropDownMenu)
        } else {
            menuGroup!!.add(yhDropDownMenu)
        }
    }

    /**
     * Builds the fixed two-item sort menu for slot 2. The first item has an empty code, meaning no
     * order is sent.
     */
    private fun initSort(){
        val sortDropView = SingleDropView(activity as Context, 0)
        sortDropView.setDropViewListener(object :
                DropViewListener<CommonPopItemBean>() {
            override fun onSelected(popItemBean: CommonPopItemBean) {
                mSortShowFlag = false
                tvSort?.text = popItemBean.content

                order = popItemBean.code!!

                menuGroup?.hide(2)
                loadMerchantList(true)
            }
        })
        val yhDropDownMenu = YHDropDownMenu(activity ?: throw NullPointerException(),
                tvArea,
                sortDropView,
                -1,
                -2)
        yhDropDownMenu.setOnDismissListener(object : PopupWindow.OnDismissListener {
            override fun onDismiss() {
                tvSort?.setTextColor(resources.getColor(R.color.color_333333))
                ivSort?.isSelected = false
                viewDark?.visibility = View.GONE
            }
        })
        val itemList = arrayListOf<CommonPopItemBean>(
                CommonPopItemBean(getString(R.string.search_auto_sort), ""),
                CommonPopItemBean(
                        getString(R.string.search_min_distance),
                        "distance"
                )
        )
        sortDropView.setData(itemList)

        // The same replace-or-append rule as the other slots, so it relies on slots 0 and 1
        // existing before the first build.
        if ((menuGroup?.menuItemList?.size
                        ?: 0) > 2) {
            menuGroup!!.menuItemList.removeAt(2)
            menuGroup!!.menuItemList.add(2, yhDropDownMenu)
        } else {
            menuGroup!!.add(yhDropDownMenu)
        }
    }

    /**
     * 查询筛选数据
     */
    override fun loadData() {
        // Starts the filter chain. If NetParamConstant.cityCode is empty, the fixed literal code
        // is used instead.
        mViewModel.getAreaList(
                RegionPO(if (TextUtils.isEmpty(NetParamConstant.cityCode)) "330100" else NetParamConstant.cityCode)
        )
    }

    /**
     * 查询store列表
     */
    fun loadMerchantList(refresh: Boolean) {
        // A refresh resets paging. If the filters are not ready yet, the chain is run instead, and
        // its category observer will call loadMerchantList(true) again when done.
        if(refresh){
            curPage = 0
            if(!mFilterInited){
                loadData()
                return
            }
        }

        // Load-more calls skip the reset and ask for page curPage + 1 with the same filters.
        mViewModel.getMerChantList(
                ShopSearchPO(
                        cityCode = NetParamConstant.cityCode,
                        latitude = if (TextUtils.isEmpty(NetParamConstant.lat)) 0.0 else NetParamConstant.lat.toDouble(),
                        longitude = if (TextUtils.isEmpty(NetParamConstant.lng)) 0.0 else NetParamConstant.lng.toDouble(),
                        order = if(TextUtils.isEmpty(order)) null else order,
                        district_code = if(TextUtils.isEmpty(areaCode)) null else areaCode,
                        keyword = mKey,
                        type_list = mCurMerchantTypeList,
                        page_num = curPage + 1,
                        page_size = PAGE_SIZE
                )
        )
    }

    override fun initViewObservable() {
        // curPage decides the mode: 0 means the data replaces the list, and a value above 0 means
        // it is appended. Example: the first refresh returns 20 shops, so curPage becomes 1, and
        // the next load-more requests page 2.
        mViewModel.liveShopResult.observe(this, Observer {
            showContentAtOnce()
            observerLocation()

            // A null result clears the list on refresh, or just ends the load-more spinner.
            if(it == null){
                if(curPage > 0){
                    viewSearchResult.finishLoadMore()
                }else{
                    viewSearchResult.refreshData(ArrayList())
                    viewSearchResult.finishRefresh(false)
                }
            }else{
                if(curPage > 0){
                    viewSearchResult.loadMoreData(it.merchant_list)
                    viewSearchResult.finishLoadMore()
                }else{
                    viewSearchResult.refreshData(it.merchant_list)
                    viewSearchResult.finishRefresh(true)
                    viewSearchResult.finishLoadMore()
                }

                // curPage only advances for a non-empty page. After an empty refresh it stays 0,
                // so the next load-more requests page 1 again and is handled as a refresh.
                if(!it.merchant_list.isNullOrEmpty()){
                    curPage++
                }
            }
        })

        // A null area list leaves the filters uninitialised, so the next refresh retries loadData.
        // The location observer is still registered so a later location change can retry.
        mViewModel.liveAreaList.observe(this, Observer {
            if(it == null){
                mFilterInited = false
                showContentAtOnce()
                observerLocation()
                return@Observer
            }

            // A synthetic "all area" entry with an empty code is put first and selected by
            // default.
            val defaultArea = RegionBean("", getString(R.string.search_all_area))
            val itemList = arrayListOf(defaultArea)

            itemList.addAll(it)

            initArea(itemList)

            tvArea.text = defaultArea.name
            areaCode = defaultArea.code

            // Categories are requested only after the area menu exists, so the menu slots are
            // filled in order.
            mViewModel.getCategoryList(CategoryPO(NetParamConstant.cityCode))
        })

        // A null category list is handled like a null area list. Otherwise a preset type above 0
        // selects its matching child category by name. If no child matches, or there is no preset,
        // initCurCategoryValue picks the first entry.
        mViewModel.liveCategoryList.observe(this, Observer {
            if(it == null){
                mFilterInited = false
                showContentAtOnce()
                observerLocation()
                return@Observer
            }

            if(mInitMerchantType != null){
                if(mInitMerchantType!! > 0){
                    // The preset type is used as the filter even when no category name is found
                    // for it.
                    mCurMerchantTypeList = arrayListOf(mInitMerchantType!!)

                    val code = getMerchantNameByType(
                            mInitMerchantType!!, it
                    )

                    if(!TextUtils.isEmpty(code)){
                        tvDepartment.text = code
                    }else{
                        initCurCategoryValue(it)
                    }
                }else{
                    initCurCategoryValue(it)
                }
            }else{
                initCurCategoryValue(it)
            }

            tvSort.text = getString(R.string.search_auto_sort)

            initCategory(it)
            initSort()
            // The filters are marked ready before the first shop query, so that query goes to the
            // server instead of looping back into loadData.
            mFilterInited = true
            loadMerchantList(true)
        })
    }

    /**
     * Picks the first category's first child, or the category itself if it has no children. An
     * empty list leaves the label and the current type list unchanged.
     */
    private fun initCurCategoryValue(it:List<CategoryBean>){
        if(it.isNotEmpty()){
            val firstData = it[0]
            if(firstData.children.isNotEmpty()){
                tvDepartment.text = firstData.children[0].category_name
                mCurMerchantTypeList = firstData.children[0].merchant_type_list
            }else{
                tvDepartment.text = firstData.category_name
                mCurMerchantTypeList = firstData.merchant_type_list
            }
        }
    }

    /**
     * Returns the name of the first child category whose type list contains merchantType, or "" if
     * none does. Top-level categories are not matched. Example: type 5 against [A children [B
     * types [3,5]]] returns "B".
     */
    private fun getMerchantNameByType(merchantType:Long, it:List<CategoryBean>):String{
        try {
            it.forEach { categoryBean ->
                if(categoryBean.children.isNotEmpty()){
                    categoryBean.children.forEach { typeBean ->
                        if(typeBean.merchant_type_list.isNotEmpty()){
                            if(typeBean.merchant_type_list.contains(merchantType)){
                                return typeBean.category_name
                            }
                        }
                    }
                }
            }
        }catch (e:Exception){

        }

        return ""
    }

    /**
     * Called from the result observers, so the location listener is attached only after the first
     * response. Every later location change reruns the whole filter chain.
     */
    private fun observerLocation() {
        if (!mInited) {
            SPConstant.LiveData.LOCATION_CHANGED.observe(this,
                    Observer {
                        loadData()
                    })
            mInited = true
        }
    }

    /**
     * A new keyword from the host activity keeps the current filters and reloads from page 1.
     */
    override fun onSearch(key: String) {
        mKey = key
        loadMerchantList(true)
    }

    /**
     * This must run before getViewModel, or reading searchFactory throws because the lateinit
     * field is not yet set.
     */
    override fun initInject() {
        DaggerSearchComponent
                .builder()
                .searchModule(SearchModule())
                .build()
                .injectActivity(this)
    }

    override fun getViewModel() = ViewModelProviders.of(this, searchFactory)[SearchViewModel::class.java]

    /**
     * Reloads the filters only on a change from disconnected to connected. Repeated "connected"
     * events do nothing.
     */
    override fun onNetworkChange(isNetConnect: Boolean) {
        if(isNetConnect && !mNetworkConnected){
            loadData()
        }
        mNetworkConnected = isNetConnect
    }
}
