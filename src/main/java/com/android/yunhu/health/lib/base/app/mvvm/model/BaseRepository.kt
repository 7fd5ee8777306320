package com.android.yunhu.health.lib.base.app.mvvm.model

/**
 * Base class for repositories.
 */
open class BaseRepository
