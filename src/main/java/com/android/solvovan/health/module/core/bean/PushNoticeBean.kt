package com.android.solvovan.health.module.core.bean

/**
 * Holds a push notice's type, optional detail id and redirect URL, all defaulted.
 */
data class PushNoticeBean(var type:Long=0,
                          var detail_id:String?=null,
                          var redirect_url:String?=null):BaseBean()
