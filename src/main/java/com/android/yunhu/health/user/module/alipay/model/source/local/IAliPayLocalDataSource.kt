/*
 * Empty contract for the pay feature's local data source.
 */
package com.android.yunhu.health.user.module.alipay.model.source.local

interface IAliPayLocalDataSource {
}
