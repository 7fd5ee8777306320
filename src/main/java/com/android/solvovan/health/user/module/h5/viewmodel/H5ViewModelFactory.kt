/*
 * Creates H5ViewModel for ViewModelProvider and hands each instance the repository given to the
 * factory.
 */
package com.android.solvovan.health.user.module.h5.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.android.solvovan.health.user.module.h5.model.H5Repository

class H5ViewModelFactory(val repository: H5Repository) : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel?> create(modelClass: Class<T>): T {
        // isAssignableFrom accepts H5ViewModel and its supertypes, so a request for
        // ViewModel::class.java also passes, and the cast below is unchecked.
        if (!modelClass.isAssignableFrom(H5ViewModel::class.java)) {
            throw RuntimeException("unknown mViewModel class:" + modelClass.name)
        }
        return H5ViewModel(repository) as T
    }
}
