/*
 * Part of the stand-in for the app's backend and hall box (which can't be had): one parsed HTTP
 * request. Query percent-decoded without turning '+' into a space; form bodies decoded normally;
 * multipart parts kept (files as bytes); query and form merged; "params" JSON parsed.
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

final class Req {
    String method, host = "", path = "/";
    final Map<String, String> headers = new LinkedHashMap<>();
    final Map<String, String> fields = new LinkedHashMap<>();
    final Map<String, byte[]> files = new LinkedHashMap<>();
    /** true when "params" came from a form body (its (enc) values need one more urldecode). */
    boolean paramsFromForm;
    JsonObject params = new JsonObject();
    private JsonObject encParams;

    static Req read(InputStream raw) throws IOException {
        InputStream in = new BufferedInputStream(raw);
        String line = line(in);
        if (line == null || line.isEmpty()) return null;
        String[] parts = line.split(" ");
        if (parts.length < 2) return null;
        Req r = new Req();
        r.method = parts[0].toUpperCase();
        String target = parts[1];
        for (String h; (h = line(in)) != null && !h.isEmpty(); ) {
            int i = h.indexOf(':');
            if (i > 0) r.headers.put(h.substring(0, i).trim().toLowerCase(), h.substring(i + 1).trim());
        }
        String query = "";
        if (target.startsWith("http://") || target.startsWith("https://")) {
            String rest = target.substring(target.indexOf("//") + 2);
            int slash = rest.indexOf('/'), q = rest.indexOf('?');
            int end = slash < 0 ? (q < 0 ? rest.length() : q) : (q >= 0 && q < slash ? q : slash);
            r.host = rest.substring(0, end);
            target = rest.substring(end);
            if (!target.startsWith("/")) target = "/" + target;
        } else {
            r.host = r.headers.getOrDefault("host", "");
        }
        int q = target.indexOf('?');
        r.path = pct(q < 0 ? target : target.substring(0, q));
        if (q >= 0) query = target.substring(q + 1);
        int colon = r.host.indexOf(':');
        if (colon >= 0) r.host = r.host.substring(0, colon);

        byte[] body = body(in, r.headers);
        String paramsQ = null, paramsF = null, rawQ = null;
        for (Map.Entry<String, String> e : split(query).entrySet()) {
            String k = pct(e.getKey()), v = pct(e.getValue());
            if (k.equals("params")) {
                paramsQ = v;
                rawQ = e.getValue();
            } else {
                r.fields.put(k, v);
            }
        }
        String type = r.headers.getOrDefault("content-type", "").toLowerCase();
        if (type.startsWith("multipart/")) {
            r.multipart(body, r.headers.get("content-type"));
            paramsF = r.fields.remove("params");
        } else if (body.length > 0 && (type.contains("x-www-form-urlencoded") || type.isEmpty())) {
            for (Map.Entry<String, String> e : split(new String(body, StandardCharsets.UTF_8)).entrySet()) {
                String k = formDecode(e.getKey()), v = formDecode(e.getValue());
                if (k.equals("params")) paramsF = v;
                else r.fields.put(k, v);
            }
        }
        String p = paramsF != null && !paramsF.isEmpty() ? paramsF : paramsQ;
        r.paramsFromForm = p != null && p == paramsF;
        r.params = json(p);
        // For values the client URLEncoder-encoded: decode all but %2B and %25, so one urldecode
        // later tells a '+' (space) from "%2B" (plus).
        if (!r.paramsFromForm && rawQ != null) r.encParams = json(pct(rawQ.replace("%25", "%2525").replace("%2B", "%252B")
                .replace("%2b", "%252B")));
        return r;
    }

    private static JsonObject json(String p) {
        if (p != null && !p.trim().isEmpty()) {
            try {
                JsonElement el = JsonParser.parseString(p);
                if (el.isJsonObject()) return el.getAsJsonObject();
            } catch (RuntimeException ignored) {
                // not JSON: no params
            }
        }
        return new JsonObject();
    }

    /** A param from the JSON "params" or else from the merged query/form fields; "" if absent. */
    String param(String key) {
        JsonElement e = params.get(key);
        if (e != null && !e.isJsonNull()) return e.isJsonPrimitive() ? e.getAsString() : e.toString();
        String f = fields.get(key);
        return f == null ? "" : f;
    }

    /** A value the client URLEncoder-encoded before putting it into the JSON. */
    String enc(String key) {
        if (paramsFromForm) return formDecode(param(key));
        JsonElement e = encParams == null ? null : encParams.get(key);
        if (e != null && e.isJsonPrimitive()) return formDecode(e.getAsString());
        return param(key);
    }

    // ---- parsing helpers -------------------------------------------------------------------

    private static String line(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        int c;
        while ((c = in.read()) != -1) {
            if (c == '\n') break;
            if (c != '\r') b.write(c);
        }
        if (c == -1 && b.size() == 0) return null;
        return b.toString(StandardCharsets.ISO_8859_1);
    }

    private static byte[] body(InputStream in, Map<String, String> h) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if ("chunked".equalsIgnoreCase(h.getOrDefault("transfer-encoding", ""))) {
            while (true) {
                String size = line(in);
                if (size == null) break;
                int semi = size.indexOf(';');
                int n = Integer.parseInt((semi < 0 ? size : size.substring(0, semi)).trim(), 16);
                if (n == 0) {
                    while (true) {
                        String t = line(in);
                        if (t == null || t.isEmpty()) break;
                    }
                    break;
                }
                out.write(in.readNBytes(n));
                line(in);
            }
        } else if (h.containsKey("content-length")) {
            out.write(in.readNBytes(Integer.parseInt(h.get("content-length").trim())));
        }
        return out.toByteArray();
    }

    /**
     * Splits a&b=c pairs. A piece that does not start with a plain name and '=' belongs to the value
     * before it (a raw '&' inside the params JSON).
     */
    private static Map<String, String> split(String s) {
        Map<String, String> m = new LinkedHashMap<>();
        String lastKey = null;
        StringBuilder lastVal = null;
        for (String piece : s.split("&", -1)) {
            if (lastKey != null && !piece.matches("[A-Za-z0-9_\\-\\[\\]%]+(=.*)?")) {
                lastVal.append('&').append(piece);
                continue;
            }
            if (lastKey != null && !lastKey.isEmpty()) m.put(lastKey, lastVal.toString());
            int i = piece.indexOf('=');
            lastKey = i < 0 ? piece : piece.substring(0, i);
            lastVal = new StringBuilder(i < 0 ? "" : piece.substring(i + 1));
        }
        if (lastKey != null && !lastKey.isEmpty()) m.put(lastKey, lastVal.toString());
        return m;
    }

    /** Percent-decoding that keeps '+' (tokens, passwords and base64 carry it). */
    static String pct(String s) {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '%' && i + 2 < s.length() && hex(s.charAt(i + 1)) >= 0 && hex(s.charAt(i + 2)) >= 0) {
                b.write(hex(s.charAt(i + 1)) * 16 + hex(s.charAt(i + 2)));
                i += 2;
            } else if (c < 256) {
                b.write(c);
            } else {
                byte[] u = String.valueOf(c).getBytes(StandardCharsets.UTF_8);
                b.write(u, 0, u.length);
            }
        }
        return b.toString(StandardCharsets.UTF_8);
    }

    static String formDecode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return pct(s.replace('+', ' '));
        }
    }

    private static int hex(char c) {
        return Character.digit(c, 16);
    }

    private void multipart(byte[] body, String contentType) {
        int bi = contentType.indexOf("boundary=");
        if (bi < 0) return;
        String boundary = contentType.substring(bi + 9).split(";")[0].trim().replace("\"", "");
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2; // CRLF
            int next = indexOf(body, delim, start);
            if (next < 0) break;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd < 0 || headEnd > next) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            int dataStart = headEnd + 4, dataEnd = next - 2;
            byte[] data = java.util.Arrays.copyOfRange(body, dataStart, Math.max(dataStart, dataEnd));
            String name = attr(head, "name"), filename = attr(head, "filename");
            if (name != null) {
                if (filename != null) files.put(name, data);
                else fields.put(name, new String(data, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static String attr(String head, String key) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("(?i)[; ]" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = Math.max(0, from); i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }
}
