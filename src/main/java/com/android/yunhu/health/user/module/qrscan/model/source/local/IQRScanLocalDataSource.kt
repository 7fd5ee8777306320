package com.android.yunhu.health.user.module.qrscan.model.source.local

/**
 * Local storage contract for QR scanning. It declares no members yet.
 */
interface IQRScanLocalDataSource {
}
