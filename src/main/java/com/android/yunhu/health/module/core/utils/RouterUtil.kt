/*
 * Routes a path string to a screen through ARouter. navigation sorts its input into three kinds.
 * Links under the openApp prefix become router paths that checkParams inspects, other http or www
 * links open the /web/main page with the url, and anything else is built directly as an ARouter
 * path with the given intent flags. The bundle variants differ in how extras reach the target, and
 * navigation swallows exceptions, returning null.
 */
package com.android.yunhu.health.module.core.utils

import android.net.Uri
import android.os.Bundle
import android.text.TextUtils

import com.alibaba.android.arouter.launcher.ARouter
import com.android.yunhu.health.module.core.constant.SPConstant

class RouterUtil {
    companion object {
        @JvmStatic
        fun navigation(path: String, flag: Int = -1): Any? {
            if (TextUtils.isEmpty(path)) {
                // An empty path yields an empty string, while an exception, or a discover-tab link
                // handled in checkParams, yields null.
                return ""
            }
            try {
                return if (path.startsWith("http://health-app.example/openApp/")) {
                    //保留前缀末尾的/，作为路由路径的开头
                    val routerPath = path.substring("http://health-app.example/openApp/".length - 1, path.length)
                    checkParams(routerPath, path)
                } else if (path.startsWith("http") || path.startsWith("www")) {
                    navigationWebView(path)
                } else {
                    ARouter.getInstance().build(path).withFlags(flag).navigation()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return null
        }

        private fun checkParams(routerPath: String, path: String): Any? {
            // This is a contains test, so the path may still carry a query string; it is checked
            // before the discover-tab case.
            if (routerPath.contains("/search/multiresult")) {
                val routPath = routerPath.indexOf("?")
                // Router paths from navigation begin with "/", so any "?" lies past index 0; with
                // none, indexOf gives -1 and the whole path is routed below.
                if (routPath > 0) {//拥有参数
                    val rou = routerPath.substring(0, routPath)
                    // The query is read from the full original link, not from the stripped router
                    // path.
                    val type = Uri.parse(path).getQueryParameter("type")
                    if (null == type)
                        return ARouter.getInstance().build(rou).navigation()
                    val bundle = Bundle()
                    bundle.putString("type", type)
                    //隐藏底部导航栏
                    bundle.putBoolean("hide_tab", true)
                    if (type == "shop" || type == "doctor") {// 根据type查询类型
                        val merchantType = Uri.parse(path).getQueryParameter("merchant_type")
                        if (!TextUtils.isEmpty(merchantType)) {
                            // merchant_type is parsed only when non-empty; a non-numeric value
                            // throws NumberFormatException, which navigation catches before
                            // returning null.
                            bundle.putLong(
                                "merchant_type",
                                merchantType?.toLong() ?: -1
                            )
                        }
                    }
                    return navigation2(rou, bundle)
                }
                return ARouter.getInstance().build(routerPath).navigation()
            }
            if (routerPath.contains("/tab/discover")) {
                // The discover tab is reached by resetting this LiveData value rather than by
                // routing, so null is returned.
                SPConstant.LiveData.REDIRECT_TAB_DISCOVER.value = null
                return null
            }

            return ARouter.getInstance().build(routerPath).navigation()
        }

        @JvmStatic
        private fun navigationWebView(url: String?, flag: Int = -1): Any? {
            if (TextUtils.isEmpty(url)) {
                return ""
            }
            return ARouter.getInstance().build("/web/main")
                .withFlags(flag)
                .withString("url", url!!.trim())
                .navigation()
        }

        @JvmStatic
        fun navigationFragmentWebView(url: String, flag: Int = -1): Any? {
            if (TextUtils.isEmpty(url)) {
                return ""
            }
            return ARouter.getInstance().build("/web/fragment")
                .withFlags(flag)
                .withString("url", url.trim())
                .navigation()
        }

        @JvmStatic
        fun navigation(path: String, bundle: Bundle) {
            // The whole bundle travels as one extra named "bundle", so the target must unpack it
            // from there.
            ARouter.getInstance().build(path).withBundle("bundle", bundle).navigation()
        }

        @JvmStatic
        fun navigation2(path: String, bundle: Bundle): Any? {
            // Unlike navigation(path, bundle), the bundle's keys arrive as top-level extras, which
            // is how handleNotificationMessage delivers "session_id".
            return ARouter.getInstance().build(path).with(bundle).navigation()
        }

        fun inject(thiz: Any) {
            // Fills the target's ARouter @Autowired fields from the extras its screen was opened
            // with.
            ARouter.getInstance().inject(thiz)
        }


    }
}
