/*
 * Empty local source, provided by AliPayModule and injected into the repository.
 */
package com.android.yunhu.health.user.module.alipay.model.source.local

class AliPayLocalDataSource: IAliPayLocalDataSource {
}
