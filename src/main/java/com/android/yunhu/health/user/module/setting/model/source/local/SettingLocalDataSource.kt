package com.android.yunhu.health.user.module.setting.model.source.local

/**
 * 功能描述：本地存储实现方法
 *
 */
class SettingLocalDataSource : ISettingLocalDataSource {
}
