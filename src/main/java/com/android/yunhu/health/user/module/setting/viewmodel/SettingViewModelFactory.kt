/*
 * Hands ViewModelProviders a SettingViewModel built on the given repository. isAssignableFrom also
 * accepts a supertype such as ViewModel, and any other requested class ends in a RuntimeException.
 */
package com.android.yunhu.health.user.module.setting.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.android.yunhu.health.user.module.setting.model.SettingRepository

class SettingViewModelFactory(val repository: SettingRepository) : ViewModelProvider.NewInstanceFactory() {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel?> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(SettingViewModel::class.java)) {
            return SettingViewModel(repository) as T
        }
        throw RuntimeException("unknown mViewModel class:" + modelClass.name)
    }
}
