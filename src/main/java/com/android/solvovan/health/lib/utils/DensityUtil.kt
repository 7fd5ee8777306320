package com.android.solvovan.health.lib.utils

import android.content.Context
import com.solvavex.android.arch.lib.utils.ContextUtil

class DensityUtil {
    companion object {
        fun dp2px(dpValue: Float): Int {
            val scale = ContextUtil.get().getResources().getDisplayMetrics().density
            // Adding 0.5f before truncation rounds to nearest: 10dp at density 2.75 gives
            // 27.5+0.5=28px.
            return (dpValue * scale + 0.5f).toInt()
        }

        /**
         * dp -> px with the density of the given context.
         */
        fun dp2px(context: Context, dpValue: Float): Int {
            return (dpValue * context.resources.displayMetrics.density + 0.5f).toInt()
        }

        fun px2dp(pxValue: Float): Float {
            val scale = ContextUtil.get().getResources().getDisplayMetrics().density
            // No rounding here, so the result may be fractional; 28px at density 2.75 gives about
            // 10.18dp.
            return pxValue / scale
        }

        /**
         * Util方法名：dip2px (dip -> px) : (dp -> px)<br></br>
         * 功能：android 根据屏幕密度，dip 转换 px <br></br>
         * 参数：dip  <br></br>
         * 返回值：Dimension px 大小.
         */
        fun dip2px(dpValue: Float): Int {
            //获取手机屏幕大小相关属性
            val displayMetrics = ContextUtil.get().resources.displayMetrics
            //密度比例 dp转px: px = dp * (dpi /  160)
            val px = (dpValue * displayMetrics.density + 0.5f).toInt()
            return px
        }

        fun px2dip(pxValue: Float): Float {
            //获取手机屏幕大小相关属性
            val displayMetrics = ContextUtil.get().resources.displayMetrics
            //px转dp: dp = px / (dpi /  160)
            val dp = pxValue / displayMetrics.density
            return dp
        }
    }
}
