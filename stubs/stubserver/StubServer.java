/*
 * Stand-in for the app's backend (api.example, e.cinema.example, cinema.example, images.cinema.example,
 * analytics.example ...) and for the hall box reached at play.getIp(), which can't be had. A small
 * HTTP/1.1 server on 127.0.0.1; the app reaches it through -Dhttp.proxyHost=127.0.0.1
 * -Dhttp.proxyPort=<port>, so requests come in proxy form (absolute URI) or origin form.
 * Run: java -cp <classes>:<gson.jar>:stubs stubserver.StubServer [port]
 */
package stubserver;

import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

public final class StubServer {

    private final ServerSocket socket;
    private final Backend backend;
    private final Map<String, byte[]> images = new ConcurrentHashMap<>();
    private volatile boolean running = true;

    private StubServer(ServerSocket socket) {
        this.socket = socket;
        this.backend = new Backend(Thread.currentThread().getContextClassLoader());
    }

    /** Starts a server with fresh seed data on 127.0.0.1:port (0 = any free port). */
    public static StubServer start(int port) throws IOException {
        ServerSocket ss = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        ss.setReuseAddress(true);
        StubServer s = new StubServer(ss);
        Thread t = new Thread(s::acceptLoop, "stub-server-" + ss.getLocalPort());
        t.setDaemon(true);
        t.start();
        return s;
    }

    public int getPort() {
        return socket.getLocalPort();
    }

    public void stop() {
        running = false;
        try {
            socket.close();
        } catch (IOException ignored) {
        }
    }

    public static void main(String[] args) throws Exception {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8905);
        System.out.println("stub server listening on 127.0.0.1:" + s.getPort());
        Thread.currentThread().join();
    }

    // ---- hooks for tests -------------------------------------------------------------------

    /** The last verify code issued for this mobile (any purpose), or null. */
    public String lastVerifyCode(String mobile) {
        return backend.lastVerifyCode(mobile);
    }

    /** The bytes served for the app-update file named by Common.checkVersion. */
    public static byte[] updateFileBytes() {
        // Each call returns the same 32 KiB: a fixed ASCII header followed by a fill from a seeded
        // pseudo-random sequence. Unlike a real APK, which is a ZIP archive, these bytes are not
        // an installable package.
        byte[] b = new byte[32 * 1024];
        byte[] head = "STUB-APK v2\n".getBytes(StandardCharsets.US_ASCII);
        long x = 1905;
        for (int i = 0; i < b.length; i++) {
            x = x * 6364136223846793005L + 1442695040888963407L;
            b[i] = i < head.length ? head[i] : (byte) (x >>> 56);
        }
        return b;
    }

    /** URL of the update file (as Common.checkVersion returns it). */
    public static final String UPDATE_URL = "http://cinema.example/download/ExampleAppV2.apk";

    /** A deep copy of the whole server state (users, orders, cards, coupons, box halls, goods, feedback ...). */
    public JsonObject state() {
        return backend.state();
    }

    /** A test's own call: marks the order paid as if the Alipay/WeChat trade had completed. */
    public boolean markPaid(String netOrderSn) {
        return backend.markPaid(netOrderSn);
    }

    // ---- HTTP ------------------------------------------------------------------------------

    private void acceptLoop() {
        while (running) {
            try {
                Socket c = socket.accept();
                Thread t = new Thread(() -> serve(c), "stub-conn");
                t.setDaemon(true);
                t.setContextClassLoader(backend.loader);
                t.start();
            } catch (IOException e) {
                if (!running) return;
            }
        }
    }

    private void serve(Socket c) {
        try (Socket s = c) {
            s.setSoTimeout(30000);
            Req r = Req.read(s.getInputStream());
            if (r == null) return;
            respond(r, s.getOutputStream());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void respond(Req r, OutputStream out) throws IOException {
        String path = r.path;
        String lower = path.toLowerCase();
        if (path.contains("/Home/Interface/") || r.param("class").length() > 0) {
            String body;
            try {
                body = backend.handle(r).toString();
            } catch (Exception e) {
                e.printStackTrace();
                body = "{\"res\":1,\"message\":\"server error\",\"result\":{\"code\":500,\"message\":\"server error\"}}";
            }
            write(out, r, 200, "application/json; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
            return;
        }
        byte[] upload = backend.upload(path);
        if (upload != null) {
            write(out, r, 200, "image/jpeg", upload);
        } else if (lower.endsWith(".apk")) {
            write(out, r, 200, "application/vnd.android.package-archive", updateFileBytes());
        } else if (lower.endsWith(".jpg") || lower.endsWith(".jpeg") || lower.endsWith(".png") || lower.endsWith(".gif")) {
            write(out, r, 200, "image/png", images.computeIfAbsent(path, StubServer::png));
        } else if (lower.contains("/analyse/")) {
            write(out, r, 200, "text/html; charset=utf-8", backend.bossPage().getBytes(StandardCharsets.UTF_8));
        } else if (lower.contains("agreement") || lower.contains("/share/") || lower.contains("/activity/")) {
            String html = "<html><head><meta charset=\"utf-8\"><title>" + r.host + "</title></head><body><h3>" + r.host + path
                    + "</h3><p>Stand-in page.</p></body></html>";
            write(out, r, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        } else {
            write(out, r, 404, "text/plain", ("not found: " + path).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void write(OutputStream out, Req r, int status, String type, byte[] body) throws IOException {
        String head = "HTTP/1.1 " + status + (status == 200 ? " OK" : " Not Found") + "\r\nContent-Type: " + type
                + "\r\nContent-Length: " + body.length + "\r\nConnection: close\r\n\r\n";
        out.write(head.getBytes(StandardCharsets.ISO_8859_1));
        if (!"HEAD".equals(r.method)) out.write(body);
        out.flush();
    }

    /** A 48x48 PNG of one colour taken from the path's hash, with a lighter band. */
    static byte[] png(String path) {
        int w = 48, h = 48, rgb = path.hashCode() & 0xFFFFFF;
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < h; y++) {
            raw.write(0);
            for (int x = 0; x < w; x++) {
                int c = (y / 12) % 2 == 0 ? rgb : (rgb | 0x404040);
                raw.write(c >> 16);
                raw.write(c >> 8);
                raw.write(c);
            }
        }
        Deflater d = new Deflater();
        d.setInput(raw.toByteArray());
        d.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        while (!d.finished()) z.write(buf, 0, d.deflate(buf));
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10}, 0, 8);
        byte[] ihdr = {0, 0, 0, (byte) w, 0, 0, 0, (byte) h, 8, 2, 0, 0, 0};
        chunk(png, "IHDR", ihdr);
        chunk(png, "IDAT", z.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        int n = data.length;
        out.write(new byte[]{(byte) (n >>> 24), (byte) (n >>> 16), (byte) (n >>> 8), (byte) n}, 0, 4);
        out.write(t, 0, 4);
        out.write(data, 0, n);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        long v = crc.getValue();
        out.write(new byte[]{(byte) (v >>> 24), (byte) (v >>> 16), (byte) (v >>> 8), (byte) v}, 0, 4);
    }
}
