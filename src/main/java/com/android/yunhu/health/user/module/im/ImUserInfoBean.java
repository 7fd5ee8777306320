package com.android.yunhu.health.user.module.im;

/**
 * 一个 IM 用户的信息（会话列表持有其列表，尚无字段被读取）
 */
public class ImUserInfoBean {
}
