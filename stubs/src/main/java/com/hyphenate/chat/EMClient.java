/* Stand-in for Easemob (Hyphenate) IM's EMClient (an IM service: needs the Easemob server and native code).
 * The server's accounts are the ones a test registers with addAccount; login succeeds only with one of
 * those user names and its password, and otherwise calls onError (also before init). Callbacks run on the
 * calling thread. logout always succeeds. */
package com.hyphenate.chat;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class EMClient {
    /** Error codes as the SDK reports them. */
    public static final int ERROR_GENERAL = 1;
    public static final int ERROR_USER_AUTHENTICATION_FAILED = 202;
    public static final int ERROR_USER_NOT_FOUND = 204;

    private static final EMClient INSTANCE = new EMClient();
    private static final Map<String, String> accounts = new HashMap<>();

    private volatile EMOptions options;
    private volatile boolean initialized;
    private volatile String currentUser;

    private EMClient() {
    }

    public static EMClient getInstance() {
        return INSTANCE;
    }

    /** For tests: an account on the IM server. */
    public static void addAccount(String username, String password) {
        synchronized (accounts) {
            accounts.put(username, password);
        }
    }

    public static void clearAccounts() {
        synchronized (accounts) {
            accounts.clear();
        }
    }

    public void init(Context context, EMOptions options) {
        this.options = options;
        initialized = true;
    }

    public EMOptions getOptions() {
        return options;
    }

    public void login(String username, String password, EMCallBack callback) {
        if (!initialized) {
            callback.onError(ERROR_GENERAL, "EMClient is not initialized");
            return;
        }
        String known;
        synchronized (accounts) {
            if (!accounts.containsKey(username)) {
                known = null;
            } else {
                known = accounts.get(username);
                if (known == null) {
                    known = "";
                }
            }
        }
        if (known == null) {
            callback.onError(ERROR_USER_NOT_FOUND, "user not found: " + username);
        } else if (!known.equals(password)) {
            callback.onError(ERROR_USER_AUTHENTICATION_FAILED, "invalid user name or password");
        } else {
            currentUser = username;
            callback.onSuccess();
        }
    }

    /** Returns 0 (success), as the SDK does. */
    public int logout(boolean unbindToken) {
        currentUser = null;
        return 0;
    }

    public void logout(boolean unbindToken, EMCallBack callback) {
        currentUser = null;
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public boolean isLoggedInBefore() {
        return currentUser != null;
    }

    public boolean isConnected() {
        return currentUser != null;
    }

    public String getCurrentUser() {
        return currentUser;
    }
}
