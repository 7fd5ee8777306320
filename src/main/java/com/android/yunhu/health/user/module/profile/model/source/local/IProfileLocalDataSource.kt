package com.android.yunhu.health.user.module.profile.model.source.local

/**
 * 个人中心--数据管理类
 */
interface IProfileLocalDataSource {



}
