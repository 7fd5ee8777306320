/*
 * Shows search results under one search bar, in one of three tabs: hospital/shop, doctor and mall.
 * Each tab has its own fragment, created on first selection and then hidden or shown in a single
 * container. The keyword, type, merchant type and tab visibility come from the intent extras in
 * initParam, and initView reads those fields to wire the bar and open the matching tab. Typing
 * updates the stored keyword, and submitting pushes it to every fragment created so far that
 * implements OnSearchListener.
 */
package com.android.solvovan.health.user.module.search.view

import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import com.alibaba.android.arouter.facade.annotation.Route
import com.android.yunhu.health.lib.base.app.mvvm.view.BaseMvvmActivity
import com.android.yunhu.health.module.core.widget.search.YHSearchBar
import com.android.solvovan.health.user.module.search.R
import com.android.solvovan.health.user.module.search.injection.component.DaggerSearchComponent
import com.android.yunhu.health.user.module.search.injection.module.SearchModule
import com.android.yunhu.health.user.module.search.view.fragment.SearchDoctorResultFragment
import com.android.solvovan.health.user.module.search.view.fragment.SearchMallResultFragment
import com.android.yunhu.health.user.module.search.view.fragment.SearchShopResultFragment
import com.android.yunhu.health.user.module.search.viewmodel.SearchViewModel
import com.android.yunhu.health.user.module.search.viewmodel.SearchViewModelFactory
import com.jaeger.library.StatusBarUtil
import com.prinono.general_statelayout.StateLayoutManager
import com.solvavex.android.arch.lib.utils.ContextUtil
import kotlinx.android.synthetic.main.search_multi_result_activity.*
import javax.inject.Inject

@Route(path = "/search/multiresult")
class SearchMultiResultActivity @JvmOverloads constructor(override var mLayoutId: Int = R.layout.search_multi_result_activity) : BaseMvvmActivity<SearchViewModel>() {

    /**
     * Holds the live search text. It is seeded from extras and overwritten on every text change,
     * and it becomes "" when passed to onSearch while null.
     */
    private var mKeyWord: String? = null
    private var mHideTab = false
    private var mHospitalFragment:Fragment? = null
    private var mDoctorFragment:Fragment? = null
    private var mShopMallFragment:Fragment? = null
    /**
     * Points to the fragment now on screen so the next tab switch can hide it. It stays null until
     * the first show call.
     */
    private var mCurFragment: Fragment? = null
    /**
     * Goes only to the shop result fragment.
     */
    private var mMerchantType: Long? = null
        /**
         * An unrecognised value, for example "all", falls to the else branch: it opens the mall
         * tab with the general hint.
         */
        private var mSearchType = "mall"

    @Inject
    lateinit var searchFactory: SearchViewModelFactory

    override fun initParam() {
        super.initParam()
        val extras = intent.extras
        // Yields "" when the key is absent, and null only when the intent carries no extras at
        // all.
        mKeyWord = extras?.getString("search_word", "")
        mSearchType = extras?.getString("type", "mall") ?: "mall"
        // Bundle.getLong returns 0 for a missing key, so this is null only when there are no
        // extras.
        mMerchantType = extras?.getLong("merchant_type")
        mHideTab = extras?.getBoolean("hide_tab", false) ?: false
    }

    override fun onNetworkChange(isNetConnect: Boolean) {
    }

    override fun initView() {
        StatusBarUtil.setLightMode(this)
        StatusBarUtil.setColorNoTranslucent(this, ContextCompat.getColor(ContextUtil.get(), R.color.color_FFFFFF))

        viewSearchBar.yhSearchBarListener = object:YHSearchBar.YHSearchBarListener{
            override fun onSearch() {
               search()
            }

            override fun onCancel() {
                finish()
            }

            override fun onTextChanged(content: String?) {
                mKeyWord = content

                // An emptied box closes the screen, except when tabs are hidden, where it keeps
                // the screen open.
                if (TextUtils.isEmpty(content) && !mHideTab){
                    finish()
                }
            }

        }

        mKeyWord?.let {viewSearchBar.setText(mKeyWord?:"") }

        if (mHideTab){
            llTabGroup.visibility = View.GONE
        }
        when(mSearchType){
            "mall" ->{
                showShopMallView(null)
                viewSearchBar.setHint(getString(R.string.search_search_good))
            }
            "shop" ->{
                showHospitalView(null)
                viewSearchBar.setHint(getString(R.string.search_search_clinic))
            }
            "doctor" ->{
                showDoctorView(null)
                viewSearchBar.setHint(getString(R.string.search_search_doctor))
            }
            else -> {
                showShopMallView(null)
                viewSearchBar.setHint(getString(R.string.search_search_all))
            }
        }

    }

    /**
     * Sends the keyword to every created fragment, visible or hidden. A tab never opened is still
     * null, so its is-check fails and it gets nothing.
     */
    private fun search() {
        if (mHospitalFragment is OnSearchListener){
            (mHospitalFragment as OnSearchListener).onSearch(mKeyWord?:"")
        }
        if (mDoctorFragment is OnSearchListener){
            (mDoctorFragment as OnSearchListener).onSearch(mKeyWord?:"")
        }

        if (mShopMallFragment is OnSearchListener){
            (mShopMallFragment as OnSearchListener).onSearch(mKeyWord?:"")
        }
    }


    override fun initInject() {
        DaggerSearchComponent.builder()
                .searchModule(SearchModule())
                .build()
                .injectActivity(this)
    }

    override fun getViewModel(): SearchViewModel {
        // Needs initInject to have run first, since searchFactory is lateinit and reading it
        // earlier throws.
        return ViewModelProviders.of(this, searchFactory).get(SearchViewModel::class.java)
    }

    override fun initStatusLayout() {
        // Wraps the activity's own layout as the content view of the state layout manager.
        mStatusLayoutManager = StateLayoutManager.newBuilder(this)
                .contentView(mLayoutId)
                .build()
    }

    /**
     * The View parameter fits a click-handler signature and is unused; initView passes null.
     */
    fun showHospitalView(view: View?) {
        tvHospital.setTextColor(resources.getColor(R.color.color_main))
        tvDoctor.setTextColor(resources.getColor(R.color.color_333333))
        tvShopMall.setTextColor(resources.getColor(R.color.color_333333))
        tvHospital.paint.isFakeBoldText = true
        tvDoctor.paint.isFakeBoldText = false
        tvShopMall.paint.isFakeBoldText = false

        // Hides the current fragment, then either adds this tab's fragment on first use or shows
        // the existing one. Re-selecting the same tab hides and shows it in one transaction.
        // commitAllowingStateLoss still commits after state is saved, at the risk of losing the
        // change on restore.
        supportFragmentManager.beginTransaction().also {
            mCurFragment?.let {f -> it.hide(f) }
            if (mHospitalFragment == null) {
                // The fragment receives the keyword as it stood at creation; later edits reach it
                // only through onSearch.
                mHospitalFragment = SearchShopResultFragment.newInstance(mKeyWord,mMerchantType)
                it.add(R.id.container,mHospitalFragment!!)
            } else {
                it.show(mHospitalFragment!!)
            }
        }.commitAllowingStateLoss()

        mCurFragment = mHospitalFragment
    }

    fun showDoctorView(view: View?) {
        tvDoctor.setTextColor(resources.getColor(R.color.color_main))
        tvHospital.setTextColor(resources.getColor(R.color.color_333333))
        tvShopMall.setTextColor(resources.getColor(R.color.color_333333))

        tvHospital.paint.isFakeBoldText = false
        tvDoctor.paint.isFakeBoldText = true
        tvShopMall.paint.isFakeBoldText = false

        supportFragmentManager.beginTransaction().also {
            mCurFragment?.let {f -> it.hide(f) }
            if (mDoctorFragment == null) {
                // Unlike the shop fragment, this one gets no merchant type.
                mDoctorFragment = SearchDoctorResultFragment.newInstance(mKeyWord)
                it.add(R.id.container,mDoctorFragment!!)
            } else {
                it.show(mDoctorFragment!!)
            }
        }.commitAllowingStateLoss()

        mCurFragment = mDoctorFragment
    }

    fun showShopMallView(view: View?) {
        tvShopMall.setTextColor(resources.getColor(R.color.color_main))
        tvDoctor.setTextColor(resources.getColor(R.color.color_333333))
        tvHospital.setTextColor(resources.getColor(R.color.color_333333))

        tvHospital.paint.isFakeBoldText = false
        tvDoctor.paint.isFakeBoldText = false
        tvShopMall.paint.isFakeBoldText = true

        supportFragmentManager.beginTransaction().also {
            mCurFragment?.let {f -> it.hide(f) }
            if (mShopMallFragment == null) {
                // Created with the keyword only, like the doctor fragment.
                mShopMallFragment = SearchMallResultFragment.newInstance(mKeyWord)
                it.add(R.id.container,mShopMallFragment!!)
            } else {
                it.show(mShopMallFragment!!)
            }
        }.commitAllowingStateLoss()

        mCurFragment = mShopMallFragment
    }

    /**
     * A result fragment implements this to be told about a submitted keyword. Fragments that don't
     * implement it are skipped by search.
     */
    interface OnSearchListener{
        fun onSearch(key:String)
    }
}
