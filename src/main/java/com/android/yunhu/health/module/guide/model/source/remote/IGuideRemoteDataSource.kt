/*
 * Type GuideModule binds to GuideRemoteDataSource and GuideRepository's remote property.
 */
package com.android.yunhu.health.module.guide.model.source.remote

interface IGuideRemoteDataSource {
}
