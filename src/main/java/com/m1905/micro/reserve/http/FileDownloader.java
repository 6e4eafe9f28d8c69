/*
 * Runs each download on a new plain Thread: it creates missing parent folders, opens an
 * HttpURLConnection with the given method, streams the body into the target file in 8 KB chunks
 * and reports progress after each chunk. The handler returned at once is shared with that thread
 * through its volatile cancelled flag, which the copy loop checks before every read.
 */
package com.m1905.micro.reserve.http;

import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a URL into a file on a background thread and reports to a Callback from that thread.
 * The returned handler stops the transfer when cancelled; a stopped or failed transfer deletes the
 * partial file.
 */
public class FileDownloader {

    public interface Callback {
        void onLoading(long total, long current);

        void onSuccess(File file);

        void onFailure(Exception error);
    }

    public HttpHandler<File> download(final HttpMethod method, final String url, final String target, Object params,
                                      boolean autoResume, boolean autoRename, final Callback callback) {
        final DownloadHandler handler = new DownloadHandler();
        new Thread(new Runnable() {
            @Override
            public void run() {
                File file = new File(target);
                try {
                    if (file.getParentFile() != null) {
                        file.getParentFile().mkdirs();
                    }
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setRequestMethod(method.toString());
                    // getContentLength gives -1 when the server sends no length, so onLoading may
                    // then see total -1 while current grows.
                    long total = connection.getContentLength();
                    long current = 0;
                    try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                        byte[] buffer = new byte[8192];
                        int read;
                        // The flag is checked before each read, so a cancel stops the copy after
                        // at most the chunk in progress; a read blocked on the network is not
                        // interrupted by it.
                        while (!handler.cancelled && (read = in.read(buffer)) != -1) {
                            out.write(buffer, 0, read);
                            current += read;
                            callback.onLoading(total, current);
                        }
                    } finally {
                        // This runs after try-with-resources has closed both streams, whether the
                        // copy ended normally or threw.
                        connection.disconnect();
                    }
                    if (handler.cancelled) {
                        file.delete();
                    } else {
                        callback.onSuccess(file);
                    }
                } catch (Exception e) {
                    file.delete();
                    callback.onFailure(e);
                }
            }
        }).start();
        return handler;
    }

    static class DownloadHandler extends HttpHandler<File> {
        volatile boolean cancelled;

        public void cancel() {
            cancelled = true;
        }
    }
}
