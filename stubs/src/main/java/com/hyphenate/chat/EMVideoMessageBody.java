/* Stand-in for Easemob (Hyphenate) IM's EMVideoMessageBody: a video (the stand-in IM service keeps no
 * length). */
package com.hyphenate.chat;

import android.net.Uri;

public class EMVideoMessageBody extends EMFileMessageBody {
    public EMVideoMessageBody(Uri videoUri, int duration) {
        super(videoUri);
    }
}
