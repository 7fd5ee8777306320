/*
 * Creates DiscoverViewModel for ViewModelProvider, passing in the repository that the factory was
 * built with. A request for any other class throws a RuntimeException that names the class.
 */
package com.android.yunhu.health.user.module.discover.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.android.yunhu.health.user.module.discover.model.DiscoverRepository

class DiscoverViewModelFactory constructor(val repository: DiscoverRepository) :
    ViewModelProvider.NewInstanceFactory() {

    @SuppressWarnings("unchecked")
    override fun <T : ViewModel?> create(modelClass: Class<T>): T {
        return when {
            // isAssignableFrom matches DiscoverViewModel and any of its supertypes.
            modelClass.isAssignableFrom(DiscoverViewModel::class.java) -> {
                DiscoverViewModel(this.repository) as T
            }

            else -> {
                throw RuntimeException("unknown mViewModel class:" + modelClass.name);
            }
        }
    }
}
