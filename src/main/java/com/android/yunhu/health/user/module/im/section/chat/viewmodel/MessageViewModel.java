/*
 * Hands screens the shared LiveDataBus, where DemoHelper posts message_change after incoming
 * messages.
 */
package com.android.yunhu.health.user.module.im.section.chat.viewmodel;

import androidx.lifecycle.ViewModel;

import com.android.yunhu.health.user.module.im.common.livedatas.LiveDataBus;

/**
 * 消息变化：经 LiveDataBus 传递的事件
 */
public class MessageViewModel extends ViewModel {

    public LiveDataBus getMessageChange() {
        return LiveDataBus.get();
    }
}
