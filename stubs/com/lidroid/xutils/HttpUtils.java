// Stand-in for xUtils' com.lidroid.xutils.HttpUtils (no registry here serves xUtils). The app only
// constructs it (UserService.uploadFace, whose upload itself goes through OkHttpUtils); the update
// download goes through the app's FileDownloader, which hands back an HttpHandler.
package com.lidroid.xutils;

public class HttpUtils {
    public HttpUtils() {
    }
}
