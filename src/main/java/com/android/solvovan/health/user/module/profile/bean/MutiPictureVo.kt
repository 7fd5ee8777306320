/*
 * Pairs an optional uri and remoteUrl with a required waitSelect flag.
 */
package com.android.solvovan.health.user.module.profile.bean

data class MutiPictureVo (
    var uri : String? = null,
    var waitSelect: Boolean,
    var remoteUrl: String? = null
)
