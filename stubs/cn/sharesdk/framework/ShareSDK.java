// Stand-in for ShareSDK's cn.sharesdk.framework.ShareSDK (not served by any registry here): only
// records that it was initialised.
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {
    private static volatile boolean initialized;

    public static void initSDK(Context context) {
        initialized = true;
    }

    public static boolean isInitialized() {
        return initialized;
    }
}
