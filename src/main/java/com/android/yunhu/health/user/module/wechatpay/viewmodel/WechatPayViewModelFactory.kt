/*
 * Creates WechatPayViewModel with the repository given at construction whenever the requested
 * class is that type or one of its supertypes. Any other class makes create throw a
 * RuntimeException.
 */
package com.android.yunhu.health.user.module.wechatpay.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.android.yunhu.health.user.module.wechatpay.model.WechatPayRepository

class WechatPayViewModelFactory(private val repository: WechatPayRepository) :
    ViewModelProvider.NewInstanceFactory() {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return if (modelClass.isAssignableFrom(WechatPayViewModel::class.java)) {
            WechatPayViewModel(repository) as T
        } else {
            throw RuntimeException("unknown mViewModel class:" + modelClass.name)
        }
    }
}
