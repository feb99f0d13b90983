/*
 * Part of the stand-in for the app's forum servers (see ForumServer): one parsed HTTP request.
 * Form fields come from the query string and from a url-encoded POST body; the two are kept
 * apart, because some calls send a body field with the same name as a query one ("op").
 */
package forumserver;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public class Request {
    /** The path without its leading slash, e.g. "index.php" or "BAPI/bkweb/keyword.json". */
    public final String path;
    public final String method;
    public final Map<String, String> query;
    public final Map<String, String> form;
    /** Kept as sent, for bodies that are not url-encoded (multipart). */
    public final String contentType;
    public final byte[] body;

    Request(String method, String path, Map<String, String> query, Map<String, String> form,
            String contentType, byte[] body) {
        this.method = method;
        this.path = path;
        this.query = query;
        this.form = form;
        this.contentType = contentType;
        this.body = body;
    }

    static Request read(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceAll("^/+", "");
        Map<String, String> query = parseUrlEncoded(exchange.getRequestURI().getRawQuery());
        Map<String, String> form = new LinkedHashMap<>();
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        byte[] body = readAll(exchange.getRequestBody());
        if (contentType != null && contentType.toLowerCase().startsWith("application/x-www-form-urlencoded")) {
            form = parseUrlEncoded(new String(body, StandardCharsets.UTF_8));
        }
        return new Request(exchange.getRequestMethod(), path, query, form, contentType, body);
    }

    /** A body field, else a query field, else null. */
    public String param(String name) {
        String value = form.get(name);
        return value != null ? value : query.get(name);
    }

    public String param(String name, String fallback) {
        String value = param(name);
        return value == null || value.isEmpty() ? fallback : value;
    }

    /** Pairs in the order sent; a repeated name keeps its first value. */
    static Map<String, String> parseUrlEncoded(String text) {
        Map<String, String> map = new LinkedHashMap<>();
        if (text == null || text.isEmpty()) {
            return map;
        }
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = decode(eq < 0 ? pair : pair.substring(0, eq));
            String value = eq < 0 ? "" : decode(pair.substring(eq + 1));
            map.putIfAbsent(name, value);
        }
        return map;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
