package com.android.yunhu.health.user.module.setting.model.source.local

/**
 * 功能描述：本地存储接口方法
 *
 */
interface ISettingLocalDataSource {
}
