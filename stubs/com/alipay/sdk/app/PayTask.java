// Stand-in for the Alipay SDK's com.alipay.sdk.app.PayTask (not served by any registry here). No
// payment is made: pay() answers in the SDK's result format with resultStatus 6001 (the user
// cancelled) unless a test has called setTestResultStatus (e.g. "9000" for paid, "8000" for
// pending). The last order string passed to pay() is kept for tests.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    public static final String STATUS_CANCELLED = "6001";

    private static volatile String testResultStatus;
    private static volatile String lastOrderInfo;

    public PayTask(Activity activity) {
    }

    /** Test hook: the resultStatus later pay() calls answer; null restores the default (cancelled). */
    public static void setTestResultStatus(String resultStatus) {
        testResultStatus = resultStatus;
    }

    /** Test hook: the order string of the last pay() call. */
    public static String getLastOrderInfo() {
        return lastOrderInfo;
    }

    public String pay(String orderInfo) {
        lastOrderInfo = orderInfo;
        String status = testResultStatus != null ? testResultStatus : STATUS_CANCELLED;
        String memo = "9000".equals(status) ? "" : ("8000".equals(status) ? "处理中" : "用户中途取消");
        String result = "9000".equals(status) ? orderInfo + "&success=\"true\"" : "";
        return "resultStatus={" + status + "};memo={" + memo + "};result={" + result + "}";
    }
}
