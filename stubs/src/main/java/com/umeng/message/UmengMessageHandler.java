/* Stand-in for Umeng push's UmengMessageHandler: called when a message arrives. The SDK's own handling
 * shows the notification; here there is no push server, so a test delivers messages through
 * PushAgent.deliverMessage, and the default handling records each one as shown, for the test to read. */
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class UmengMessageHandler implements UHandler {
    private static final List<UMessage> shown = new ArrayList<>();

    @Override
    public void handleMessage(Context context, UMessage msg) {
        synchronized (shown) {
            shown.add(msg);
        }
    }

    /** The messages the default handling has shown, oldest first. */
    public static List<UMessage> getShownMessages() {
        synchronized (shown) {
            return Collections.unmodifiableList(new ArrayList<>(shown));
        }
    }

    public static void clearShownMessages() {
        synchronized (shown) {
            shown.clear();
        }
    }
}
