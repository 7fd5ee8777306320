/* Stand-in for Umeng's PushAgent (push service; needs Umeng's servers). It keeps the settings and the
 * handlers the app gives it. register() answers onFailure, as there is no push server here, so no message
 * arrives and the handlers are never called. onAppStart is a no-op. */
package com.umeng.message;

import android.content.Context;

public class PushAgent {
    private static PushAgent instance;

    private int notificationPlaySound;
    private int notificationPlayLights;
    private int notificationPlayVibrate;
    private boolean notificaitonOnForeground = true;
    private volatile UmengMessageHandler messageHandler;
    private volatile UHandler notificationClickHandler;

    private PushAgent() {
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        return instance;
    }

    public void register(IUmengRegisterCallback callback) {
        callback.onFailure("-1", "no push server reachable");
    }

    public void onAppStart() {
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
