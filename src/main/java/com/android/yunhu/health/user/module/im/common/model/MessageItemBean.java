/*
 * Holds a message's order id plus the sender and receiver descriptions as JSON. It parses either
 * side on demand with the shared Gson instance, picking the side by whether the current user
 * received the message.
 */
package com.android.yunhu.health.user.module.im.common.model;

import com.android.solvovan.health.module.core.utils.GsonUtil;

/**
 * 医患消息的扩展属性（消息 ext 中的 orderId、toUserInfo、sendUserInfo，后两者为 JSON）
 */
public class MessageItemBean {

    private String orderId;
    /** 接收方信息（ToUserInfo 的 JSON） */
    public String toUserInfo;
    /** 发送方信息（SendUserInfo 的 JSON） */
    public String sendUserInfo;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setToUserInfo(String toUserInfo) {
        this.toUserInfo = toUserInfo;
    }

    public void setSendUserInfo(String sendUserInfo) {
        this.sendUserInfo = sendUserInfo;
    }

    /**
     * 对方的信息：自己发出的消息取接收方，收到的消息（isReceiver）取发送方
     */
    public ToUserInfo getToUserInfo(boolean isReceiver) {
        // For a message received from a doctor (isReceiver true) this parses sendUserInfo and
        // yields the doctor; for a message the user sent it parses toUserInfo. Each call parses
        // afresh, and a null JSON string gives null.
        return GsonUtil.Companion.getGson().fromJson(isReceiver ? sendUserInfo : toUserInfo, ToUserInfo.class);
    }

    /**
     * 自己的信息：自己发出的消息取发送方，收到的消息（isReceiver）取接收方
     */
    public SendUserInfo getSendUserInfo(boolean isReceiver) {
        // Mirrors getToUserInfo, so for the same isReceiver value the two calls never read the
        // same field.
        return GsonUtil.Companion.getGson().fromJson(isReceiver ? toUserInfo : sendUserInfo, SendUserInfo.class);
    }

    public static class ToUserInfo {
        private String userName;
        private String nickName;
        private String userAvatar;

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getUserAvatar() {
            return userAvatar;
        }

        public void setUserAvatar(String userAvatar) {
            this.userAvatar = userAvatar;
        }
    }

    /**
     * Parsing into ToUserInfo skips patientId; only this subclass keeps it.
     */
    public static class SendUserInfo extends ToUserInfo {
        private String patientId;

        public void setPatientId(String patientId) {
            this.patientId = patientId;
        }
    }
}
