// Part of the backend stand-in for the app's PHP backend (the real server can't be had).
// One parsed request: the path tail used for routing, and the fields from the query string,
// an application/x-www-form-urlencoded body or a multipart/form-data body (with its files).
package stub.backend;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.*;

public class Req {
    public final String method, path, tail, host;
    public final boolean https;
    public final Map<String, String> p = new LinkedHashMap<>();
    public final List<Part> parts = new ArrayList<>();

    public static class Part {
        public String name, filename, type;
        public byte[] data;
    }

    Req(HttpExchange x) throws IOException {
        method = x.getRequestMethod();
        https = x instanceof com.sun.net.httpserver.HttpsExchange;
        path = x.getRequestURI().getRawPath();
        String h = x.getRequestHeaders().getFirst("Host");
        host = h == null ? "app-server.example" : h;
        List<String> segs = new ArrayList<>();
        for (String s : path.split("/")) if (!s.isEmpty()) segs.add(URLDecoder.decode(s, StandardCharsets.UTF_8));
        int n = segs.size();
        tail = n == 0 ? "" : n == 1 ? segs.get(0) : segs.get(n - 2) + "/" + segs.get(n - 1);
        // Query and body fields share one map, so a body field overwrites a query field of the
        // same name, unlike PHP, which keeps them apart in $_GET and $_POST.
        form(x.getRequestURI().getRawQuery());
        byte[] body = x.getRequestBody().readAllBytes();
        String type = Optional.ofNullable(x.getRequestHeaders().getFirst("Content-Type")).orElse("");
        if (type.toLowerCase().startsWith("multipart/")) multipart(body, type);
        else if (body.length > 0) form(new String(body, StandardCharsets.UTF_8));
    }

    private void form(String s) {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            String k = i < 0 ? kv : kv.substring(0, i), v = i < 0 ? "" : kv.substring(i + 1);
            // Bracketed names such as list[] stay plain keys, and a repeated key keeps only its
            // last value, unlike PHP, which builds arrays from bracketed names.
            p.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private void multipart(byte[] body, String type) {
        int b = type.indexOf("boundary=");
        if (b < 0) return;
        String boundary = type.substring(b + 9).split(";")[0].replace("\"", "").trim();
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2; // CRLF after the delimiter
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, delim, start);
            if (headEnd < 0 || next < 0) break;
            Part part = new Part();
            for (String line : new String(body, start, headEnd - start, StandardCharsets.UTF_8).split("\r\n")) {
                String l = line.toLowerCase();
                if (l.startsWith("content-disposition")) {
                    part.name = attr(line, "name");
                    part.filename = attr(line, "filename");
                } else if (l.startsWith("content-type")) part.type = line.substring(line.indexOf(':') + 1).trim();
            }
            part.data = Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, next - 2));
            if (part.filename == null && part.name != null) p.put(part.name, new String(part.data, StandardCharsets.UTF_8));
            else parts.add(part);
            pos = next;
        }
    }

    private static String attr(String line, String name) {
        for (String s : line.split(";")) {
            s = s.trim();
            if (s.startsWith(name + "=")) return s.substring(name.length() + 1).replace("\"", "");
        }
        return null;
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = from; i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }

    /** The field, or "" when it was not sent. */
    public String s(String k) {
        String v = p.get(k);
        // Values come back trimmed here, unlike PHP's $_GET and $_POST, which keep surrounding
        // spaces.
        return v == null ? "" : v.trim();
    }

    public boolean has(String k) {
        return !s(k).isEmpty();
    }

    public long i(String k) {
        try {
            return (long) Double.parseDouble(s(k));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** A field that carries JSON (JSON, data, json, list), parsed; null when absent or not JSON. */
    public Object json(String k) {
        return has(k) ? Store.parse(s(k)) : null;
    }

    @SuppressWarnings("unchecked")
    public Map<String, Object> obj(String k) {
        Object o = json(k);
        return o instanceof Map ? (Map<String, Object>) o : new LinkedHashMap<>();
    }

    @SuppressWarnings("unchecked")
    public List<Object> arr(String k) {
        Object o = json(k);
        return o instanceof List ? (List<Object>) o : o instanceof Map ? new ArrayList<>(List.of(o)) : new ArrayList<>();
    }

    public List<Part> files(String name) {
        List<Part> out = new ArrayList<>();
        for (Part x : parts) if (name == null || name.equals(x.name)) out.add(x);
        return out;
    }
}
