package com.android.yunhu.health.user.module.home.adapter

/**
 * Package: com.android.yunhu.health.user.module.home.adapter
 * <p>
 * desc:首页列表adapter
 */
class HomeAdapter{

}
