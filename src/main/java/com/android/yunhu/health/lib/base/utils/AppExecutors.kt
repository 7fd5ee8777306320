package com.android.yunhu.health.lib.base.utils

import java.util.concurrent.Executor
import java.util.concurrent.Executors

/**
 * Shared executors, so background work (saving a picture, calling a pay SDK) does not run on the
 * main thread nor start a new thread each time.
 */
class AppExecutors private constructor() {

    companion object {
        private val INSTANCE by lazy { AppExecutors() }

        @JvmStatic
        fun getInstance(): AppExecutors = INSTANCE
    }

    private val networkIO: Executor = Executors.newFixedThreadPool(3)

    /**
     * For work that waits on the network.
     */
    fun networkIO(): Executor = networkIO
}
