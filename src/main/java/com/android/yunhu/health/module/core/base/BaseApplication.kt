package com.android.yunhu.health.module.core.base

import android.app.Application

import com.android.solvovan.health.module.core.base.IBaseApplication

/**
 * Base of the app's Application (HealthUserApp), which does the start-up work in its onCreate and
 * attachBaseContext.
 */
open class BaseApplication : Application(), IBaseApplication
