/*
 * Applies given values to views: font size, text color, background color and a price label. Each
 * falls back to a caller-supplied default, or leaves the view as is, when the value is missing or
 * cannot be parsed.
 */
package com.android.solvovan.health.lib.utils

import android.graphics.Color
import android.view.View
import android.widget.TextView
import java.text.DecimalFormat

object TextViewFontUtil {

    /**
     * 设置字体多大
     */
    fun setViewFontSize(textView: TextView?, fontSize: Int?, defaultFontSize: Float) {
        try {
            // A null fontSize uses defaultFontSize; the value goes to TextView.textSize, which
            // reads it as scaled pixels (sp).
            val resultSize = if (fontSize != null) {
                fontSize.toFloat()
            } else {
                defaultFontSize
            }
            textView?.textSize = resultSize
        } catch (e: Exception) {
            textView?.textSize = defaultFontSize
        }
    }

    /**
     * 设置字体颜色
     */
    fun setViewFontColor(textView: TextView?, fontColor: String?, defaultFontColor: String) {
        // A null fontColor uses the default; a string that Color.parseColor rejects throws, and
        // the default is parsed instead below.
        val resultColor = fontColor ?: defaultFontColor
        try {
            textView?.setTextColor(Color.parseColor(resultColor))
        } catch (e: Exception) {
            textView?.setTextColor(Color.parseColor(defaultFontColor))
        }
    }

    private val mDecimalFormat = DecimalFormat("0.00")//构造方法的字符格式这里如果小数不足2位,会以0补足.

    /**
     * 设置金额 ￥xxx
     */
    fun setViewPrice(textView: TextView?, priceNum: Long?) {
        try {
            val resultNoValue = if (priceNum != null) {
                // priceNum is in hundredths: 1999 becomes 19.99f and shows as "¥ 19.99"; null
                // shows "¥ 0.00".
                priceNum.toFloat() / 100
            } else {
                0f
            }
            textView?.text = String.format("¥ %s", mDecimalFormat.format(resultNoValue))
        } catch (e: Exception) {

        }
    }

    /**
     * 设置view的背景色
     */
    fun setViewBackgroundColor(view: View?, bgColor: String?, defaultBgColor: String) {
        val resultColor = bgColor ?: defaultBgColor
        try {
            view?.setBackgroundColor(Color.parseColor(resultColor))
        } catch (e: Exception) {
            view?.setBackgroundColor(Color.parseColor(defaultBgColor))
        }
    }

    fun setViewBackgroundColor(view: View?, bgColor: String?, defaultTrans: Boolean) {
        try {
            // If parsing fails, the background becomes transparent only when defaultTrans is true;
            // otherwise it stays unchanged.
            view?.setBackgroundColor(Color.parseColor(bgColor))
        } catch (e: Exception) {
            if (defaultTrans) {
                view?.setBackgroundColor(Color.TRANSPARENT)
            }
        }
    }
}
