/*
 * Lets ViewModelProvider build a QRScanViewModel that needs a repository in its constructor, by
 * passing the factory's repository in; any other requested class throws a RuntimeException.
 */
package com.android.solvovan.health.user.module.qrscan.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.android.yunhu.health.user.module.qrscan.model.QRScanRepository

class QRScanViewModelFactory(private val repository: QRScanRepository) : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel?> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(QRScanViewModel::class.java)) {
            // The cast holds because this branch runs only when modelClass is QRScanViewModel or a
            // supertype of it.
            @Suppress("UNCHECKED_CAST")
            return QRScanViewModel(repository) as T
        }
        throw RuntimeException("unknown mViewModel class:" + modelClass.name)
    }
}
