/* Stand-in for Umeng push's UmengMessageHandler: called when a message arrives. The SDK's own handling
 * shows the notification; here there is no push server, so no message arrives and the default handling
 * does nothing. */
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

public class UmengMessageHandler implements UHandler {
    @Override
    public void handleMessage(Context context, UMessage msg) {
    }
}
