/*
 * A loopback socket on a free port, served by a daemon thread, answers every HTTP request with the
 * status and body held in two volatile fields. The JVM proxy properties point at it, so the app's
 * plain-HTTP requests reach it whatever host they name. Each test sets the reply, runs loadBanner
 * and reads back the service's state, what and data as its observer saw them; the offline test
 * first clears the shadow connectivity state. stopServer clears the properties and closes the
 * socket, which ends the serving loop.
 */
package com.m1905.micro.reserve.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.m1905.micro.reserve.TestServer;
import com.m1905.micro.reserve.dao.GBanner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * A service reports 100 (a reply it could read), 0 (a reply it could not read), -1 (a failed
 * request while online) and -2 (a failed request while offline) to its observer. The replies come
 * from a tiny local server that answers every request with one fixed status and body.
 */
@RunWith(RobolectricTestRunner.class)
public class ObservableTaskStateTest {
    private ServerSocket server;
    /**
     * These fields are written by the test thread and read by the server thread on each
     * connection, hence volatile.
     */
    private volatile int status;
    private volatile String body;

    @Before
    public void startServer() throws Exception {
        server = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        Thread t = new Thread(this::serve, "fixed-reply-server");
        t.setDaemon(true);
        t.start();
        // The JDK's HTTP client sends plain-HTTP requests to the proxy named in these properties,
        // so the request line carries the full target URL and any host name works.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getLocalPort()));
    }

    @After
    public void stopServer() throws Exception {
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        server.close();
    }

    private void serve() {
        while (!server.isClosed()) {
            // Each connection carries one request: the reply says Connection: close, and the
            // socket is closed after writing.
            try (Socket s = server.accept()) {
                BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8));
                String line;
                int length = 0;
                while ((line = in.readLine()) != null && !line.isEmpty()) {
                    if (line.toLowerCase().startsWith("content-length:")) {
                        // "content-length:" is 15 characters, so "Content-Length: 42" yields "
                        // 42", which trims to 42.
                        length = Integer.parseInt(line.substring(15).trim());
                    }
                }
                // Reading the form body first leaves the request fully consumed before the reply
                // is written.
                for (int i = 0; i < length; i++) {
                    in.read(); // the form body is ASCII
                }
                byte[] b = body.getBytes(StandardCharsets.UTF_8);
                OutputStream out = s.getOutputStream();
                // The reason phrase is a fixed X, and Content-Length counts the UTF-8 bytes of the
                // body, not its characters.
                out.write(("HTTP/1.1 " + status + " X\r\nContent-Type: text/html; charset=utf-8\r\nContent-Length: "
                        + b.length + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.UTF_8));
                out.write(b);
                out.flush();
            } catch (Exception e) {
                // closed by stopServer, or the client went away
            }
        }
    }

    /** Runs CinemaApi.loadBanner against the fixed reply and returns what the observer saw. */
    private List<Object> loadBanner(int replyStatus, String replyBody) throws Exception {
        status = replyStatus;
        body = replyBody;
        Context context = RuntimeEnvironment.getApplication();
        CinemaApi api = new CinemaApi(context);
        List<Object> seen = new ArrayList<>();
        // Each callback appends three entries, so index 0 holds the state, index 1 the what code
        // and index 2 the data.
        api.addObserver((o, data) -> {
            seen.add(((CinemaApi) o).state);
            seen.add(((CinemaApi) o).what);
            seen.add(data);
        });
        api.loadBanner();
        TestServer.waitFor(() -> !seen.isEmpty());
        return seen;
    }

    @Test
    public void readableReplyIs100() throws Exception {
        List<Object> seen = loadBanner(200, "{\"res\":0,\"result\":{\"code\":0,\"message\":\"\",\"banners\":{\"count\":1,"
                + "\"banner\":[{\"pic\":\"http://images.cinema.example/b1.jpg\",\"url\":\"\"}]}}}");
        assertEquals(ObservableTask.STATE_SUCCESS, seen.get(0));
        assertEquals(9, seen.get(1));
        GBanner banner = (GBanner) seen.get(2);
        assertEquals(1, banner.getResult().getBanners().getCount());
        assertEquals("http://images.cinema.example/b1.jpg", banner.getResult().getBanners().getBanner().get(0).getPic());
    }

    @Test
    public void unreadableReplyIs0() throws Exception {
        List<Object> seen = loadBanner(200, "<html>not json</html>");
        assertEquals(ObservableTask.STATE_FAIL, seen.get(0));
        assertNull(seen.get(2));
    }

    @Test
    public void failedRequestOnlineIsMinus1() throws Exception {
        List<Object> seen = loadBanner(500, "server error");
        assertEquals(ObservableTask.STATE_NET_TIMEOUT, seen.get(0));
        assertNull(seen.get(2));
    }

    @Test
    public void failedRequestOfflineIsMinus2() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the same 500 reply is expected to yield STATE_NET_DISCONNECT
        // instead of the STATE_NET_TIMEOUT of the online case.
        shadowOf(cm).setActiveNetworkInfo(null);
        shadowOf(cm).setDefaultNetworkActive(false);
        assertTrue(cm.getActiveNetworkInfo() == null);
        List<Object> seen = loadBanner(500, "server error");
        assertEquals(ObservableTask.STATE_NET_DISCONNECT, seen.get(0));
    }
}
