/* Stand-in for Umeng's PushAgent (push service; needs Umeng's servers). It keeps the settings and the
 * handlers the app gives it. register() answers onFailure, as there is no push server here, unless a
 * test has set a device token with setDeviceToken. A test delivers a push with deliverMessage (calls the
 * message handler) and a notification click with clickNotification (calls the click handler). */
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

public class PushAgent {
    private static PushAgent instance;
    private static volatile String deviceToken;

    private volatile Context context;
    private int notificationPlaySound;
    private int notificationPlayLights;
    private int notificationPlayVibrate;
    private boolean notificaitonOnForeground = true;
    private volatile UmengMessageHandler messageHandler;
    private volatile UHandler notificationClickHandler;
    private volatile boolean appStarted;
    private volatile String registeredToken;

    private PushAgent() {
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        Context app = context.getApplicationContext();
        instance.context = app != null ? app : context;
        return instance;
    }

    /** For tests: the device token the push server would hand out; null (the default) means no server. */
    public static void setDeviceToken(String token) {
        deviceToken = token;
    }

    public void register(IUmengRegisterCallback callback) {
        String token = deviceToken;
        if (token != null) {
            registeredToken = token;
            callback.onSuccess(token);
        } else {
            registeredToken = null;
            callback.onFailure("-1", "no push server reachable");
        }
    }

    /** The token the last register() succeeded with, or null. */
    public String getRegistrationId() {
        return registeredToken;
    }

    public void onAppStart() {
        appStarted = true;
    }

    public boolean isAppStarted() {
        return appStarted;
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

    /** For tests: a message arrives; the message handler (or the default handling) gets it. */
    public void deliverMessage(UMessage msg) {
        UmengMessageHandler handler = messageHandler;
        (handler != null ? handler : new UmengMessageHandler()).handleMessage(context, msg);
    }

    /** For tests: the user clicks the message's notification; the click handler gets it. */
    public void clickNotification(UMessage msg) {
        msg.clickOrDismiss = true;
        UHandler handler = notificationClickHandler;
        if (handler != null) {
            handler.handleMessage(context, msg);
        }
    }
}
