/*
 * Pairs a message type code with its content string.
 */
package com.android.solvovan.health.user.module.profile.bean.session

import com.android.solvovan.health.module.core.bean.BaseBean

data class SessionMessageContentBean(
        var type:String,
        var content:String
):BaseBean(){
    /**
     * Codes are strings, so type must equal one exactly, such as "2" for an image.
     */
    companion object {
        const val TYPE_TEXT="1"//文本消息
        const val TYPE_IMAG="2"//图片消息
        const val TYPE_REPORT="3"//报告

        const val TYPE_RECORD="4"//录音
    }
}
