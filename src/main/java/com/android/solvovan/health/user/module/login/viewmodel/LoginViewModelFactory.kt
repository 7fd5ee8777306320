/*
 * Builds a LoginViewModel around the given repository for ViewModelProvider, and throws a
 * RuntimeException naming the requested class when that class cannot hold a LoginViewModel.
 */
package com.android.solvovan.health.user.module.login.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.android.solvovan.health.user.module.login.model.LoginRepository

class LoginViewModelFactory(val repository: LoginRepository) :
    ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel?> create(modelClass: Class<T>): T {

        return when {
            // isAssignableFrom is also true for supertypes such as ViewModel, so those requests
            // also get a LoginViewModel.
            modelClass.isAssignableFrom(LoginViewModel::class.java) -> {
                LoginViewModel(repository) as T
            }
            else -> throw RuntimeException("unknown mViewModel class:${modelClass.name}")
        }
    }
}
