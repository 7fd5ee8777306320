/* Stand-in for Tencent Bugly's Beta / Tinker hot fix (patches replace dex code, which a JVM host has not;
 * the patch server is not here either). The settings are plain fields as in the SDK; installTinker is a
 * no-op, and no patch ever arrives, so the listener is never called. */
package com.tencent.bugly.beta;

import com.tencent.bugly.beta.interfaces.BetaPatchListener;

public final class Beta {
    public static boolean enableHotfix;
    public static boolean canAutoDownloadPatch;
    public static boolean canAutoPatch;
    public static boolean canNotifyUserRestart;
    public static BetaPatchListener betaPatchListener;

    private Beta() {
    }

    public static void installTinker() {
    }
}
