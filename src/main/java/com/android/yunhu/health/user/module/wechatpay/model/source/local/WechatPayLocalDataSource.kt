/*
 * Has no members; the module provides it as the local data source.
 */
package com.android.yunhu.health.user.module.wechatpay.model.source.local

class WechatPayLocalDataSource : IWechatPayLocalDataSource {
}
