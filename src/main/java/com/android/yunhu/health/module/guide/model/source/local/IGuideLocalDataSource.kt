/*
 * Type GuideModule binds to GuideLocalDataSource and GuideRepository's local property.
 */
package com.android.yunhu.health.module.guide.model.source.local

interface IGuideLocalDataSource {
}
