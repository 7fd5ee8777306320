/*
 * Remote data source that GuideModule hands out as IGuideRemoteDataSource.
 */
package com.android.yunhu.health.module.guide.model.source.remote

class GuideRemoteDataSource :IGuideRemoteDataSource {
}
