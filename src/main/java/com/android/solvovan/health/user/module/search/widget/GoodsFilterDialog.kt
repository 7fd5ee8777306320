/*
 * Shows a full-screen filter dialog holding a price range and an in-stock toggle, and reports
 * confirmed choices through GoodsFilterListner. Text watchers and the stock click keep draft
 * fields up to date. confirm() puts the range in order, copies the drafts into the confirmed
 * fields and then calls onConfirm. Callers read results through getMinPrice and getMaxPrice, which
 * scale the confirmed values by 100. Each show() reloads the inputs from the confirmed fields, so
 * drafts left without confirming are dropped the next time the dialog opens.
 */
package com.android.solvovan.health.user.module.search.widget

import android.app.Dialog
import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import com.android.solvovan.health.user.module.search.R

class GoodsFilterDialog(context: Context) : Dialog(context, R.style.Search_DialogRight) {
    /**
     * Draft values, rewritten on every keystroke; callers only see them after confirm() copies
     * them into the confirm* fields.
     */
    private var minPrice: String? = null
    private var maxPrice: String? = null
    private var confirmMinPrice: String? = null
    private var confirmMaxPrice: String? = null
    private var root: View? = null
    private var confirmHasStock = false
    /**
     * Draft stock flag, kept in step with the selected state of tvHasStock and the visibility of
     * ivX.
     */
    var hasStock = false
    var listener: GoodsFilterListner? = null

    interface GoodsFilterListner {
        fun onConfirm()
        fun onRest()
    }

    init {
        window?.requestFeature(Window.FEATURE_NO_TITLE)
        root = LayoutInflater.from(context).inflate(R.layout.search_goods_filter_dialog, null)
        setContentView(root!!)
        setCanceledOnTouchOutside(true)
        root?.findViewById<View>(R.id.viewFilterOutSide)?.setOnClickListener {
            dismiss()
        }
        window?.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        initView()

    }

    /**
     * An emptied minimum field is stored as "0", while a cleared maximum stays "".
     */
    private fun setMinPrice(s: String?) {
        minPrice = if (s == "") {
            "0"
        } else {
            s
        }
    }


    private fun initView() {
        // Toggles the stock option: the label's selected state, the ivX mark and hasStock always
        // flip together.
        findViewById<TextView>(R.id.tvHasStock).setOnClickListener {
            if (findViewById<TextView>(R.id.tvHasStock).isSelected) {
                findViewById<ImageView>(R.id.ivX).visibility = View.GONE
                findViewById<TextView>(R.id.tvHasStock).isSelected = false
                hasStock = false
            } else {
                findViewById<ImageView>(R.id.ivX).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tvHasStock).isSelected = true
                hasStock = true
            }
        }
        findViewById<EditText>(R.id.etMinPrice).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {


            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                setMinPrice(s?.toString())


            }

            override fun afterTextChanged(s: Editable?) {

            }

        })

        // Hide the hint while focused and restore it from the tag afterwards
        findViewById<EditText>(R.id.etMinPrice).onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                val string = findViewById<EditText>(R.id.etMinPrice).hint.toString()
                findViewById<EditText>(R.id.etMinPrice).tag = string
                findViewById<EditText>(R.id.etMinPrice).hint = ""
            } else {
                val string = findViewById<EditText>(R.id.etMinPrice).tag
                findViewById<EditText>(R.id.etMinPrice).hint = string?.toString() ?: ""
            }
        }
        findViewById<EditText>(R.id.etMaxPrice).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                maxPrice = s?.toString()

            }

            override fun afterTextChanged(s: Editable?) {

            }

        })
        // Same hint hiding as the minimum field, using this field's own tag.
        findViewById<EditText>(R.id.etMaxPrice).onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                val string = findViewById<EditText>(R.id.etMaxPrice).hint.toString()
                findViewById<EditText>(R.id.etMaxPrice).tag = string
                findViewById<EditText>(R.id.etMaxPrice).hint = ""
            } else {
                val string = findViewById<EditText>(R.id.etMaxPrice).tag
                findViewById<EditText>(R.id.etMaxPrice).hint = string?.toString() ?: ""
            }
        }
        // Tapping the area beside the panel confirms rather than cancels; setOnClickListener
        // replaces the dismiss-only handler set in init.
        findViewById<View>(R.id.viewFilterOutSide).setOnClickListener {
            dismiss()
            confirm()
        }
        findViewById<Button>(R.id.btnConfirm).setOnClickListener {
            dismiss()
            confirm()
        }
        findViewById<Button>(R.id.btnReset).setOnClickListener {
            // setText("") fires the text watchers, so the drafts become minPrice "0" and maxPrice
            // ""; nothing is confirmed until the user confirms.
            findViewById<EditText>(R.id.etMaxPrice).setText("")
            findViewById<EditText>(R.id.etMinPrice).setText("")
            findViewById<TextView>(R.id.tvHasStock).isSelected = false
            findViewById<ImageView>(R.id.ivX).visibility = View.GONE
            hasStock = false
        }
    }

    /**
     * checkPrice runs before the copy so the confirmed pair is already in order when onConfirm
     * reads it.
     */
    private fun confirm() {
        checkPrice()
        confirmHasStock = hasStock
        confirmMinPrice = minPrice
        confirmMaxPrice = maxPrice
        listener?.onConfirm()
    }

    /**
     * Converts the confirmed minimum to a hundredfold value as a string, e.g. "12" gives "1200";
     * empty, null or non-integer text gives "0".
     */
    fun getMinPrice(): String? {
        return try {
            var price = "0"
            if (!TextUtils.isEmpty(confirmMinPrice)) {
                price = ((confirmMinPrice?.toLong() ?: 0L) * 100).toString()
            }
            return price
        } catch (e: Exception) {
            "0"
        }
    }

    // Swaps the bounds when the minimum exceeds the maximum
    private fun checkPrice() {
        // With no maximum nothing is swapped; otherwise both are parsed as Long, a null minimum
        // counting as 0, so min "50", max "20" becomes min "20", max "50".
        if (!TextUtils.isEmpty(maxPrice)) {
            if (minPrice?.toLong() ?: 0L > maxPrice?.toLong() ?: 0L) {
                val temp = minPrice
                minPrice = maxPrice
                maxPrice = temp
            }
        }
    }

    /**
     * A confirmed maximum of "0", empty or null means no upper bound and returns null; "5" gives
     * "500", and non-integer text also gives null.
     */
    fun getMaxPrice(): String? {
        return try {
            if ("0" == confirmMaxPrice) return null
            var price: String? = null
            if (!TextUtils.isEmpty(confirmMaxPrice)) {
                price = ((confirmMaxPrice?.toLong() ?: 0L) * 100).toString()
            }
            return price
        } catch (e: Exception) {
            null
        }
    }

    override fun show() {
        // Restores widgets from the confirmed values; the setText calls fire the watchers, which
        // reset the drafts to match, with an empty minimum turning into "0".
        findViewById<TextView>(R.id.tvHasStock).isSelected = confirmHasStock
        findViewById<ImageView>(R.id.ivX).visibility = if (confirmHasStock) View.VISIBLE else View.GONE
        hasStock = confirmHasStock
        findViewById<EditText>(R.id.etMinPrice).setText(confirmMinPrice ?: "")
        findViewById<EditText>(R.id.etMaxPrice).setText(confirmMaxPrice ?: "")
        super.show()
    }
}
