/* Stand-in for Umeng push's UHandler: handles a push message (e.g. a notification click). */
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

public interface UHandler {
    void handleMessage(Context context, UMessage msg);
}
