/* Stand-in for Alipay's PayTask (payment through the Alipay app/server, not on this host). payV2 answers
 * resultStatus "6001" (the user cancelled), i.e. unpaid, unless a test said the user pays (paysForTest):
 * then "9000" (paid). */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static volatile boolean pays;

    public PayTask(Activity activity) {
    }

    /** Test hook: whether Alipay's user pays from now on. */
    public static void paysForTest(boolean pay) {
        pays = pay;
    }

    /**
     * Ignores both arguments and returns at once; Alipay's payV2 blocks until payment ends.
     */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> answer = new HashMap<>();
        answer.put("resultStatus", pays ? "9000" : "6001");
        answer.put("memo", pays ? "" : "用户取消");
        answer.put("result", "");
        return answer;
    }
}
