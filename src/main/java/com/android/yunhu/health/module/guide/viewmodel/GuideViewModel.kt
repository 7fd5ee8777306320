/*
 * View model for the guide, holding GuideRepository through BaseViewModel.
 */
package com.android.yunhu.health.module.guide.viewmodel

import com.android.yunhu.health.lib.base.app.mvvm.viewmodel.BaseViewModel
import com.android.yunhu.health.module.guide.model.GuideRepository

class GuideViewModel(repository: GuideRepository) : BaseViewModel<GuideRepository>(repository) {
}
