/* Stand-in for Easemob (Hyphenate) IM's EMFileHelper: file addresses as Uris. */
package com.hyphenate.util;

import android.net.Uri;

import java.io.File;

public class EMFileHelper {
    private static final EMFileHelper INSTANCE = new EMFileHelper();

    public static EMFileHelper getInstance() {
        return INSTANCE;
    }

    /** A Uri string as it is, a file path as a file: Uri. */
    public Uri formatInUri(String uriOrPath) {
        if (uriOrPath == null || uriOrPath.isEmpty()) return null;
        return uriOrPath.startsWith("/") ? Uri.fromFile(new File(uriOrPath)) : Uri.parse(uriOrPath);
    }
}
