/*
 * Lets ViewModelProvider build HomeViewModel with a HomeRepository, which the default no-argument
 * factory cannot supply.
 */
package com.android.yunhu.health.user.module.home.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.android.yunhu.health.user.module.home.model.HomeRepository

class HomeViewModelFactory(val repository: HomeRepository) : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel?> create(modelClass: Class<T>): T {
        // Any requested class other than HomeViewModel or its supertypes fails with a
        // RuntimeException.
        if (modelClass.isAssignableFrom(HomeViewModel::class.java)) {
            return HomeViewModel(repository) as T
        }
        throw RuntimeException("unknown mViewModel class:" + modelClass.name)
    }

}
