/* Stand-in for Easemob (Hyphenate) IM's EMFileMessageBody: a file (picture, video, voice): on the device
 * (its Uri, for one sent from here) and on the IM server (its address, once sent). */
package com.hyphenate.chat;

import android.net.Uri;

public abstract class EMFileMessageBody extends EMMessageBody {
    private final Uri localUri;
    String fileName;
    String remoteUrl;

    EMFileMessageBody(Uri localUri) {
        this.localUri = localUri;
        fileName = localUri == null ? null : localUri.getLastPathSegment();
    }

    public Uri getLocalUri() {
        return localUri;
    }

    public String getFileName() {
        return fileName;
    }

    public String getRemoteUrl() {
        return remoteUrl;
    }
}
