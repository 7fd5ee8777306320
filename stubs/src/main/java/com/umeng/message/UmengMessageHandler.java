/* Stand-in for Umeng push's UmengMessageHandler: called when a message arrives (here, when a test
 * delivers one through PushAgent). The SDK's own handling shows the notification; here it does
 * nothing. */
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

public class UmengMessageHandler implements UHandler {
    @Override
    public void handleMessage(Context context, UMessage msg) {
    }
}
