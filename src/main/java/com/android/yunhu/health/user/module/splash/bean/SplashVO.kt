package com.android.yunhu.health.user.module.splash.bean

import com.android.solvovan.health.module.core.bean.BaseBean

/**
 * 启动页广告：图片地址和点击后打开的链接（banner/v1/start_banner）
 */
data class SplashVO(
    var img: String?,
    var link: String?
) : BaseBean()
