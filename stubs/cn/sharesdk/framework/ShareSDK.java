// Stand-in for ShareSDK's cn.sharesdk.framework.ShareSDK (not served by any registry here): nothing
// to initialise.
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {
    public static void initSDK(Context context) {
    }
}
