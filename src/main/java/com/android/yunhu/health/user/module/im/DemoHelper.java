/*
 * Lazily builds one process-wide helper. When it is created, it gives EaseIM a lookup into its own
 * map of users and turns every batch of incoming IM messages into a message_change event on
 * LiveDataBus. Chat screens read settings and drafts through DemoModel, whose values live in
 * KVUtil. The provider and listener are registered in the constructor, which runs only once
 * because getInstance is synchronized and keeps the first instance.
 */
package com.android.yunhu.health.user.module.im;

import com.android.yunhu.health.module.core.constant.SPConstant;
import com.android.yunhu.health.user.module.im.common.livedatas.LiveDataBus;
import com.android.yunhu.health.user.module.im.service.ImServerImpl;
import com.hyphenate.chat.EMChatManager;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.EaseIM;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.model.EaseEvent;
import com.solvavex.android.arch.lib.base.utils.KVUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * IM 模块的帮助类：IM 的会话管理、聊天界面读取的设置（DemoModel）、会话对方的昵称与头像（交给 UI 组件显示），
 * 收到的消息以 "message_change" 事件通知会话列表和聊天界面。
 */
public class DemoHelper {

    private static DemoHelper instance;

    private final DemoModel model = new DemoModel();
    private final Map<String, EaseUser> users = new HashMap<>();

    private DemoHelper() {
        // The provider returns null for any username that setUserPhotoAndName has not stored yet.
        EaseIM.getInstance().setUserProvider(users::get);
        // One event is posted per message batch, whatever the batch contains. postValue may be
        // called off the main thread, and posts made before delivery collapse into the last one.
        getChatManager().addMessageListener(messages -> LiveDataBus.get().with("message_change")
                .postValue(new EaseEvent("message_change", EaseEvent.TYPE.MESSAGE)));
    }

    public static synchronized DemoHelper getInstance() {
        if (instance == null) {
            instance = new DemoHelper();
        }
        return instance;
    }

    public DemoModel getModel() {
        return model;
    }

    public EMChatManager getChatManager() {
        return EMClient.getInstance().chatManager();
    }

    /**
     * 是否首次安装（功能引导还未看过）
     */
    public boolean isFirstInstall() {
        return KVUtil.instance.getBoolean(SPConstant.IS_FIRST_INSTALL, true);
    }

    /**
     * 保存会话对方的昵称与头像，会话列表显示
     */
    public void setUserPhotoAndName(String userName, String nickName, String avatar) {
        EaseUser user = new EaseUser(userName);
        user.setNickname(nickName);
        user.setAvatar(avatar);
        // A second call for the same userName replaces the earlier entry.
        users.put(userName, user);
    }

    /**
     * 聊天界面读取的设置：当前 IM 账号、当前就诊人、未发送的草稿
     */
    public static class DemoModel {

        private static final String UNSENT_MESSAGE_KEY = "im_unsent_message_";

        public String getCurrentUsername() {
            return EMClient.getInstance().getCurrentUser();
        }

        public String getCurrentPatientId() {
            // Reads the key that ImServerImpl.savePatientId writes, so the value is empty until a
            // patient has been saved.
            return KVUtil.instance.getString(ImServerImpl.PATIENT_ID_KEY, "");
        }

        /**
         * 是否显示对方正在输入（App 没有这项设置：不显示）
         */
        public boolean isShowMsgTyping() {
            return false;
        }

        public void saveUnSendMsg(String conversationId, String text) {
            // Drafts are stored per conversation: conversation doc01, for example, uses key
            // im_unsent_message_doc01. getUnSendMsg returns an empty string when nothing was
            // saved.
            KVUtil.instance.putString(UNSENT_MESSAGE_KEY + conversationId, text);
        }

        public String getUnSendMsg(String conversationId) {
            return KVUtil.instance.getString(UNSENT_MESSAGE_KEY + conversationId, "");
        }
    }
}
