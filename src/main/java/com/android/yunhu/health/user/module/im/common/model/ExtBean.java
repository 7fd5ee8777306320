/*
 * Mutable holder for a message's order id and the two party descriptions as JSON strings. clean
 * nulls all three so that one instance can be reused for the next message.
 */
package com.android.yunhu.health.user.module.im.common.model;

/**
 * 同步到服务器的消息扩展信息：订单号、接收方与发送方（各为 JSON）
 */
public class ExtBean {

    private String orderId;
    private String toUserInfo;
    private String sendUserInfo;

    /**
     * Call this before filling the object for another message, or values left unset would carry
     * over.
     */
    public void clean() {
        orderId = null;
        toUserInfo = null;
        sendUserInfo = null;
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
     * Party fields can only be set here, and SendUserInfo adds patientId on top of every
     * ToUserInfo field.
     */
    public static class ToUserInfo {
        private String userAvatar;
        private String nickName;
        private String userName;
        private String imName;

        public void setUserAvatar(String userAvatar) {
            this.userAvatar = userAvatar;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public void setImName(String imName) {
            this.imName = imName;
        }
    }

    public static class SendUserInfo extends ToUserInfo {
        private String patientId;

        public void setPatientId(String patientId) {
            this.patientId = patientId;
        }
    }
}
