/*
 * Holds a ProfileRepository through BaseViewModel and adds no state or methods of its own.
 */
package com.android.solvovan.health.user.module.profile.viewmodel

import com.android.yunhu.health.lib.base.app.mvvm.viewmodel.BaseViewModel
import com.android.solvovan.health.user.module.profile.model.ProfileRepository

class RecordDetailViewModel(respository: ProfileRepository) :
    BaseViewModel<ProfileRepository>(respository)
