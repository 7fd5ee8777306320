/*
 * Builds LocationViewModel instances around the given repository for ViewModelProvider, and
 * rejects any other requested class.
 */
package com.android.solvovan.health.user.module.location.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.android.yunhu.health.user.module.location.model.LocationRepository

class LocationViewModelFactory(val repository: LocationRepository) : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (!modelClass.isAssignableFrom(LocationViewModel::class.java)) {
            throw RuntimeException("unknown mViewModel class:${modelClass.name}")
        }
        // The unchecked cast holds because the check above ensures modelClass is LocationViewModel
        // or one of its supertypes.
        return LocationViewModel(repository) as T
    }

}
