/* Stand-in for Easemob (Hyphenate) IM's EMClient (an IM service: needs the Easemob server and native code).
 * There is no IM server here, so it has no accounts: login calls onError (user not found; before init,
 * a general error), on the calling thread, and no one is ever logged in. logout answers success. */
package com.hyphenate.chat;

import android.content.Context;

public class EMClient {
    /** Error codes as the SDK reports them. */
    private static final int ERROR_GENERAL = 1;
    private static final int ERROR_USER_NOT_FOUND = 204;

    private static final EMClient INSTANCE = new EMClient();

    private volatile boolean initialized;

    private EMClient() {
    }

    public static EMClient getInstance() {
        return INSTANCE;
    }

    public void init(Context context, EMOptions options) {
        initialized = true;
    }

    public void login(String username, String password, EMCallBack callback) {
        if (!initialized) {
            callback.onError(ERROR_GENERAL, "EMClient is not initialized");
            return;
        }
        callback.onError(ERROR_USER_NOT_FOUND, "user not found: " + username);
    }

    /** Returns 0 (success), as the SDK does. */
    public int logout(boolean unbindToken) {
        return 0;
    }

    public boolean isLoggedInBefore() {
        return false;
    }
}
