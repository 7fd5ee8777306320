/* Stand-in for Umeng push's UMessage: a push message; custom carries the app's payload, clickOrDismiss
 * is true when the user clicked the notification. */
package com.umeng.message.entity;

public class UMessage {
    public String custom;
    public boolean clickOrDismiss;

    public boolean isClickOrDismiss() {
        return clickOrDismiss;
    }

    @Override
    public String toString() {
        return "UMessage{custom=" + custom + ", clickOrDismiss=" + clickOrDismiss + "}";
    }
}
