/* Stand-in for Umeng's PushAgent (push service; needs Umeng's servers). It keeps the settings and the
 * handlers the app gives it, one agent for the running application. register() answers onSuccess with
 * the device token a test has set, else onFailure, as there is no push server here. A test delivers a
 * message and clicks its notification as the push service would (deliver, click). onAppStart is a
 * no-op. */
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

public class PushAgent {
    private static PushAgent instance;

    private final Context context;
    private volatile String deviceToken;
    /**
     * These notification settings are stored only for the getters. No notification is ever shown
     * here, so they change nothing.
     */
    private int notificationPlaySound;
    private int notificationPlayLights;
    private int notificationPlayVibrate;
    private boolean notificaitonOnForeground = true;
    private volatile UmengMessageHandler messageHandler;
    private volatile UHandler notificationClickHandler;

    private PushAgent(Context context) {
        this.context = context;
    }

    public static synchronized PushAgent getInstance(Context context) {
        Context application = context.getApplicationContext();
        if (instance == null || instance.context != application) {
            instance = new PushAgent(application);
        }
        return instance;
    }

    public void register(IUmengRegisterCallback callback) {
        // The answer comes at once on the caller's thread. The real agent answers later, after it
        // has talked to the push server.
        if (deviceToken == null) {
            callback.onFailure("-1", "no push server reachable");
        } else {
            callback.onSuccess(deviceToken);
        }
    }

    public void onAppStart() {
    }

    /** Test hook: the device token the push service gives at registration. */
    public void setDeviceToken(String token) {
        deviceToken = token;
    }

    /** Test hook: a message with this payload arrives and goes to the app's message handler. */
    public void deliver(String custom) {
        messageHandler.handleMessage(context, message(custom, false));
    }

    /** Test hook: the user clicks the notification of a message with this payload. */
    public void click(String custom) {
        notificationClickHandler.handleMessage(context, message(custom, true));
    }

    private static UMessage message(String custom, boolean clicked) {
        UMessage msg = new UMessage();
        msg.custom = custom;
        msg.clickOrDismiss = clicked;
        return msg;
    }

    public int getNotificationPlaySound() {
        return notificationPlaySound;
    }

    public void setNotificationPlaySound(int value) {
        notificationPlaySound = value;
    }

    public int getNotificationPlayLights() {
        return notificationPlayLights;
    }

    public void setNotificationPlayLights(int value) {
        notificationPlayLights = value;
    }

    public int getNotificationPlayVibrate() {
        return notificationPlayVibrate;
    }

    public void setNotificationPlayVibrate(int value) {
        notificationPlayVibrate = value;
    }

    /** (sic, the SDK's spelling) */
    public boolean isNotificaitonOnForeground() {
        return notificaitonOnForeground;
    }

    public void setNotificaitonOnForeground(boolean value) {
        notificaitonOnForeground = value;
    }

    public UmengMessageHandler getMessageHandler() {
        return messageHandler;
    }

    public void setMessageHandler(UmengMessageHandler handler) {
        messageHandler = handler;
    }

    public UHandler getNotificationClickHandler() {
        return notificationClickHandler;
    }

    public void setNotificationClickHandler(UHandler handler) {
        notificationClickHandler = handler;
    }
}
