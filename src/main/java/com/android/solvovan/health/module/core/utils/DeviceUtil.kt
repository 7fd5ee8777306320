/*
 * Produces a device identifier that is worked out once and then reused from KVUtil storage. The
 * first call builds a digit string from the lengths of Build fields. It hashes that string
 * together with a hash of the hardware serial, or of ANDROID_ID if reading the serial throws, into
 * a UUID. If neither works, a random UUID is used. Every path that returns an id stores it under
 * DEVICE_UUID_KEY, so later calls return the cached value.
 */
package com.android.solvovan.health.module.core.utils

import android.os.Build
import android.provider.Settings

import com.solvavex.android.arch.lib.base.utils.KVUtil
import com.solvavex.android.arch.lib.utils.ContextUtil
import com.solvavex.utils.log.MPLog

import java.util.UUID

class DeviceUtil{

    companion object {

        /**
         * Readable from outside but settable only here, and never reassigned in this class.
         */
        var DEVICE_UUID_KEY = "DeviceUtil_DEVICE_UUID_KEY"
            private set

        fun getUUID():String{
            try {
                val cahce  = KVUtil.getString(DEVICE_UUID_KEY)
                // A blank stored value counts as missing, so the id is worked out again.
                if(!cahce.isBlank()){
                    MPLog.d("DeviceUtil -- cache:"+cahce)
                    return cahce
                }
                //硬件信息
                val uuid  = "35" +
                        Build.BOARD.length % 10+ Build.BRAND.length % 10 +
                        Build.CPU_ABI.length % 10 + Build.DEVICE.length % 10 +
                        Build.DISPLAY.length % 10 + Build.HOST.length % 10 +
                        Build.ID.length % 10 + Build.MANUFACTURER.length % 10 +
                        Build.MODEL.length % 10 + Build.PRODUCT.length % 10 +
                        Build.TAGS.length % 10 + Build.TYPE.length % 10 +
                        Build.USER.length % 10 //13 digits

                try{
                    // On API 26 and above getSerial needs the phone-state permission and throws
                    // SecurityException without it, which sends control to the ANDROID_ID
                    // fallback.
                    val serial = if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
                        Build.getSerial()
                    }else{
                        Build.SERIAL
                    }
                    MPLog.d("DeviceUtil -- serial:"+serial)
                    // The Int hash codes are widened with toLong, so each 64-bit half of the UUID
                    // holds a sign-extended 32-bit hash.
                    val deviceId = UUID(uuid.hashCode().toLong(), serial.hashCode().toLong()).toString()
                    KVUtil.put(DEVICE_UUID_KEY,deviceId)
                    return deviceId
                } catch (e:Exception){
                    // Reached only when reading the serial throws; a blank ANDROID_ID falls
                    // through to the random UUID.
                    val androidId = getAndroidId()
                    if(!androidId.isBlank()){
                        MPLog.d("DeviceUtil -- androidId:"+androidId)
                        val deviceId = UUID(uuid.hashCode().toLong(), androidId.hashCode().toLong()).toString()
                        KVUtil.put(DEVICE_UUID_KEY,deviceId)
                        return deviceId
                    }
                }
            } catch (e: Exception) {
            }
            //都获取不到就随机生成
            val random = UUID.randomUUID().toString()
            MPLog.d("DeviceUtil -- randomUUID:"+random)
            KVUtil.put(DEVICE_UUID_KEY,random)
            return random
        }

        /**
         * Returns "" on both a null result and an exception, so the caller's isBlank check covers
         * both.
         */
        private fun getAndroidId():String {
            var androidId = ""
            try {
                androidId = Settings.Secure.getString(
                        ContextUtil.get().contentResolver, Settings.Secure.ANDROID_ID
                )?:""
            } catch (e: Exception) {
            }
            return androidId
        }
    }

}
