/* Stand-in for WeChat OpenSDK's WXAPIFactory (sign-in, pay, share through the WeChat app, which is not on
 * this host). The IWXAPI it makes says WeChat is not installed unless a test sets it with
 * setWXAppInstalled(true); sendReq records every request (for a test to read) and answers false when
 * WeChat is not installed. WeChat's answers (sign-in code, pay result) would come back through the app's
 * WXEntryActivity / WXPayEntryActivity, which a test drives itself. */
package com.tencent.mm.opensdk.openapi;

import android.content.Context;

import com.tencent.mm.opensdk.modelbase.BaseReq;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class WXAPIFactory {
    private static volatile boolean wxAppInstalled;
    private static volatile String registeredAppId;
    private static final List<BaseReq> sent = new ArrayList<>();

    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new StandInApi();
    }

    /** For tests: whether the WeChat app is installed (false by default). */
    public static void setWXAppInstalled(boolean installed) {
        wxAppInstalled = installed;
    }

    /** The app id last registered, or null. */
    public static String getRegisteredAppId() {
        return registeredAppId;
    }

    /** Every request passed to sendReq, oldest first. */
    public static List<BaseReq> getSentRequests() {
        synchronized (sent) {
            return Collections.unmodifiableList(new ArrayList<>(sent));
        }
    }

    public static void clearSentRequests() {
        synchronized (sent) {
            sent.clear();
        }
    }

    private static final class StandInApi implements IWXAPI {
        @Override
        public boolean registerApp(String appId) {
            registeredAppId = appId;
            return wxAppInstalled;
        }

        @Override
        public boolean isWXAppInstalled() {
            return wxAppInstalled;
        }

        @Override
        public boolean sendReq(BaseReq req) {
            synchronized (sent) {
                sent.add(req);
            }
            return wxAppInstalled;
        }
    }
}
