/*
 * Wraps the default MMKV store behind typed put and get calls keyed by string. Each put encodes
 * directly into that store. Each get decodes with a default that the caller supplies, or with -1,
 * -1.0, an empty string or false in the one-argument forms.
 */
package com.solvavex.android.arch.lib.base.utils

import com.tencent.mmkv.MMKV

object KVUtil {
    @JvmField
    val instance = MMKV.defaultMMKV()

    fun getInstance(): MMKV = instance

    fun put(key: String, value: String) {
        instance.encode(key, value)
    }

    fun put(key: String, value: Boolean) {
        instance.encode(key, value)
    }

    fun put(key: String, value: Float) {
        instance.encode(key, value)
    }

    fun put(key: String, value: Double) {
        instance.encode(key, value)
    }

    fun put(key: String, value: Int) {
        instance.encode(key, value)
    }

    /**
     * A stored -1 cannot be told apart from a missing key here.
     */
    fun getInt(key: String): Int {
        return getInt(key, -1)
    }

    fun getInt(key: String, defaultValue: Int): Int {
        return instance.decodeInt(key, defaultValue)
    }

    fun getDouble(key: String): Double {
        return getDouble(key, -1.0)
    }

    fun getDouble(key: String, defaultValue: Double): Double {
        return instance.decodeDouble(key, defaultValue)
    }

    fun getString(key: String): String {
        return getString(key, "")
    }

    fun getString(key: String, defaultValue: String): String {
        val result: String = instance.decodeString(key, defaultValue)
        return result
    }

    fun getBoolean(key: String): Boolean {
        return getBoolean(key, false)
    }

    fun getBoolean(key: String, defaultValue: Boolean): Boolean {
        return instance.decodeBool(key, defaultValue)
    }
}
