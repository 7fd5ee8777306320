/*
 * Opens driving directions between two points in an installed map app, trying a Baidu Maps scheme
 * URI first and an Amap one second, and routes to the Baidu web directions page when neither one
 * resolves.
 */
package com.android.yunhu.health.user.module.h5.widget

import android.app.Activity
import android.content.Intent
import android.net.Uri

import com.android.yunhu.health.module.core.utils.RouterUtil

/**
 * 调起外部地图导航：按百度地图、高德地图的顺序打开第一个已安装的地图 App 的路线规划，
 * 都没有时在应用的 H5 页面中打开百度地图网页版的路线。
 * 坐标为字符串形式的经纬度，起点即当前定位（百度定位 SDK 的坐标）。
 */
object OpenExternalMapUtils {

    @JvmStatic
    fun openMapDirection(activity: Activity, fromLng: String?, fromLat: String?, fromName: String?,
                         toLng: String?, toLat: String?, toName: String?, cityName: String?) {
        // Baidu takes latitude before longitude: for fromLat 30.1, fromLng 120.2 and fromName Home
        // the origin is latlng:30.1,120.2|name:Home, which Uri.encode turns into
        // latlng%3A30.1%2C120.2%7Cname%3AHome. Null names become empty, while a null coordinate is
        // written as the text null.
        val baidu = Uri.parse("baidumap://map/direction?origin=" +
                Uri.encode("latlng:$fromLat,$fromLng|name:${fromName.orEmpty()}") +
                "&destination=" + Uri.encode("latlng:$toLat,$toLng|name:${toName.orEmpty()}") +
                "&region=" + Uri.encode(cityName.orEmpty()) +
                "&coord_type=bd09ll&mode=driving&src=" + Uri.encode(activity.packageName))
        val amap = Uri.parse("amapuri://route/plan/?sourceApplication=" + Uri.encode(activity.packageName) +
                "&slat=$fromLat&slon=$fromLng&sname=" + Uri.encode(fromName.orEmpty()) +
                "&dlat=$toLat&dlon=$toLng&dname=" + Uri.encode(toName.orEmpty()) + "&dev=0&t=0")
        // Stops at the first URI that some activity can handle, so Baidu is used when both apps
        // are installed.
        for (uri in arrayOf(baidu, amap)) {
            val intent = Intent(Intent.ACTION_VIEW, uri)
            if (intent.resolveActivity(activity.packageManager) != null) {
                activity.startActivity(intent)
                return
            }
        }
        // 没有安装地图 App：网页版路线
        RouterUtil.navigation("http://api.map.baidu.com/direction?origin=" +
                Uri.encode("latlng:$fromLat,$fromLng|name:${fromName.orEmpty()}") +
                "&destination=" + Uri.encode("latlng:$toLat,$toLng|name:${toName.orEmpty()}") +
                "&mode=driving&region=" + Uri.encode(cityName.orEmpty()) +
                "&output=html&src=" + Uri.encode(activity.packageName))
    }
}
