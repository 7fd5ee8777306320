/*
 * Shows merchant search results for a keyword passed in the intent extras and lets the user change
 * it in a search box. The keyword lives in mKey, which onTextChanged overwrites with the trimmed
 * field text on every edit. loadData builds a ShopSearchPO from mKey, the stored city code and
 * coordinates, and curPage, then calls the view model's getMerChantList. Results come back through
 * liveSearchResult to initViewObservable, which replaces or appends rows depending on curPage.
 * Refresh and the keyboard search action reset curPage to 0 before loading, while load-more keeps
 * the current value.
 */
package com.android.yunhu.health.user.module.search.view

import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.alibaba.android.arouter.facade.annotation.Route
import com.android.yunhu.health.lib.base.app.mvvm.view.BaseMvvmActivity
import com.android.yunhu.health.lib.utils.toast.ToastUtil
import com.android.yunhu.health.module.core.bean.parmas.ShopSearchPO
import com.android.solvovan.health.module.core.network.interceptor.NetParamConstant
import com.android.solvovan.health.module.core.widget.search.SearchShopResultView
import com.android.yunhu.health.user.module.search.R
import com.android.solvovan.health.user.module.search.injection.component.DaggerSearchComponent
import com.android.yunhu.health.user.module.search.injection.module.SearchModule
import com.android.yunhu.health.user.module.search.viewmodel.SearchShopResultViewModel
import com.android.yunhu.health.user.module.search.viewmodel.SearchViewModelFactory
import com.jaeger.library.StatusBarUtil
import com.prinono.general_statelayout.StateLayoutManager
import com.solvavex.android.arch.lib.utils.ContextUtil
import kotlinx.android.synthetic.main.search_clinic_result_activity.*

import javax.inject.Inject

/**
 * 搜索门诊结果
 */
@Route(path = "/search/hospitalresult")
class SearchHospitalResultActivity(layoutId: Int = R.layout.search_clinic_result_activity) : BaseMvvmActivity<SearchShopResultViewModel>(), TextView.OnEditorActionListener, TextWatcher  {
    override var mLayoutId: Int = layoutId


    /**
     * 设置布局ID
     */

    @Inject
    lateinit var searchFactory: SearchViewModelFactory

    /**
     * Fills searchFactory, which getViewModel reads as a lateinit field, so it has to run before
     * the view model is requested.
     */
    override fun initInject() {
        DaggerSearchComponent.builder()
                .searchModule(SearchModule())
                .build()
                .injectActivity(this)
    }

    override fun initParam() {
        super.initParam()
        // When the activity has no extras, mKey stays null and loadData sends the search with no
        // keywords.
        mKey = intent.extras?.getString("search_word","")
    }

    override fun initView() {
        StatusBarUtil.setLightMode(this@SearchHospitalResultActivity)
        StatusBarUtil.setColorNoTranslucent(this@SearchHospitalResultActivity, ContextCompat.getColor(ContextUtil.get(),R.color.color_FFFFFF))

        tvActionCancel.setOnClickListener {
            finish()
        }

        ivSearchClear.setOnClickListener {
            etSearch.setText("")
        }

        etSearch.hint = getString(R.string.search_search_clinic)
        etSearch.setOnEditorActionListener(this@SearchHospitalResultActivity)
        etSearch.addTextChangedListener(this@SearchHospitalResultActivity)

        viewSearchResult.listener = object : SearchShopResultView.SearchResultViewListener{
            override fun onRefresh() {
                // Resetting to 0 makes the observer replace the list instead of appending, and
                // makes the request offset 1.
                curPage = 0
                loadData()
            }

            override fun onLoadMore() {
                loadData()
            }

            override fun onLoadFinished() {
                showContentAtOnce()//瞬间显示
            }
        }
    }

    override fun loadData() {
        // A missing latitude or longitude is sent as 0.0.
        var lat  = if (TextUtils.isEmpty(NetParamConstant.lat)) 0.0 else NetParamConstant.lat.toDouble()
        var lng = if (TextUtils.isEmpty(NetParamConstant.lng)) 0.0 else NetParamConstant.lng.toDouble()

        if(!TextUtils.isEmpty(mKey)){
            // Setting the text fires onTextChanged, which rewrites mKey from the field as trimmed
            // text.
            etSearch.setText(mKey)

            // The offset is curPage+1, so the first page is requested as 1. After two non-empty
            // pages curPage is 2, and the next request asks for offset 3 with size 20.
            mViewModel?.getMerChantList(ShopSearchPO(cityCode = NetParamConstant.cityCode, latitude = lat.toDouble(), longitude = lng,
                    doctorClassify = null, shopClassify = null, keywords = mKey, isDoctorRegister = 1103L,
                    serviceType = arrayListOf(), offset = curPage+1, size = PAGE_SIZE))
        }else{
            mViewModel?.getMerChantList(ShopSearchPO(cityCode = NetParamConstant.cityCode, latitude = lat.toDouble(), longitude = lng,
                    doctorClassify = null, shopClassify = null, keywords = null, isDoctorRegister = 1103L,
                    serviceType = arrayListOf(), offset = curPage+1, size = PAGE_SIZE))
        }
    }

    override fun getViewModel(): SearchShopResultViewModel {
        return ViewModelProviders.of(this@SearchHospitalResultActivity,searchFactory).get(SearchShopResultViewModel::class.java)
    }

    override fun initStatusLayout() {
        //更换状态布局
        mStatusLayoutManager = StateLayoutManager.newBuilder(this@SearchHospitalResultActivity)
                .contentView(mLayoutId)
                .build()
    }

    override fun initViewObservable() {
        mViewModel?.liveSearchResult?.observe(this@SearchHospitalResultActivity, Observer {
            // A null result is treated as a failed search.
            if(it == null){
                //搜索失败
                if(curPage>0)
                    viewSearchResult.finishLoadMore()
                else{
                    viewSearchResult.refreshData(arrayListOf())
                    viewSearchResult.finishRefresh(false)
                }

                showError()
            }else{
                if(curPage>0)
                    viewSearchResult.loadMoreData(merChants = it.merchant_list)
                else
                    viewSearchResult.refreshData(merChants = it.merchant_list)

                if(curPage>0)
                    viewSearchResult.finishLoadMore()
                else{
                    viewSearchResult.finishRefresh(true)
                    // The empty state is shown only for an empty first page. An empty load-more
                    // just ends.
                    if(it.merchant_list.isEmpty())
                        showEmptyData()
                }

                // curPage advances only when a page has rows, so after an empty load-more the next
                // one asks for the same offset again.
                if(it.merchant_list.isNotEmpty())
                    curPage++
            }
        })
    }

    override fun onNetworkChange(isNetConnect: Boolean) {

    }

    override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if(actionId == EditorInfo.IME_ACTION_SEARCH){//EditorInfo.IME_ACTION_SEARCH

            // Because mKey holds trimmed text, a field with only spaces counts as empty and shows
            // a toast instead of searching.
            if(TextUtils.isEmpty(mKey)){
                ToastUtil.showShortSafe(getString(R.string.search_please_input_keyword))
            }else{
                curPage = 0
                loadData()
                hideSoft(view!!)
                // loadData sets the field text again, so the cursor is moved back to the end of
                // the text.
                etSearch.setSelection(etSearch.text.toString().length)
            }
            // The search action is consumed even when no search runs. Other actions return false
            // and keep their default handling.
            return true
        }
        return false
    }

    private fun hideSoft(v: View) {
        val manager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Hides the keyboard using the window token of the view that raised the editor action.
        manager.hideSoftInputFromWindow(v.windowToken, 0)
    }

    /**
     * Counts the non-empty pages received since the last reset and is used as the zero-based page
     * index.
     */
    private var curPage = 0L
    private val PAGE_SIZE = 20L
    private var mKey: String? = null

    override fun afterTextChanged(s: Editable?) {
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        mKey = s.toString().trim()
        // The clear icon follows the untrimmed text, so it stays visible when the field holds only
        // spaces.
        ivSearchClear.visibility = if((s != null) && (s.isNotEmpty())) View.VISIBLE else View.GONE
    }
}
