/*
 * An empty implementation of the splash local data source contract.
 */
package com.android.yunhu.health.user.module.splash.model.source.local

class SplashLocalDataSource : ISplashLocalDataSource {
}
