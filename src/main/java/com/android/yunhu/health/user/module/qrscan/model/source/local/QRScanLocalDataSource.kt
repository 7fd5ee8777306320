package com.android.yunhu.health.user.module.qrscan.model.source.local

/**
 * Empty implementation that QRScanModule provides as the local data source.
 */
class QRScanLocalDataSource : IQRScanLocalDataSource {

}
