// Part of the stand-in backend (stubs/backend): one parsed HTTP request (path, query, form, multipart or JSON body).
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A request as the handlers see it. {@link #param(String)} finds a value wherever the app put
 * it: path params, query, form fields, multipart parts, then the top-level fields of a JSON body.
 */
public final class Request {

    public final String method;
    /** The decoded path, e.g. "/phone/api/comments/show_comments/story_id/5001/1". */
    public final String path;
    final List<String> segments;
    public final Map<String, String> pathParams = new HashMap<>();
    public final Map<String, String> query = new HashMap<>();
    public final Map<String, String> form = new HashMap<>();
    /** Multipart parts by name (file parts as ISO-8859-1 text of their bytes). */
    public final Map<String, String> parts = new HashMap<>();
    private final String body;
    private JsonElement json;

    private Request(String method, String path, String body) {
        this.method = method;
        this.path = path;
        this.body = body;
        List<String> list = new ArrayList<>(Arrays.asList(path.replaceFirst("^/", "").split("/", -1)));
        if (list.size() > 1 && list.get(list.size() - 1).isEmpty()) {
            list.remove(list.size() - 1);
        }
        this.segments = list;
    }

    static Request read(HttpExchange exchange) throws IOException {
        byte[] bytes = readAll(exchange.getRequestBody());
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        contentType = contentType == null ? "" : contentType;
        String text = new String(bytes, StandardCharsets.UTF_8);
        Request request = new Request(exchange.getRequestMethod().toUpperCase(),
                exchange.getRequestURI().getPath(), text);
        parsePairs(exchange.getRequestURI().getRawQuery(), request.query);
        if (contentType.startsWith("application/x-www-form-urlencoded")) {
            parsePairs(text, request.form);
        } else if (contentType.startsWith("multipart/")) {
            parseMultipart(bytes, contentType, request.parts);
        }
        return request;
    }

    /** The value of name, or null (see the class comment for where it looks). */
    public String param(String name) {
        if (pathParams.containsKey(name)) return pathParams.get(name);
        if (query.containsKey(name)) return query.get(name);
        if (form.containsKey(name)) return form.get(name);
        if (parts.containsKey(name)) return parts.get(name);
        JsonElement element = json();
        if (element != null && element.isJsonObject()) {
            JsonElement value = element.getAsJsonObject().get(name);
            if (value != null && !value.isJsonNull()) {
                return value.isJsonPrimitive() ? value.getAsString() : value.toString();
            }
        }
        return null;
    }

    /** The value of name, or fallback when it is missing or empty. */
    public String param(String name, String fallback) {
        String value = param(name);
        return value == null || value.isEmpty() ? fallback : value;
    }

    /** The value of name as an int, or fallback when it is missing or not a number. */
    public int intParam(String name, int fallback) {
        try {
            return (int) Double.parseDouble(param(name));
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    /** The body parsed as JSON (null when it is empty or no JSON). */
    public JsonElement json() {
        if (json == null && body != null && !body.trim().isEmpty()) {
            String trimmed = body.trim();
            if (trimmed.startsWith("{") || trimmed.startsWith("[")) {
                try {
                    json = new JsonParser().parse(trimmed);
                } catch (RuntimeException e) {
                    json = null;
                }
            }
        }
        return json;
    }

    /** The JSON body as an object, or an empty one. */
    public JsonObject jsonObject() {
        JsonElement element = json();
        return element != null && element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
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

    private static void parsePairs(String raw, Map<String, String> into) throws UnsupportedEncodingException {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
    }

    private static void parseMultipart(byte[] bytes, String contentType, Map<String, String> into) {
        int at = contentType.indexOf("boundary=");
        if (at < 0) {
            return;
        }
        String boundary = "--" + contentType.substring(at + 9).replace("\"", "").split(";")[0].trim();
        String all = new String(bytes, StandardCharsets.ISO_8859_1);
        for (String part : all.split(java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String head = part.substring(0, split);
            String value = part.substring(split + 4);
            if (value.endsWith("\r\n")) {
                value = value.substring(0, value.length() - 2);
            }
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            if (!name.find()) {
                continue;
            }
            boolean file = head.contains("filename=");
            into.put(name.group(1), file ? value
                    : new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
        }
    }
}
