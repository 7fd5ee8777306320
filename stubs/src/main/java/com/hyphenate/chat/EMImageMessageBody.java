/* Stand-in for Easemob (Hyphenate) IM's EMImageMessageBody: a picture. */
package com.hyphenate.chat;

import android.net.Uri;

public class EMImageMessageBody extends EMFileMessageBody {
    public EMImageMessageBody(Uri imageUri) {
        super(imageUri);
    }
}
