/*
 * Wraps a search field, a cancel button and a clear icon, and turns their events into calls on one
 * YHSearchBarListener. All wiring happens once in init, and calls made while the listener is null
 * are simply dropped.
 */
package com.android.yunhu.health.module.core.widget.search

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.android.yunhu.health.module.core.R
import com.solvavex.android.arch.lib.utils.ContextUtil

class YHSearchBar @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null)
    : FrameLayout(context, attributeSet) {

    private var root: View? = null

    private var tvCancel: TextView? = null

    private var ivClear: ImageView? = null

    private var etSearch: EditText? = null

    var yhSearchBarListener: YHSearchBarListener? = null

    init {
        // Inflating with this as parent attaches the layout to the bar and returns the bar itself,
        // so the lookups below search its children.
        root = View.inflate(context, R.layout.view_search_bar, this)
        tvCancel = root?.findViewById(R.id.tvActionCancel)
        ivClear = root?.findViewById(R.id.ivSearchClear)
        etSearch = root?.findViewById(R.id.etSearch)
        etSearch?.setOnEditorActionListener { view, i, keyEvent ->
            if (i == EditorInfo.IME_ACTION_SEARCH) {
                yhSearchBarListener?.onSearch()
                hideSoft(view!!)
            }
            // Returning false leaves the editor's default action handling in place, even after a
            // search.
            false
        }
        etSearch?.addTextChangedListener(object : TextWatcher {

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                // Visibility follows the untrimmed text while the listener gets the trimmed text:
                // typing two spaces shows the clear icon but reports an empty string.
                ivClear?.visibility = if (p0.isNullOrEmpty()) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
                yhSearchBarListener?.onTextChanged(p0?.trim().toString())
            }

            override fun afterTextChanged(p0: Editable?) {

            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }
        })
        tvCancel?.setOnClickListener {
            yhSearchBarListener?.onCancel()
        }
        ivClear?.setOnClickListener {
            // Clearing fires the watcher first, which hides the icon and reports an empty string,
            // and only then asks for a new search.
            etSearch?.setText("")
            yhSearchBarListener?.onSearch()
        }
    }

    private fun hideSoft(textView: TextView) {
        val imm = ContextUtil.get().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(textView.windowToken, 0)
    }

    fun setHint(hint: String) {
        etSearch?.hint = hint
    }

    /**
     * This also fires the text watcher, so the listener sees programmatic text as a change.
     */
    fun setText(text: String) {
        etSearch?.setText(text)
    }

    /**
     * @descrip YHSearchBar交互事件
     */
    interface YHSearchBarListener {

        fun onSearch()

        fun onCancel()

        fun onTextChanged(content: String?)
    }
}
