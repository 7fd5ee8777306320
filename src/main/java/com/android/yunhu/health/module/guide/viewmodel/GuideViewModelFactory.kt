/*
 * Lets ViewModelProviders build GuideViewModel with the injected GuideRepository, which the
 * default no-argument factory cannot pass in.
 */
package com.android.yunhu.health.module.guide.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.android.yunhu.health.module.guide.model.GuideRepository

class GuideViewModelFactory(val repository: GuideRepository) : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Passes when modelClass is GuideViewModel or one of its supertypes.
        if (modelClass.isAssignableFrom(GuideViewModel::class.java)) {
            return GuideViewModel(repository) as T
        }
        // Any class not matching above, such as another ViewModel subclass, fails here.
        throw RuntimeException("unknown mViewModel class:" + modelClass.name)
    }
}
