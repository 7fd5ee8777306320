package com.android.yunhu.health.user.module.im;

/**
 * 会话列表的对方用户信息（会话列表持有，尚无字段被读取）
 */
public class ChatListUserInfo {
}
