/*
 * Dagger component built from QRScanModule that fills the @Inject fields of a QRScanRepository or
 * a QRScanActivity. Within one component instance, each @Singleton provider yields a single shared
 * object.
 */
package com.android.yunhu.health.user.module.qrscan.injection.component

import com.android.yunhu.health.user.module.qrscan.injection.module.QRScanModule
import com.android.yunhu.health.user.module.qrscan.model.QRScanRepository
import com.android.yunhu.health.user.module.qrscan.view.QRScanActivity

import dagger.Component

import javax.inject.Singleton

@Singleton
@Component(modules = [(QRScanModule::class)])
interface QRScanComponent {

    fun inject(repository: QRScanRepository)

    fun injectActivity(activity: QRScanActivity)
}
