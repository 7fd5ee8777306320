/*
 * Local data source that GuideModule hands out as IGuideLocalDataSource.
 */
package com.android.yunhu.health.module.guide.model.source.local

class GuideLocalDataSource :IGuideLocalDataSource {
}
