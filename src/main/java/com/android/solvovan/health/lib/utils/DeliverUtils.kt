/*
 * Holds one app-wide MutableLiveData of String for passing a URL value and observing its changes.
 */
package com.android.solvovan.health.lib.utils

import androidx.lifecycle.MutableLiveData

/**
 * description：临时传递 传递数据 以及观察事件
 */
class DeliverUtils {
    companion object {
        //--------------临时传递变量
        var liveUrl = MutableLiveData<String>()
    }
}
