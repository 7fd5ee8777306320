/*
 * Wraps one Baidu LocationClient set up for single, high-accuracy bd09ll fixes with address and
 * POI data, and writes the results into NetParamConstant and KVUtil storage. The client is
 * configured, given the internal listener and started as soon as the object is constructed, so
 * first touching `instance` already starts locating. The inner listener posts LOCATION_SWITCH_CITY
 * when the city code changes, and fills coordinates only while NetParamConstant has none.
 * updateLocation writes the province code, city code, city name and coordinates to both stores.
 * The remaining methods forward straight to the client.
 */
package com.android.solvovan.health.module.core.service

import android.text.TextUtils
import com.android.yunhu.health.module.core.constant.SPConstant
import com.android.solvovan.health.module.core.network.interceptor.NetParamConstant
import com.baidu.location.BDAbstractLocationListener
import com.baidu.location.BDLocation
import com.baidu.location.LocationClient
import com.baidu.location.LocationClientOption
import com.solvavex.android.arch.lib.base.utils.KVUtil
import com.solvavex.android.arch.lib.utils.ContextUtil
import com.solvavex.utils.log.MPLog

class LocationService : ILocationService {
    /**
     * Built from ContextUtil's context at construction; every forwarding method below acts on this
     * one client.
     */
    var mLocationClient: LocationClient = LocationClient(ContextUtil.get())
    val locationOption = LocationClientOption()
    val myLocationListener = YHLocationListener()

    companion object {

        // The class still has a public constructor, and any other instance would create and start
        // a second client of its own.
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            LocationService()
        }
    }

    /**
     * Kotlin runs property initialisers and init blocks in declaration order, so this block sees
     * the three fields above already set; moved above them, initLocationOption would hit null
     * fields at runtime.
     */
    init {
        initLocationOption()
    }

    override fun requestLocation() {
        mLocationClient.requestLocation()
    }

    override fun startLocate() {
        mLocationClient.start()
    }

    override fun restartLocate() {
        mLocationClient.restart()
    }

    override fun stopLocate() {
        mLocationClient.stop()
    }

    override fun register(listener: BDAbstractLocationListener) {
        mLocationClient.registerLocationListener(listener)
    }

    override fun unregister(listener: BDAbstractLocationListener) {
        mLocationClient.unRegisterLocationListener(listener)
    }

    fun initLocationOption() {

        // 设置定位模式：高精度
        locationOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy)
        // 设置返回经纬度坐标类型：bd09ll 百度经纬度坐标
        locationOption.setCoorType("bd09ll")
        // 设置发起定位请求的间隔，0代表单次定位
        locationOption.setScanSpan(0)
        // 设置是否需要地址信息
        locationOption.setIsNeedAddress(true)
        // 设置定位同时是否需要返回地址描述
        locationOption.setIsNeedLocationDescribe(true)
        // 是否需要设备方向结果
        locationOption.setNeedDeviceDirect(false)
        // 设置是否当卫星定位有效时按照1S/1次频率输出卫星定位结果
        locationOption.setLocationNotify(true)
        // 设置是否在stop的时候杀死定位进程，true为不杀死
        locationOption.setIgnoreKillProcess(true)
        locationOption.setIsNeedLocationDescribe(true)
        // 设置是否需要POI列表
        locationOption.setIsNeedLocationPoiList(true)
        // 设置是否收集Crash信息，参数为false即收集
        locationOption.SetIgnoreCacheException(false)
        // 设置是否使用gps
        locationOption.setOpenGps(true)
        // 设置是否需要海拔信息
        locationOption.setIsNeedAltitude(false)

        // The client's own listener is registered here; listeners added through register() receive
        // fixes alongside it.
        mLocationClient.let {
            it.setLocOption(locationOption)
            it.registerLocationListener(myLocationListener)

            it.start()
        }
    }

    /**
     * 更新经纬度信息
     * @param location
     */
    override fun updateLocation(location: BDLocation) {
        // Province code keeps the first two digits and city code the first four, padded with
        // zeros: an adCode of "110105" gives pCode "110000" and city code "110100". An adCode
        // shorter than four characters throws here, and unlike the listener this overload catches
        // nothing.
        var adCode = location.adCode
        val pCode =StringBuilder().append(adCode.substring(0,2)).append("0000").toString()
        adCode = StringBuilder().append(adCode.substring(0,4)).append("00").toString()
        val city = location.city
        updateLocation(pCode, adCode, city, location.latitude, location.longitude)
    }


    /**
     * Updates both NetParamConstant and KVUtil; coordinates are written only when both are
     * non-null, otherwise the earlier values stay.
     */
    override fun updateLocation(pCode: String, cityCode: String, cityName: String, lat: Double?, lng: Double?) {
        // Shadows the parameter so the special-region cases below can reassign it.
        var cityName = cityName
        if (lat != null && lng != null) {
            NetParamConstant.lat = lat.toString() + ""
            NetParamConstant.lng = lng.toString() + ""
        }
        KVUtil.getInstance().putString("province_code", pCode)
        KVUtil.getInstance().putString("city_code", cityCode)

        // 台湾、澳门、香港的城市名称特殊处理
        when (cityCode) {
            "710100" -> cityName = "台湾"
            "820100" -> cityName = "澳门"
            "810100" -> cityName = "香港"
        }
        KVUtil.getInstance().putString("city_name", cityName)

        if (lat != null && lng != null) {
            KVUtil.getInstance().putString("lat", lat.toString() + "")
            KVUtil.getInstance().putString("lng", lng.toString() + "")
        }
        // The listener compares each new fix against this cityCode, so calling this method is what
        // sets the current city.
        NetParamConstant.provinceCode=pCode
        NetParamConstant.cityCode = cityCode
    }

    /**
     * 实现定位回调监听
     */
    inner class YHLocationListener : BDAbstractLocationListener() {

        /**
         * Runs for every fix the client delivers; it does not call updateLocation itself.
         */
        override fun onReceiveLocation(location: BDLocation) {
            val latitude = location.latitude            //获取纬度信息
            val longitude = location.longitude        //获取经度信息
            val radius = location.radius                    //获取定位精度，默认值为0.0f

            val coorType = location.coorType
            //获取经纬度坐标类型，以LocationClientOption中设置过的坐标类型为准

            val errorCode = location.locType
            //获取定位类型、定位错误返回码
            MPLog.d("location", location.country, location.adCode, location.street, location.town, location.addrStr, location.city, location.cityCode, location.province)
            // Any exception, such as a null or too-short adCode, is swallowed, so that fix then
            // changes nothing.
            try {
                var adCode = location.adCode
                // Same truncation as updateLocation, so "110105" becomes "110100" before it is
                // compared.
                adCode = StringBuilder().append(adCode.substring(0,4)).append("00").toString()    // 当前定位城市的编码
                // NetParamConstant.cityCode is not changed here, so every later fix in the new
                // city posts the event again until updateLocation is called.
                if (adCode != NetParamConstant.cityCode) {//当前城市发生改变
                    SPConstant.LiveData.LOCATION_SWITCH_CITY.setValue(location)
                }
                // Coordinates are filled only when either value is still empty, so later fixes
                // never overwrite them here, and LOCATION_CHANGED fires only on that first fill.
                if (TextUtils.isEmpty(NetParamConstant.lat) || TextUtils.isEmpty(NetParamConstant.lng)) {
                    NetParamConstant.lat = latitude.toString() + ""
                    NetParamConstant.lng = longitude.toString() + ""
                    KVUtil.getInstance().putString("lat", latitude.toString() + "")
                    KVUtil.getInstance().putString("lng", longitude.toString() + "")
                    SPConstant.LiveData.LOCATION_CHANGED.setValue(true)
                    MPLog.d("LocationService ===== 经纬度第一次初始化")
                }
            } catch (e: Exception) {
            }
        }
    }
}
