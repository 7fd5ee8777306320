/*
 * ViewModel factory that builds MainViewModel with the repository it was given, so the view model
 * needs no injection of its own. Requests for any other class fail.
 */
package com.android.solvovan.health.user.module.main.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.android.solvovan.health.user.module.main.model.MainRepository

class MainViewModelFactory(val repository: MainRepository) : ViewModelProvider.NewInstanceFactory() {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel?> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts supertypes: asking for ViewModel::class.java returns a
        // MainViewModel, while an unrelated view model class reaches the throw.
        return if (modelClass.isAssignableFrom(MainViewModel::class.java)) {
            MainViewModel(repository) as T
        } else {
            throw RuntimeException("unknown mViewModel class:" + modelClass.name)
        }
    }
}
