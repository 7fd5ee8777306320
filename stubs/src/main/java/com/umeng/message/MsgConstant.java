/* Stand-in for Umeng push's MsgConstant: the notification sound/light/vibration settings. */
package com.umeng.message;

public final class MsgConstant {
    /** Follow what the push server sends with each message. */
    public static final int NOTIFICATION_PLAY_SERVER = 0;
    /** The client turns the effect on. */
    public static final int NOTIFICATION_PLAY_SDK_ENABLE = 1;

    private MsgConstant() {
    }
}
