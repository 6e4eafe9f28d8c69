// Stand-in for the Baidu push SDK's com.baidu.android.pushservice.PushManager (not served by any
// registry here). No push service is reached: startWork/stopWork only record whether push is on and
// with which login type and API key, for tests (isPushEnabled, getApiKey).
package com.baidu.android.pushservice;

import android.content.Context;

public class PushManager {
    private static volatile boolean working;
    private static volatile int loginType;
    private static volatile String apiKey;

    public static void startWork(Context context, int loginValue, String key) {
        working = true;
        loginType = loginValue;
        apiKey = key;
    }

    public static void stopWork(Context context) {
        working = false;
    }

    public static boolean isPushEnabled(Context context) {
        return working;
    }

    /** Test hook: the API key of the last startWork call. */
    public static String getApiKey() {
        return apiKey;
    }
}
