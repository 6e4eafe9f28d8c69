// Stand-in for xUtils' com.lidroid.xutils.http.client.multipart.HttpMultipartMode (no registry here
// serves xUtils), used by the two xUtils multipart classes the app carries in src/main/java.
package com.lidroid.xutils.http.client.multipart;

public enum HttpMultipartMode {
    STRICT, BROWSER_COMPATIBLE
}
