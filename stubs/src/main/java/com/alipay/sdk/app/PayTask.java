/* Stand-in for Alipay's PayTask (payment through the Alipay app/server, not on this host). payV2 records
 * the order and answers resultStatus "6001" (the user cancelled), i.e. unpaid, unless a test's own call
 * to setNextResult gives the answer for the next payment. */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PayTask {
    private static final List<String> orders = new ArrayList<>();
    private static Map<String, String> nextResult;

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        synchronized (PayTask.class) {
            orders.add(orderInfo);
            Map<String, String> answer = nextResult;
            nextResult = null;
            if (answer != null) {
                return answer;
            }
        }
        Map<String, String> cancelled = new HashMap<>();
        cancelled.put("resultStatus", "6001");
        cancelled.put("memo", "用户取消");
        cancelled.put("result", "");
        return cancelled;
    }

    /** For tests: the answer of the next payV2 call only (e.g. "9000" paid, "4000" failed). */
    public static synchronized void setNextResult(String resultStatus, String memo, String result) {
        Map<String, String> answer = new HashMap<>();
        answer.put("resultStatus", resultStatus);
        answer.put("memo", memo);
        answer.put("result", result);
        nextResult = answer;
    }

    /** Every order string passed to payV2, oldest first. */
    public static synchronized List<String> getRequestedOrders() {
        return Collections.unmodifiableList(new ArrayList<>(orders));
    }
}
