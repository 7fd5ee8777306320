package com.android.yunhu.health.lib.base.manager

import android.app.Activity

import java.util.Stack

/**
 * The live activities of the app, oldest first. HealthUserApp adds each activity when it is
 * created and removes it when it is destroyed.
 */
class ActivityStackManager private constructor() {

    companion object {
        val instance: ActivityStackManager by lazy { ActivityStackManager() }
    }

    private val activities = Stack<Activity>()

    @Synchronized
    fun add(activity: Activity) {
        activities.add(activity)
    }

    @Synchronized
    fun remove(activity: Activity) {
        activities.remove(activity)
    }

    /**
     * Finishes every live activity of this class.
     */
    @Synchronized
    fun finish(clz: Class<*>) {
        for (activity in ArrayList(activities)) {
            if (activity.javaClass == clz && !activity.isFinishing) {
                activity.finish()
            }
        }
    }
}
