/*
 * Local data source contract for the discover feature; declares no methods.
 */
package com.android.yunhu.health.user.module.discover.model.source.local

interface IDiscoverLocalDataSource {
}
