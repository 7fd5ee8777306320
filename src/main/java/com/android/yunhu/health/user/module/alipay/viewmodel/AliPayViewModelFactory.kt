/*
 * Builds AliPayViewModel instances for ViewModelProvider, giving each the repository held by the
 * factory; any other requested class fails with a RuntimeException naming that class.
 */
package com.android.yunhu.health.user.module.alipay.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.android.yunhu.health.user.module.alipay.model.AliPayRepository

class AliPayViewModelFactory(private val repository: AliPayRepository) :
    ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts a supertype of AliPayViewModel.
        return if (modelClass.isAssignableFrom(AliPayViewModel::class.java)) {
            AliPayViewModel(repository) as T
        } else {
            throw RuntimeException("unknown mViewModel class:" + modelClass.name)
        }
    }
}
