/*
 * Tells Dagger how to build the QR-scan data layer: a Retrofit-generated remote source, an empty
 * local source, the repository, and a view-model factory wrapping that repository. Every provider
 * is @Singleton, so each component hands out one instance of each.
 */
package com.android.yunhu.health.user.module.qrscan.injection.module

import com.android.solvovan.health.module.core.network.RetrofitClient
import com.android.yunhu.health.user.module.qrscan.model.QRScanRepository
import com.android.yunhu.health.user.module.qrscan.model.source.local.IQRScanLocalDataSource
import com.android.yunhu.health.user.module.qrscan.model.source.local.QRScanLocalDataSource
import com.android.yunhu.health.user.module.qrscan.model.source.remote.IQRScanRemoteDataSource
import com.android.solvovan.health.user.module.qrscan.viewmodel.QRScanViewModelFactory

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
class QRScanModule {

    @Singleton
    @Provides
    fun provideQRScanRemoteDataSource(): IQRScanRemoteDataSource {
        return RetrofitClient.getInstance().create(IQRScanRemoteDataSource::class.java)
    }

    @Singleton
    @Provides
    fun provideQRScanLocalDataSource(): IQRScanLocalDataSource {
        return QRScanLocalDataSource()
    }

    @Singleton
    @Provides
    fun provideQRScanRepository(): QRScanRepository {
        // QRScanRepository builds its own component in init, so the sources it injects come from
        // that separate component and not from this one.
        return QRScanRepository()
    }

    @Singleton
    @Provides
    fun provideQRScanViewModelFactory(repository: QRScanRepository): QRScanViewModelFactory {
        return QRScanViewModelFactory(repository)
    }

}
