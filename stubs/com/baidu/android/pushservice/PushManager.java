// Stand-in for the Baidu push SDK's com.baidu.android.pushservice.PushManager (not served by any
// registry here). No push service is reached: startWork/stopWork only record whether push is on
// (isPushEnabled).
package com.baidu.android.pushservice;

import android.content.Context;

public class PushManager {
    private static volatile boolean working;

    public static void startWork(Context context, int loginValue, String key) {
        working = true;
    }

    public static void stopWork(Context context) {
        working = false;
    }

    public static boolean isPushEnabled(Context context) {
        return working;
    }
}
