/*
 * Declares a location service over the Baidu location SDK: starting, restarting, stopping and
 * requesting fixes, adding and removing listeners, and storing location data either from a
 * BDLocation or from raw codes.
 */
package com.android.solvovan.health.module.core.service

import com.baidu.location.BDAbstractLocationListener
import com.baidu.location.BDLocation

interface ILocationService {

    fun updateLocation(location: BDLocation)

    /**
     * lat and lng are nullable so that region codes can be stored without coordinates.
     */
    fun updateLocation(pCode:String, cityCode:String, cityName:String, lat:Double?, lng:Double?)

    fun startLocate()

    fun restartLocate()

    fun stopLocate()

    fun requestLocation()

    fun register(listener: BDAbstractLocationListener)
    fun unregister(listener: BDAbstractLocationListener)

}
