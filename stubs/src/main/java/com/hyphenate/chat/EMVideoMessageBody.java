/* Stand-in for Easemob (Hyphenate) IM's EMVideoMessageBody: a video and its length in seconds. */
package com.hyphenate.chat;

import android.net.Uri;

public class EMVideoMessageBody extends EMFileMessageBody {
    private final int duration;

    public EMVideoMessageBody(Uri videoUri, int duration) {
        super(videoUri);
        this.duration = duration;
    }

    public int getDuration() {
        return duration;
    }
}
