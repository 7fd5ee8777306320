/*
 * Turns a push payload's JSON string into an in-app navigation. handleNotificationMessage reads a
 * numeric "type" and a "content" object. Type 1 opens a message screen, but only for a logged-in
 * user. Any other type is parsed as a notice and passed to jumpPage, which maps the notice's own
 * type to a route through RouterUtil. The "UMESSAGE" key in KVUtil is removed whenever handling
 * ends.
 */
package com.android.yunhu.health.module.core.utils

import android.content.Intent
import android.os.Bundle

import com.android.solvovan.health.module.core.bean.PushMessageBean
import com.android.solvovan.health.module.core.bean.PushNoticeBean
import com.android.solvovan.health.module.core.manager.AppServiceManager
import com.google.gson.Gson
import com.solvavex.android.arch.lib.base.utils.KVUtil

import org.json.JSONObject

class PushJumpPageUtil {

    companion object {
        fun handleNotificationMessage(custom: String) {
            try {
                val rootJson = JSONObject(custom)
                val type = rootJson.optInt("type")
                val contentObj = rootJson.optJSONObject("content")
                // optInt yields 0 when "type" is missing, so such payloads take the notice branch.
                if (type == 1) {
                    // When no user is logged in, a type-1 message opens nothing.
                    if (AppServiceManager.getInstance().getUserService().isLogin()) {
                        val pushMessageBean = Gson().fromJson(contentObj!!.toString(), PushMessageBean::class.java)
                        // A null session_id counts as 0, so a null or non-positive id goes to the
                        // doctor message list instead.
                        if ((pushMessageBean.session_id ?: 0L) > 0L) {
                            val bundle = Bundle()
                            bundle.putString("session_id", pushMessageBean.session_id.toString())
                            RouterUtil.navigation2("/profile/messageboard", bundle)
                        } else {
                            RouterUtil.navigation("/profile/doctormessage")
                        }
                    }
                } else {
                    // If "content" is absent, the !! throws, the catch below logs it, and no page
                    // opens.
                    val pushNoticeBean = Gson().fromJson(contentObj!!.toString(), PushNoticeBean::class.java)
                    jumpPage(pushNoticeBean.type, pushNoticeBean.redirect_url ?: "")
                }
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                // Runs after success and after any caught exception alike.
                KVUtil.getInstance().remove("UMESSAGE")
            }
        }

        fun jumpPage(type: Long, url: String) {
            // 按推送类型决定跳转目标页面
            when (type) {
                // These types open the notice's redirect_url; an empty url makes
                // RouterUtil.navigation return without routing.
                1L, 3L, 4L, 9L, 10L -> RouterUtil.navigation(url, Intent.FLAG_ACTIVITY_NEW_TASK)
                5L, 7L -> RouterUtil.navigation("/search/multiresult", Intent.FLAG_ACTIVITY_NEW_TASK)
                else -> RouterUtil.navigation("/main/main", Intent.FLAG_ACTIVITY_NEW_TASK)
            }
        }
    }
}
