/*
 * Holds the guide's local and remote data sources for GuideViewModel. Both are mutable properties
 * and can be replaced after construction.
 */
package com.android.yunhu.health.module.guide.model

import com.android.yunhu.health.lib.base.app.mvvm.model.BaseRepository
import com.android.yunhu.health.module.guide.model.source.local.IGuideLocalDataSource
import com.android.yunhu.health.module.guide.model.source.remote.IGuideRemoteDataSource

class GuideRepository constructor(var local: IGuideLocalDataSource, var remote: IGuideRemoteDataSource) : BaseRepository() {

}
