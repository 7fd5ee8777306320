/*
 * Empty local data source that implements the member-less interface.
 */
package com.android.yunhu.health.user.module.discover.model.source.local

class DiscoverLocalDataSource : IDiscoverLocalDataSource
