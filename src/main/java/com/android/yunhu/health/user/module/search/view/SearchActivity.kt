/*
 * Search entry screen: it shows hot and history tag groups from SearchViewModel, takes a keyword
 * and opens a result screen. The launch extras "from" and "type" are read once in initParam, and
 * they then set the input hint in initView and the route in toSearchResult. onTextChanged keeps
 * the trimmed text in mKey. The keyboard search action, or a tag click, sends a keyword to
 * toSearchResult, which also asks the view model to cache it as history. Tags arrive through
 * liveSearchTagGroup and are reloaded on every onResume.
 */
package com.android.yunhu.health.user.module.search.view

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.android.yunhu.health.lib.base.app.mvvm.view.BaseMvvmActivity
import com.android.yunhu.health.lib.utils.toast.ToastUtil
import com.android.yunhu.health.module.core.utils.RouterUtil
import com.android.solvovan.health.user.module.search.HotTagGroupBean
import com.android.yunhu.health.user.module.search.R
import com.android.yunhu.health.user.module.search.adapter.SearchTagGroupAdapter
import com.android.solvovan.health.user.module.search.bean.HotTagBean
import com.android.solvovan.health.user.module.search.injection.component.DaggerSearchComponent
import com.android.yunhu.health.user.module.search.injection.module.SearchModule
import com.android.yunhu.health.user.module.search.viewmodel.SearchViewModel
import com.android.yunhu.health.user.module.search.viewmodel.SearchViewModelFactory
import com.jaeger.library.StatusBarUtil
import com.prinono.general_statelayout.StateLayoutManager
import com.solvavex.android.arch.lib.utils.ContextUtil
import kotlinx.android.synthetic.main.search_activity.*
import java.util.ArrayList
import javax.inject.Inject

@Route(path = "/search/main")
class SearchActivity @JvmOverloads constructor(override var mLayoutId: Int = R.layout.search_activity) : BaseMvvmActivity<SearchViewModel>(), TextView.OnEditorActionListener, TextWatcher, SearchTagGroupAdapter.SearchTagAdapterListener {

    /**
     * This is lateinit, so initInject must run before getViewModel reads it.
     */
    @Inject
    lateinit var searchFactory: SearchViewModelFactory

    var searchTagGroupAdapter: SearchTagGroupAdapter? = null
    private var mKey: String? = null
    /**
     * Stays "shop" only when the intent has no extras at all; if extras exist but lack "type",
     * initParam sets "mall".
     */
    private var mSearchType = "shop"

    /**
     * Expected values are 0, 1 and 2. Any other value keeps the layout's hint, and toSearchResult
     * then opens no screen, though it still caches the key.
     */
    private var mFrom = 0



    override fun initInject() {
        DaggerSearchComponent.builder()
                .searchModule(SearchModule())
                .build()
                .injectActivity(this)
    }

    override fun initParam() {
        super.initParam()
        intent.extras?.let { bundle ->
            mFrom = bundle.getInt("from", 0)
            mSearchType = bundle.getString("type", "mall")
        }
    }

    /**
     * Reads mFrom and mSearchType, so it depends on initParam having run first.
     */
    override fun initView() {
        StatusBarUtil.setLightMode(this)
        StatusBarUtil.setColorNoTranslucent(this, ContextCompat.getColor(ContextUtil.get(), R.color.color_FFFFFF))
        searchTagGroupAdapter = SearchTagGroupAdapter(ArrayList())
        rcv_search_tag_group.layoutManager = LinearLayoutManager(this)
        rcv_search_tag_group.adapter = searchTagGroupAdapter
        searchTagGroupAdapter?.searchTagAdapterListener = this
        tvActionCancel.setOnClickListener { finish() }
        ivSearchClear.setOnClickListener { etSearch.setText("") }
        // The hint depends on where the search was opened from and, for 2, on the search type
        when (mFrom) {
            0 -> etSearch.hint = getString(R.string.search_search_clinic)
            1 -> etSearch.hint = getString(R.string.search_search_all)
            // For example, from=2 with type "doctor" shows the doctor hint, and an unknown type
            // falls back to the "all" hint.
            2 -> {
                when (mSearchType) {
                    "shop" -> etSearch.hint = getString(R.string.search_search_clinic)
                    "mall" -> etSearch.hint = getString(R.string.search_search_good)
                    "doctor" -> etSearch.hint = getString(R.string.search_search_doctor)
                    else -> etSearch.hint = getString(R.string.search_search_all)
                }
            }
        }
        etSearch.setOnEditorActionListener(this)
        etSearch.addTextChangedListener(this)
        etSearch.requestFocus()
        etSearch.requestFocusFromTouch()
    }

    override fun onResume() {
        super.onResume()
        // Reloads the tag groups each time the screen becomes visible again.
        mViewModel?.getHotTagList()
        // Clearing the text fires onTextChanged, which resets mKey to an empty string and hides
        // the clear button.
        etSearch?.setText("")
    }

    /**
     * ViewModelProviders returns the same instance for this activity across configuration changes,
     * building it with searchFactory only the first time.
     */
    override fun getViewModel(): SearchViewModel =
            ViewModelProviders.of(this, searchFactory).get(SearchViewModel::class.java)

    override fun initStatusLayout() {
        mStatusLayoutManager = StateLayoutManager.newBuilder(this)
                .contentView(mLayoutId)
                .build()
    }

    override fun initViewObservable() {
        mViewModel?.liveSearchTagGroup?.run {
            observe(this@SearchActivity, Observer { hotTagGroupBeans ->
                searchTagGroupAdapter?.run {
                    // Replaces the adapter's whole list with each emission instead of merging it.
                    data.clear()
                    data.addAll(hotTagGroupBeans)
                    notifyDataSetChanged()
                    showContentAtOnce()
                }
            })
        }
    }

    override fun loadData() {
    }

    override fun onNetworkChange(isNetConnect: Boolean) {
    }

    override fun afterTextChanged(s: Editable?) {
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Input of only spaces becomes an empty key, so the search action shows the toast. The
        // clear button below checks the untrimmed text, so it still appears for that input.
        mKey = s.toString().trim()
        ivSearchClear.visibility = if (s.isNullOrEmpty()) View.GONE else View.VISIBLE

    }

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            if (TextUtils.isEmpty(mKey)) {
                ToastUtil.showShortSafe("请输入关键词")
            } else {
                hideSoft(v!!)
                toSearchResult(mKey)
            }
            // The search action is consumed whether or not a search started; other actions return
            // false and get default handling.
            return true
        }
        return false
    }

    private fun toSearchResult(key: String?) {
        val bundle = Bundle()
        bundle.putString("search_word", key)
        // 0 opens the hospital result with only the keyword, 1 opens the multi result with type
        // "all", and 2 opens the multi result with its tabs hidden and the current type.
        when (mFrom) {
            0 -> RouterUtil.navigation2("/search/hospitalresult", bundle)
            1 -> {
                bundle.putString("type", "all")
                RouterUtil.navigation2("/search/multiresult", bundle)
            }
            2 -> {
                bundle.putBoolean("hide_tab", true)
                bundle.putString("type", mSearchType)
                RouterUtil.navigation2("/search/multiresult", bundle)
            }
        }
        // Runs after the navigation call, for typed keys and tag keys alike.
        mViewModel?.cacheLocalHistoryTag(key)
    }

    override fun onTagClick(view: View, position: Int, searchTagBean: HotTagBean) {
        // A null relation_type counts as 0: the tag text is searched like typed input, and any
        // other value opens recommend_link directly.
        if ((searchTagBean.relation_type ?: 0) == 0) {
            toSearchResult(searchTagBean.content)
        } else {
            RouterUtil.navigation(searchTagBean.recommend_link ?: "")
        }
    }

    override fun onDelete(item: HotTagGroupBean, tagBean: HotTagBean?) {
        // A null tag means the delete-all action, which clears every history entry.
        if (tagBean == null) {
            mViewModel?.deleteLocalHistoryTagAll()
        } else {
            mViewModel?.deleteLocalHistoryTag(tagBean.content)
        }
    }

    private fun hideSoft(v: View) {
        val mInputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Uses the token of the editor's window, so the view must be attached.
        mInputMethodManager.hideSoftInputFromWindow(v.windowToken, 0)

    }
}
