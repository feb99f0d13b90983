/*
 * Part of the stand-in for the app's forum servers (see ForumServer): one parsed HTTP request.
 * Form fields come from the query string and from a url-encoded POST body; the two are kept
 * apart, because some calls send a body field with the same name as a query one ("op"). A
 * multipart/form-data body gives its text parts to form and its file parts to files.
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
    /** File parts of a multipart body, by part name ("attach0", ...), in the order sent. */
    public final Map<String, byte[]> files = new LinkedHashMap<>();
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
        Request request = new Request(exchange.getRequestMethod(), path, query, form, contentType, body);
        if (contentType != null && contentType.toLowerCase().startsWith("multipart/form-data")) {
            request.parseMultipart();
        }
        return request;
    }

    /** Splits a multipart/form-data body at its boundary into form fields and files. */
    private void parseMultipart() {
        int at = contentType.indexOf("boundary=");
        if (at < 0) {
            return;
        }
        String boundary = contentType.substring(at + "boundary=".length()).split(";")[0].replace("\"", "").trim();
        // ISO-8859-1 keeps one char per byte, so offsets in the text are offsets in the body.
        String text = new String(body, StandardCharsets.ISO_8859_1);
        String delimiter = "--" + boundary;
        int start = text.indexOf(delimiter);
        while (start >= 0) {
            int partStart = start + delimiter.length();
            if (text.startsWith("--", partStart)) {
                break;
            }
            partStart += 2; // CRLF after the delimiter
            int next = text.indexOf("\r\n" + delimiter, partStart);
            if (next < 0) {
                break;
            }
            int headersEnd = text.indexOf("\r\n\r\n", partStart);
            if (headersEnd < 0 || headersEnd > next) {
                break;
            }
            String headers = text.substring(partStart, headersEnd);
            String name = headerParam(headers, "name");
            String filename = headerParam(headers, "filename");
            byte[] content = java.util.Arrays.copyOfRange(body, headersEnd + 4, next);
            if (name != null) {
                if (filename != null) {
                    files.put(name, content);
                } else {
                    form.putIfAbsent(name, new String(content, StandardCharsets.UTF_8));
                }
            }
            start = next + 2;
        }
    }

    private static String headerParam(String headers, String param) {
        java.util.regex.Matcher m = java.util.regex.Pattern
                .compile("[;\\s]" + param + "=\"([^\"]*)\"", java.util.regex.Pattern.CASE_INSENSITIVE).matcher(headers);
        return m.find() ? m.group(1) : null;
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
