/*
 * Reports home-screen click events to Umeng analytics. Each named helper fixes an event id and
 * hands off to sendEvent, which logs the event and sends it through MobclickAgent with a single
 * sub_event attribute.
 */
package com.android.solvovan.health.module.core.utils

import com.solvavex.android.arch.lib.utils.ContextUtil
import com.solvavex.utils.log.MPLog
import com.umeng.analytics.MobclickAgent

import java.util.HashMap

class AnalysisUtil {

    companion object {

        fun bannerClickEvent(name: String, data: String) {
            sendEvent("HOME_BANNER_CLICK", name, data)
        }

        fun categoryClickEvent(name: String, data: String) {
            sendEvent("HOME_CATEGORY_CLICK", name, data)
        }

        fun hospitalClickEvent(name: String, data: String) {
            sendEvent("HOME_MY_HOSPITAL", name, data)
        }

        fun doctorClickEvent(name: String, data: String) {
            sendEvent("HOME_MY_DOCTOR", name, data)
        }

        fun giftClickEvent(name: String, data: String) {
            sendEvent("HOME_MARKETING_GIFT", name, data)
        }

        //广告
        fun adClickEvent(name: String, data: String) {
            sendEvent("HOME_AD_CLICK", name, data)
        }

        fun floorClickEvent(name: String, data: String) {
            sendEvent("HOME_FLOOR_CLICK", name, data)
        }

        fun seckillClickEvent(name: String, data: String) {
            sendEvent("HOME_SECKILL_CLICK", name, data)
        }

        fun sendEvent(eventID : String, name : String,data :String){
            val map = HashMap<String, String>()
            // name and data are joined with no separator: "banner" and "3" give "banner3".
            // Different pairs can therefore give the same value, as "ab"+"c" and "a"+"bc" do.
            map["sub_event"] = name+data
            MPLog.d("AnalysisUtil","event=="+eventID +" subEvent=="+name +" {"+data+"}")
            // Uses ContextUtil's context, so these helpers can be called without an Activity.
            MobclickAgent.onEventObject(ContextUtil.get(), eventID,map )
        }
    }

}
