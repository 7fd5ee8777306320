/*
 * Declares no members, so the splash local data source offers no operations.
 */
package com.android.yunhu.health.user.module.splash.model.source.local

interface ISplashLocalDataSource {
}
