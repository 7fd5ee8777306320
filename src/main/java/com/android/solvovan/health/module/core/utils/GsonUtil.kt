/*
 * Holds one lazily built, default-configured Gson shared by the app.
 */
package com.android.solvovan.health.module.core.utils

import com.google.gson.Gson
import com.google.gson.GsonBuilder

class GsonUtil {

    companion object {

        /**
         * Without this name the property getter would compile to getGson() and clash with the
         * function below.
         */
        @get:JvmName("gson")
        val gson: Gson by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            GsonBuilder().create()
        }

        fun getGson(): Gson = gson

    }
}
