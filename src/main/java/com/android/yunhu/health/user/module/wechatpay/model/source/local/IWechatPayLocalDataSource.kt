/*
 * Declares no members; it only gives the local data source a type to inject.
 */
package com.android.yunhu.health.user.module.wechatpay.model.source.local

interface IWechatPayLocalDataSource {
}
