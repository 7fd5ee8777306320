/* Stand-in for Easemob (Hyphenate) IM's EMClient (an IM service: needs the Easemob server and native code).
 * It talks to the IM part of the stand-in server the JVM's proxy points at (ApiServer.current(), in this
 * process): login signs an account in there (an app user: the mobile, with a valid app token as the
 * password) and the chat manager reads and sends the account's messages there. Answers come on the
 * calling thread. init starts signed out (the stand-in keeps no login across starts, whatever
 * EMOptions.autoLogin says). */
package com.hyphenate.chat;

import android.content.Context;

import example.healthapp.server.ApiServer;
import example.healthapp.server.ServerState;

public class EMClient {
    /** Error codes as the SDK reports them. */
    private static final int ERROR_GENERAL = 1;
    private static final int ERROR_NETWORK = 2;
    private static final int ERROR_AUTHENTICATION = 202;

    private static final EMClient INSTANCE = new EMClient();

    private final EMChatManager chatManager = new EMChatManager(this);
    private volatile boolean initialized;
    private volatile String currentUser;
    private Context context;

    private EMClient() {
    }

    public static EMClient getInstance() {
        return INSTANCE;
    }

    /**
     * The options are not read at all here, while the SDK applies them at init, for example
     * acceptInvitationAlways.
     */
    public void init(Context context, EMOptions options) {
        this.context = context.getApplicationContext();
        initialized = true;
        currentUser = null;
    }

    public void login(String username, String password, EMCallBack callback) {
        if (!initialized) {
            callback.onError(ERROR_GENERAL, "EMClient is not initialized");
        } else if (server() == null) {
            callback.onError(ERROR_NETWORK, "the IM server can't be reached");
        } else if (!server().imLogin(username, password, chatManager::receive)) {
            callback.onError(ERROR_AUTHENTICATION, "wrong user name or password: " + username);
        } else {
            currentUser = username;
            callback.onSuccess();
        }
    }

    /** Returns 0 (success), as the SDK does. */
    public int logout(boolean unbindToken) {
        ServerState server = server();
        if (server != null && currentUser != null) server.imLogout(currentUser);
        currentUser = null;
        return 0;
    }

    public boolean isLoggedInBefore() {
        return currentUser != null;
    }

    public String getCurrentUser() {
        return currentUser;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    Context context() {
        return context;
    }

    static ServerState server() {
        ApiServer server = ApiServer.current();
        return server == null ? null : server.state();
    }
}
