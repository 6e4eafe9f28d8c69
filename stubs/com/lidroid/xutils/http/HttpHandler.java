// Stand-in for xUtils' com.lidroid.xutils.http.HttpHandler (no registry here serves xUtils): the
// handle of a running transfer, which the app cancels. The transfer's owner (the app's
// FileDownloader) overrides cancel() to stop its transfer.
package com.lidroid.xutils.http;

public class HttpHandler<T> {
    public void cancel() {
    }
}
