// Stand-in for the app's backend: a small HTTP server on 127.0.0.1 that answers the app's calls in
// the JSON shapes of its bean classes, from data kept in memory (Store, loaded from seed.json).
// This file is the frame: start/stop, routing by service prefix and path, parameters (query,
// url-encoded form, multipart), the Cookie header, the "sign" check and the JSON answer.
//
// The app builds its addresses in com.quameto.util.AppHelper: BASE/SERVICE/PATH with the services
// api, versioned (BASE/versioned/VERSION/NAME or BASE/versioned/NAME), vapi, op, user, userapi,
// partner, mobile, ad, bbs, bbsapi, service, video, duiba. A route is one line in a handler
// class's register method, e.g.
//     s.route("api", "vip/check", SIGNED, StartHandlers::vipCheck);
// Paths may hold {name} segments ("apicoin/total/{userid}"), read with Req.path("userid").
//
// Start it alone: java -cp <classes>:<gson.jar> server.BackendServer [port]
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BackendServer {

    /** Answers one request: a JSON-able object (JsonElement, Map, bean) or a {@link Raw}. */
    public interface Handler {
        Object handle(Req req) throws Exception;
    }

    /** A non-JSON answer (an image). */
    public static final class Raw {
        final String contentType;
        final byte[] data;

        public Raw(String contentType, byte[] data) {
            this.contentType = contentType;
            this.data = data;
        }
    }

    /** Route flag: the query must carry a valid "sign". */
    public static final boolean SIGNED = true;
    /** Route flag: no sign needed (a sign that is sent is still checked). */
    public static final boolean PLAIN = false;

    /** The answer code of a missing or wrong "sign". */
    public static final int CODE_BAD_SIGN = 4003;

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private static final class Route {
        final String service;
        final String[] segments;
        final boolean signed;
        final Handler handler;

        Route(String service, String path, boolean signed, Handler handler) {
            this.service = service;
            this.segments = path.isEmpty() ? new String[0] : path.split("/");
            this.signed = signed;
            this.handler = handler;
        }

        /** The {name} values when path matches this route, else null. */
        Map<String, String> match(String[] path) {
            if (path.length != segments.length) {
                return null;
            }
            Map<String, String> values = new HashMap<>();
            for (int i = 0; i < path.length; i++) {
                String seg = segments[i];
                if (seg.startsWith("{") && seg.endsWith("}")) {
                    values.put(seg.substring(1, seg.length() - 1), path[i]);
                } else if (!seg.equals(path[i])) {
                    return null;
                }
            }
            return values;
        }
    }

    private final Store store;
    private final HttpServer http;
    private final ExecutorService executor;
    private final Map<String, Route> exact = new HashMap<>();
    private final List<Route> patterns = new ArrayList<>();
    /** When a request last came in or was answered, for callers that wait for the app's calls to end. */
    public volatile long lastActive;

    private BackendServer(int port, Store store) throws IOException {
        this.store = store;
        this.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        this.executor = Executors.newFixedThreadPool(4);
        http.setExecutor(executor);
        http.createContext("/", this::serve);
        StartHandlers.register(this);
        AccountHandlers.register(this);
        ExamHandlers.register(this);
        CommunityHandlers.register(this);
        StudyHandlers.register(this);
        NewCarHandlers.register(this);
        LearnerHandlers.register(this);
        MockExamHandlers.register(this);
        VipHandlers.register(this);
        PkHandlers.register(this);
        CoachHandlers.register(this);
        ProfileHandlers.register(this);
    }

    /** Starts a server on port (0: a free one) with the data of seed.json. */
    public static BackendServer start(int port) throws IOException {
        return start(port, Store.load());
    }

    /** Starts a server on port (0: a free one) with the given data. */
    public static BackendServer start(int port, Store store) throws IOException {
        BackendServer server = new BackendServer(port, store);
        server.http.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        BackendServer server = start(port);
        System.out.println(server.getBaseUrl());
    }

    /** "http://127.0.0.1:PORT", the value for AppHelper.API_BASE / -Dquameto.api.base. */
    public String getBaseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    public Store store() {
        return store;
    }

    /** The last SMS code issued for phone (null: none), for tests. */
    public String lastCode(String phone) {
        return store.lastCode(phone);
    }

    /**
     * Adds a route: service is the first path segment ("api", "versioned", "userapi" ...), path
     * the rest without leading or trailing "/" ("" for BASE/ad/). For "versioned" the path is the
     * name only; the version segment before it is optional and read with Req.version().
     */
    public BackendServer route(String service, String path, boolean signed, Handler handler) {
        Route r = new Route(service, path, signed, handler);
        if (path.contains("{")) {
            patterns.add(r);
        } else {
            exact.put(service + " " + path, r);
        }
        return this;
    }

    // ------------------------------------------------------------------ dispatch

    private void serve(HttpExchange ex) throws IOException {
        lastActive = System.currentTimeMillis();
        try {
            String rawPath = ex.getRequestURI().getRawPath();
            List<String> segs = new ArrayList<>();
            for (String s : rawPath.split("/")) {
                if (!s.isEmpty()) {
                    segs.add(decode(s));
                }
            }
            if (segs.isEmpty()) {
                writeJson(ex, 404, Json.fail(404, "no such endpoint: " + rawPath));
                return;
            }
            String service = segs.get(0);
            String[] rest = segs.subList(1, segs.size()).toArray(new String[0]);
            String version = null;
            Map<String, String> pathValues = new HashMap<>();
            Route route = find(service, rest, pathValues);
            if (route == null && "versioned".equals(service) && rest.length > 1) {
                version = rest[0];
                String[] name = new String[rest.length - 1];
                System.arraycopy(rest, 1, name, 0, name.length);
                route = find(service, name, pathValues);
            }
            if (route == null) {
                writeJson(ex, 404, Json.fail(404, "no such endpoint: " + rawPath));
                return;
            }
            Map<String, String> query = parseForm(ex.getRequestURI().getRawQuery());
            if ((route.signed || query.containsKey("sign")) && !signOk(query)) {
                writeJson(ex, 200, Json.fail(CODE_BAD_SIGN, "签名校验失败"));
                return;
            }
            Req req = new Req(this, ex.getRequestMethod(), service, String.join("/", rest), version,
                    query, pathValues, cookies(ex.getRequestHeaders()), ex.getRequestHeaders(), baseUrl(ex));
            readBody(ex, req);
            Object answer;
            try {
                answer = route.handler.handle(req);
            } catch (ApiError e) {
                answer = Json.fail(e.code, e.getMessage());
            }
            if (answer instanceof Raw) {
                Raw raw = (Raw) answer;
                ex.getResponseHeaders().set("Content-Type", raw.contentType);
                write(ex, 200, raw.data);
            } else {
                writeJson(ex, 200, answer);
            }
        } catch (Exception e) {
            writeJson(ex, 500, Json.fail(500, String.valueOf(e)));
        } finally {
            ex.close();
            lastActive = System.currentTimeMillis();
        }
    }

    private Route find(String service, String[] path, Map<String, String> values) {
        Route r = exact.get(service + " " + String.join("/", path));
        if (r != null) {
            return r;
        }
        for (Route p : patterns) {
            if (p.service.equals(service)) {
                Map<String, String> m = p.match(path);
                if (m != null) {
                    values.putAll(m);
                    return p;
                }
            }
        }
        return null;
    }

    private static String baseUrl(HttpExchange ex) {
        String host = ex.getRequestHeaders().getFirst("Host");
        if (host == null || host.isEmpty()) {
            host = "127.0.0.1:" + ex.getLocalAddress().getPort();
        }
        return "http://" + host;
    }

    // ------------------------------------------------------------------ parameters

    /** Parses "k=v&k2=v2" (URL-encoded, UTF-8); a key given twice keeps its last value. */
    static Map<String, String> parseForm(String raw) {
        Map<String, String> map = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) {
            return map;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(decode(k), decode(v));
        }
        return map;
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    /** The Cookie header as a map ("k=v; k2=v2; "). */
    private static Map<String, String> cookies(Headers headers) {
        Map<String, String> map = new LinkedHashMap<>();
        List<String> values = headers.get("Cookie");
        if (values == null) {
            return map;
        }
        for (String line : values) {
            for (String pair : line.split(";")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    map.put(pair.substring(0, eq).trim(), pair.substring(eq + 1).trim());
                }
            }
        }
        return map;
    }

    /** Adds the POST body's params (url-encoded form or multipart) and files to req. */
    private static void readBody(HttpExchange ex, Req req) throws IOException {
        byte[] body = readAll(ex.getRequestBody());
        if (body.length == 0) {
            return;
        }
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        String lower = type == null ? "" : type.toLowerCase(Locale.ROOT);
        if (lower.startsWith("multipart/form-data")) {
            Multipart.parse(body, type, req);
        } else if (lower.isEmpty() || lower.startsWith("application/x-www-form-urlencoded")) {
            req.params.putAll(parseForm(new String(body, StandardCharsets.UTF_8)));
        }
    }

    /** multipart/form-data bodies (RequestManager.upload): text parts are params, file parts files. */
    static final class Multipart {

        static void parse(byte[] body, String contentType, Req req) {
            String boundary = null;
            for (String p : contentType.split(";")) {
                p = p.trim();
                if (p.toLowerCase(Locale.ROOT).startsWith("boundary=")) {
                    boundary = p.substring(9).replace("\"", "");
                }
            }
            if (boundary == null) {
                return;
            }
            byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            int pos = indexOf(body, delim, 0);
            while (pos >= 0) {
                int start = pos + delim.length;
                if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                    break;
                }
                start += 2; // CRLF after the delimiter
                int next = indexOf(body, delim, start);
                if (next < 0) {
                    break;
                }
                int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                if (headerEnd < 0 || headerEnd > next) {
                    break;
                }
                String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
                int dataStart = headerEnd + 4;
                int dataEnd = Math.max(dataStart, next - 2); // CRLF before the next delimiter
                byte[] data = new byte[dataEnd - dataStart];
                System.arraycopy(body, dataStart, data, 0, data.length);
                String name = attribute(headers, "name");
                String fileName = attribute(headers, "filename");
                if (name != null) {
                    if (fileName != null) {
                        // A name sent again (several "files") is kept as name#2, name#3 ...
                        String key = name;
                        for (int n = 2; req.files.containsKey(key); n++) {
                            key = name + "#" + n;
                        }
                        req.files.put(key, new Req.Part(fileName, headerValue(headers, "content-type"), data));
                    } else {
                        req.params.put(name, new String(data, StandardCharsets.UTF_8));
                    }
                }
                pos = next;
            }
        }

        private static String attribute(String headers, String key) {
            for (String line : headers.split("\r\n")) {
                if (!line.toLowerCase(Locale.ROOT).startsWith("content-disposition")) {
                    continue;
                }
                for (String p : line.split(";")) {
                    p = p.trim();
                    if (p.startsWith(key + "=")) {
                        return p.substring(key.length() + 1).replace("\"", "");
                    }
                }
            }
            return null;
        }

        private static String headerValue(String headers, String key) {
            for (String line : headers.split("\r\n")) {
                int colon = line.indexOf(':');
                if (colon > 0 && line.substring(0, colon).trim().equalsIgnoreCase(key)) {
                    return line.substring(colon + 1).trim();
                }
            }
            return null;
        }

        private static int indexOf(byte[] data, byte[] pattern, int from) {
            outer:
            for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
                for (int j = 0; j < pattern.length; j++) {
                    if (data[i + j] != pattern[j]) {
                        continue outer;
                    }
                }
                return i;
            }
            return -1;
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    // ------------------------------------------------------------------ sign

    /** True when query carries "sign" equal to {@link #sign} of its other params. */
    static boolean signOk(Map<String, String> query) {
        String sent = query.get("sign");
        return sent != null && sent.equalsIgnoreCase(sign(query));
    }

    /**
     * The app's signature: lowercase hex MD5 of "k1=v1&amp;k2=v2..." over the params sorted by key,
     * raw values, without "sign".
     */
    public static String sign(Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : new TreeMap<>(params).entrySet()) {
            if ("sign".equals(e.getKey())) {
                continue;
            }
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(e.getKey()).append('=').append(e.getValue() == null ? "" : e.getValue());
        }
        return md5(sb.toString());
    }

    static String md5(String text) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    // ------------------------------------------------------------------ answers

    private static void writeJson(HttpExchange ex, int status, Object answer) throws IOException {
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        write(ex, status, GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    private static void write(HttpExchange ex, int status, byte[] data) throws IOException {
        ex.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
        if (data.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(data);
            }
        }
    }
}
