// Stand-in for the app's backend: one parsed request as the handlers see it. params holds the
// query and the POST body's fields (the body wins on equal names); files the multipart file parts.
package server;

import com.sun.net.httpserver.Headers;

import java.util.LinkedHashMap;
import java.util.Map;

public final class Req {

    /** A file part of a multipart body. */
    public static final class Part {
        public final String fileName;
        public final String contentType;
        public final byte[] data;

        Part(String fileName, String contentType, byte[] data) {
            this.fileName = fileName;
            this.contentType = contentType;
            this.data = data;
        }
    }

    final BackendServer server;
    final String method;
    final String service;
    final String path;
    final String version;
    final Map<String, String> query;
    final Map<String, String> params;
    final Map<String, String> pathValues;
    final Map<String, String> cookies;
    final Map<String, Part> files = new LinkedHashMap<>();
    final Headers headers;
    final String baseUrl;

    Req(BackendServer server, String method, String service, String path, String version,
            Map<String, String> query, Map<String, String> pathValues, Map<String, String> cookies,
            Headers headers, String baseUrl) {
        this.server = server;
        this.method = method;
        this.service = service;
        this.path = path;
        this.version = version;
        this.query = query;
        this.params = new LinkedHashMap<>(query);
        this.pathValues = pathValues;
        this.cookies = cookies;
        this.headers = headers;
        this.baseUrl = baseUrl;
    }

    public Store store() {
        return server.store();
    }

    /** The param, or null when it was not sent. */
    public String param(String name) {
        return params.get(name);
    }

    /** The param, or def when it was not sent or is empty. */
    public String param(String name, String def) {
        String v = params.get(name);
        return v == null || v.isEmpty() ? def : v;
    }

    /** The param; a missing or empty one refuses the request (code 1000). */
    public String require(String name) {
        String v = params.get(name);
        if (v == null || v.trim().isEmpty()) {
            throw new ApiError(1000, "缺少参数 " + name);
        }
        return v.trim();
    }

    public int intParam(String name, int def) {
        try {
            return Integer.parseInt(param(name, "").trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** The value of a {name} segment of the route's path. */
    public String path(String name) {
        return pathValues.get(name);
    }

    /** The version segment of a versioned address, or null. */
    public String version() {
        return version;
    }

    public String cookie(String name) {
        return cookies.get(name);
    }

    public String header(String name) {
        return headers.getFirst(name);
    }

    public Part file(String name) {
        return files.get(name);
    }

    public Map<String, Part> files() {
        return files;
    }

    public Map<String, String> params() {
        return params;
    }

    public String method() {
        return method;
    }

    /** "http://host:port" as the client addressed this server, for links in answers. */
    public String baseUrl() {
        return baseUrl;
    }

    /**
     * The user the request speaks for: the "userid" param, else the app's "userid" cookie; "-1"
     * (the app's logged-out id) and empty give null.
     */
    public String userId() {
        String id = param("userid", null);
        if (id == null) {
            id = cookie("userid");
        }
        return id == null || id.isEmpty() || "-1".equals(id) || "null".equals(id) ? null : id;
    }

    /** The city of the request: the "cityid" param, else the cookie; "" when neither. */
    public String cityId() {
        String id = param("cityid", null);
        if (id == null) {
            id = cookie("cityid");
        }
        return id == null ? "" : id;
    }
}
