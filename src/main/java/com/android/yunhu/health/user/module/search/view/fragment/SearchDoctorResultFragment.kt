/*
 * Shows doctor search results for a keyword in a paged, pull-to-refresh list, filtered by two
 * dropdown menus: area and doctor category. Loading runs as a chain. loadData asks for the area
 * list, whose observer builds the area menu and asks for the category list. That observer builds
 * the category menu, marks the filters ready and requests the first doctor page. Pages use a
 * cursor: an empty mLastId means a fresh page that replaces the list, otherwise results are
 * appended. In the shared YHDropDownMenuGroup, slot 0 is the area menu and slot 1 is the category
 * menu.
 */
package com.android.yunhu.health.user.module.search.view.fragment

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager

import com.android.yunhu.health.lib.base.app.mvvm.view.BaseMvvmFragment
import com.android.solvovan.health.module.core.bean.CategoryBean
import com.android.solvovan.health.module.core.bean.CommonPopItemBean
import com.android.solvovan.health.module.core.bean.RegionBean
import com.android.yunhu.health.module.core.bean.parmas.CategoryPO
import com.android.yunhu.health.module.core.bean.parmas.RegionPO
import com.android.solvovan.health.module.core.bitmap.ImageLoader
import com.android.yunhu.health.module.core.constant.H5UrlConstant
import com.android.solvovan.health.module.core.network.interceptor.NetParamConstant
import com.android.yunhu.health.module.core.utils.RouterUtil
import com.android.yunhu.health.module.core.widget.dropdownmenu.YHDropDownMenu
import com.android.yunhu.health.module.core.widget.dropdownmenu.YHDropDownMenuGroup
import com.android.yunhu.health.user.module.search.R
import com.android.solvovan.health.user.module.search.adapter.SearchDoctorAdapter
import com.android.yunhu.health.user.module.search.bean.DoctorBean
import com.android.yunhu.health.user.module.search.bean.params.DoctorPO
import com.android.solvovan.health.user.module.search.injection.component.DaggerSearchComponent
import com.android.yunhu.health.user.module.search.injection.module.SearchModule
import com.android.solvovan.health.user.module.search.view.SearchMultiResultActivity
import com.android.yunhu.health.user.module.search.viewmodel.SearchViewModel
import com.android.yunhu.health.user.module.search.viewmodel.SearchViewModelFactory
import com.android.solvovan.health.user.module.search.widget.DropViewListener
import com.android.solvovan.health.user.module.search.widget.SingleDropView
import com.chad.library.adapter.base.BaseQuickAdapter
import kotlinx.android.synthetic.main.search_doctor_result_fragment.*

import javax.inject.Inject

/**
 * The layout id defaults to the doctor result layout and can be swapped through setLayoutId before
 * the base class inflates it.
 */
class SearchDoctorResultFragment @JvmOverloads constructor(private var layoutId: Int = R.layout.search_doctor_result_fragment) : BaseMvvmFragment<SearchViewModel>(), SearchMultiResultActivity.OnSearchListener {
    companion object {
        @JvmStatic
        fun newInstance(key: String?): SearchDoctorResultFragment {
            // The keyword is stored under "search_word", the same key initParam reads back.
            val searchDoctorResultFragment = SearchDoctorResultFragment()
            val bundle = Bundle()
            bundle.putString("search_word", key)
            searchDoctorResultFragment.arguments = bundle
            return searchDoctorResultFragment
        }
    }

    @Inject
    lateinit var searchFactory: SearchViewModelFactory

    private var mKey: String? = null
    /**
     * Stays null until the area list arrives, then holds the code of the chosen area entry.
     */
    private var mAreaCode: String? = null
    /**
     * This flag and mDoctorFlag track which dropdown is open; opening one clears the other, so at
     * most one is marked open.
     */
    private var mAreaShowFlag: Boolean = false
    private var mDoctorFlag: Boolean = false
    private var mHospitalType: String? = null
    private var mMenuGroup: YHDropDownMenuGroup? = null
    /**
     * Set only after both filter lists have loaded; until then a refresh reloads the filters
     * instead of requesting doctors.
     */
    private var mFilterInited: Boolean = false
    private var mAdapter: SearchDoctorAdapter? = null
    /**
     * Paging cursor sent with each doctor request; empty means the next result is a first page.
     */
    private var mLastId: String = ""
    /**
     * Sent to the server as a string in DoctorPO.
     */
    private val PAGE_SIZE = 20

    override fun getLayoutId(): Int {
        return layoutId
    }

    override fun setLayoutId(layoutId: Int) {
        this.layoutId = layoutId;
    }

    override fun initInject() {
        DaggerSearchComponent.builder()
                .searchModule(SearchModule())
                .build()
                .injectActivity(this)
    }

    override fun initParam() {
        // Bundle.getString with a default returns "" both when the argument is absent and when
        // newInstance stored a null key.
        mKey = arguments?.getString("search_word", "") ?: ""
    }

    override fun initView() {
        mMenuGroup = YHDropDownMenuGroup()
        // Tapping the area bar toggles slot 0 of the menu group, highlights the label and arrow,
        // and shows the dark overlay, which the menu's dismiss listener later hides.
        llActionArea.setOnClickListener {
            if (!mAreaShowFlag) {
                mMenuGroup!!.show(0)
                tvArea.setTextColor(resources.getColor(R.color.color_main))
                ivArea.isSelected = true
                viewDark.visibility = View.VISIBLE
                mAreaShowFlag = true
                mDoctorFlag = false
            } else {
                mMenuGroup!!.hide(0)
                mAreaShowFlag = false
            }
        }

        llActionDoctor.setOnClickListener {
            if (!mDoctorFlag) {
                mMenuGroup!!.show(1)
                tvDoctor.setTextColor(resources.getColor(R.color.color_main))
                ivDoctor.isSelected = true
                viewDark.visibility = View.VISIBLE
                mDoctorFlag = true
                mAreaShowFlag = false
            } else {
                mMenuGroup!!.hide(1)
                mDoctorFlag = false
            }
        }

        initDoctorList()
    }


    private fun initDoctorList() {
        val data = ArrayList<DoctorBean>()
        mAdapter = SearchDoctorAdapter(data)
        rcvDoctor.layoutManager = LinearLayoutManager(context)
        rcvDoctor.adapter = mAdapter
        mAdapter?.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>?,
                                     view: View?, position: Int) {
                // Reads the bean from the adapter's own data list and opens the H5 doctor detail
                // page by appending the doctor id to the base URL.
                val item: DoctorBean = mAdapter!!.data[position] as DoctorBean
                RouterUtil.navigation(H5UrlConstant.DOCTOR_DETAIL + item.id)
            }
        })

        // The adapter shows this view whenever its data list is empty, e.g. after a refresh
        // returns no doctors.
        val emptyView = LayoutInflater.from(context).inflate(R.layout.view_empty_data, rcvDoctor.parent as ViewGroup, false)
        ImageLoader.getInstance().with(context).load(R.drawable.icon_search_none).build().into(emptyView.findViewById(R.id.ivEmpty))
        val tvEmpty = emptyView.findViewById<TextView>(R.id.tvEmpty)
        tvEmpty.text = getString(R.string.search_none_doctor)
        mAdapter?.setEmptyView(emptyView)

        // A pull-down reloads from the first page, while a pull-up uses the current mLastId
        // cursor.
        refreshLayout.setOnRefreshListener {
            loadDoctorList(true)
        }

        refreshLayout.setOnLoadMoreListener {
            loadDoctorList(false)
        }
    }

    override fun loadData() {
        mViewModel.getAreaList(RegionPO(NetParamConstant.cityCode))
    }

    /**
     * With refresh=true the cursor is cleared first. If the filters never loaded, the whole filter
     * chain is restarted and its category observer requests the doctors later. With refresh=false
     * the current cursor is sent unchanged.
     */
    private fun loadDoctorList(refresh: Boolean) {
        if (refresh) {
            mLastId = ""
            if (!mFilterInited) {
                loadData()
                return
            }
        }
        // A missing category sends "" as hospital type, and mAreaCode is sent as it stands, so it
        // is null before any area list has loaded.
        val doctorPO = DoctorPO(mKey, mHospitalType ?: "", PAGE_SIZE.toString(), mLastId, NetParamConstant.provinceCode, NetParamConstant.cityCode, mAreaCode)
        mViewModel.getDoctorList(doctorPO)
    }

    /**
     * Builds the area dropdown from the region list, mapping each region's code and name onto a
     * pop item, and puts it in slot 0 of the menu group.
     */
    private fun initArea(areaList: ArrayList<RegionBean>) {
        val dropView = SingleDropView(activity as Context, 0)
        dropView.setDropViewListener(object : DropViewListener<CommonPopItemBean>() {
            override fun onSelected(popItemBean: CommonPopItemBean) {
                mAreaShowFlag = false
                tvArea.text = popItemBean.content
                // Choosing an area stores its code and restarts paging, so the list is replaced by
                // the first page for that area.
                mAreaCode = popItemBean.code!!
                mMenuGroup!!.hide(0)
                loadDoctorList(true)
            }
        })
        val menu = YHDropDownMenu(activity!!, tvArea, dropView, -1, -2)
        menu.setOnDismissListener {
            tvArea.setTextColor(resources.getColor(R.color.color_333333))
            ivArea.isSelected = false
            viewDark.visibility = View.GONE
        }
        val areas = ArrayList<CommonPopItemBean>()
        areaList.forEach {
            val item = CommonPopItemBean()
            item.code = it.code
            item.content = it.name
            areas.add(item)
        }
        dropView.setData(areas)
        // The elvis operator binds tighter than >, so a null group or list counts as size 0. On a
        // reload the existing slot 0 is replaced instead of a second area menu being appended.
        if (mMenuGroup?.menuItemList?.size ?: 0 > 0) {
            mMenuGroup!!.menuItemList.removeAt(0)
            mMenuGroup!!.menuItemList.add(0, menu)
        } else {
            mMenuGroup!!.add(menu)
        }
    }

    /**
     * Builds the category dropdown from the given categories, using category_id as code and
     * category_name as label, for slot 1 of the menu group.
     */
    private fun initDoctor(doctorList: List<CategoryBean>) {
        val dropView = SingleDropView(activity as Context, 0)
        dropView.setDropViewListener(object : DropViewListener<CommonPopItemBean>() {

            override fun onSelected(popItemBean: CommonPopItemBean) {
                mDoctorFlag = false
                tvDoctor.text = popItemBean.content
                mHospitalType = popItemBean.code!!
                mMenuGroup!!.hide(1)
                loadDoctorList(true)
            }
        })
        val menu = YHDropDownMenu(activity!!, tvDoctor, dropView, -1, -2)
        menu.setOnDismissListener {
            tvDoctor.setTextColor(resources.getColor(R.color.color_333333))
            ivDoctor.isSelected = false
            viewDark.visibility = View.GONE
        }
        val doctors = ArrayList<CommonPopItemBean>()
        doctorList.forEach {
            val item = CommonPopItemBean()
            item.code = it.category_id.toString()
            item.content = it.category_name
            doctors.add(item)
        }
        dropView.setData(doctors)
        dropView.setData(doctors)
        val itemCount = mMenuGroup?.menuItemList?.size ?: 0
        // Slot 1 is replaced only when both menus already exist, so repeated filter loads keep
        // exactly one category menu after the area menu.
        if (itemCount > 1) {
            mMenuGroup!!.menuItemList.removeAt(1)
            mMenuGroup!!.menuItemList.add(1, menu)
        } else {
            mMenuGroup!!.add(menu)
        }
    }

    override fun initViewObservable() {
        // A null list is treated as a failure: the filters stay not-ready, so the next refresh
        // retries loadData.
        mViewModel.liveAreaList.observe(this, Observer {
            if (it == null) {
                mFilterInited = false
                showContentAtOnce()
                return@Observer
            }
            // A catch-all entry with an empty code is put first and selected by default, so the
            // initial doctor query is not limited to one area.
            val region = RegionBean("", "全部区域")
            val areaList = arrayListOf<RegionBean>()
            areaList.add(region)
            areaList.addAll(it)
            initArea(areaList)
            tvArea.text = region.name
            mAreaCode = region.code

            // The category request starts only after the area menu exists, which keeps the area
            // menu in slot 0 ahead of the category menu.
            mViewModel.getCategoryList(CategoryPO(NetParamConstant.cityCode))

        })

        mViewModel.liveCategoryList.observe(this, Observer {
            if (it == null) {
                mFilterInited = false
                showContentAtOnce()
                return@Observer
            }
            val hospitalList = ArrayList<CategoryBean>()
            // Only the children of the category whose id equals 96L become menu entries. Children
            // of any other top-level category are dropped.
            it.forEach { category ->
                if (category.category_id == 96L) {
                    hospitalList.addAll(category.children)
                }
            }
            // The first child is relabelled with the all-doctors text before initDoctor runs, so
            // the menu and the bar both show that label, and its id becomes the default hospital
            // type.
            if (hospitalList.isNotEmpty()) {
                val category = hospitalList[0]
                tvDoctor.text = getString(R.string.search_all_doctor)
                category.category_name = getString(R.string.search_all_doctor)
                mHospitalType = category.category_id.toString()
            }
            initDoctor(hospitalList)

            // Both filter lists are now in place, so this refresh actually requests the first
            // doctor page.
            mFilterInited = true
            loadDoctorList(true)
        })

        mViewModel.liveDoctorResult.observe(this, Observer {
            // On failure both refresh and load-more indicators are stopped, since either one may
            // have started the request.
            if (it == null) {
                refreshLayout.finishRefresh()
                refreshLayout.finishLoadMore()
                showContentAtOnce()
                return@Observer
            }
            mAdapter?.let { adapter ->
                if (!TextUtils.isEmpty(mLastId)) {
                    refreshLayout.finishLoadMore()
                    adapter.data.addAll(it.doctors)
                    adapter.notifyDataSetChanged()
                } else {
                    refreshLayout.finishRefresh()
                    refreshLayout.finishLoadMore()
                    adapter.data.clear()
                    adapter.data.addAll(it.doctors)
                    adapter.notifyDataSetChanged()
                    rcvDoctor.smoothScrollToPosition(0)
                }
                showContentAtOnce()
                // The cursor advances only on a non-empty page. An empty load-more keeps the old
                // cursor, so pulling up again repeats the same request.
                if (it.doctors.isNotEmpty()) {
                    mLastId = it.last_id.toString()
                }
            }
        })
    }

    /**
     * A new keyword from the host activity keeps the current area and category filters and
     * restarts paging from the first page.
     */
    override fun onSearch(key: String) {
        mKey = key
        loadDoctorList(true)
    }

    override fun getViewModel(): SearchViewModel {
        // The factory comes from initInject, so injection must run before the base class asks for
        // the view model.
        return ViewModelProviders.of(this, searchFactory).get(SearchViewModel::class.java)
    }

    /**
     * Starts as true, so only a change from disconnected back to connected restarts the filter
     * chain; repeated connected callbacks do nothing.
     */
    private var mNetworkConnected = true
    override fun onNetworkChange(isNetConnect: Boolean) {
        if (isNetConnect) {
            if (!mNetworkConnected) {
                loadData()
            }
        }
        mNetworkConnected = isNetConnect
    }
}
