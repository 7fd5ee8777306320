package com.android.solvovan.health.user.module.h5.bean

import com.android.solvovan.health.module.core.bean.BaseBean

/**
 * 分享内容实体类
 */
data class ShareContentBean(
    /**分享标题*/
    var title: String?,
    /**分享内容*/
    var content: String?,
    /**分享图片*/
    var image: String?,
    /**分享地址*/
    var shareUrl: String?,
    /**分享小程序的状态*/
    var miniProgramStatus: Int?
) : BaseBean() {
}
