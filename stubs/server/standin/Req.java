package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A request to the stand-in: its route key, and its parameters from the query, a form, a JSON body or the
 * text fields of a multipart body, merged into one map (the body's win). Files of a multipart body are kept
 * by field name.
 */
public final class Req {
    public final String method;
    public final String path;
    public final String key;
    public final String body;
    public final Map<String, String> params = new LinkedHashMap<>();
    public final Map<String, byte[]> files = new LinkedHashMap<>();
    private final HttpExchange exchange;
    private final Store store;
    private JsonElement json;

    Req(HttpExchange exchange, byte[] raw, Store store) {
        this.exchange = exchange;
        this.store = store;
        this.method = exchange.getRequestMethod();
        this.path = exchange.getRequestURI().getRawPath().replaceFirst("^/+", "");
        this.body = new String(raw, StandardCharsets.UTF_8);
        parseForm(exchange.getRequestURI().getRawQuery());
        String type = header("Content-Type");
        type = type == null ? "" : type;
        if (type.startsWith("application/x-www-form-urlencoded")) {
            parseForm(body);
        } else if (type.startsWith("multipart/")) {
            parseMultipart(raw, type);
        } else if (body.trim().startsWith("{") || body.trim().startsWith("[")) {
            try {
                json = JsonParser.parseString(body);
                if (json.isJsonObject()) {
                    for (Map.Entry<String, JsonElement> e : json.getAsJsonObject().entrySet()) {
                        JsonElement v = e.getValue();
                        params.put(e.getKey(), v.isJsonNull() ? null : v.isJsonPrimitive() ? v.getAsString() : v.toString());
                    }
                }
            } catch (RuntimeException notJson) {
                json = null;
            }
        }
        this.key = routeKey(path, params);
    }

    static String routeKey(String path, Map<String, String> params) {
        if (path.equals("api/public") || path.equals("api/public/")) {
            return "api/public/?service=" + params.get("service");
        }
        if (path.endsWith("index.php")) {
            StringBuilder k = new StringBuilder(path).append('?');
            for (String p : new String[]{"g", "m", "a"}) {
                if (params.containsKey(p)) {
                    k.append(k.charAt(k.length() - 1) == '?' ? "" : "&").append(p).append('=').append(params.get(p));
                }
            }
            return k.toString();
        }
        return path;
    }

    public String header(String name) {
        return exchange.getRequestHeaders().getFirst(name);
    }

    /** A parameter, or null. */
    public String get(String name) {
        return params.get(name);
    }

    public String get(String name, String def) {
        String v = params.get(name);
        return v == null || v.isEmpty() ? def : v;
    }

    public int num(String name, int def) {
        try {
            return Integer.parseInt(params.get(name).trim());
        } catch (RuntimeException e) {
            return def;
        }
    }

    /** The JSON body, or null when the body is not JSON. */
    public JsonElement json() {
        return json;
    }

    /** The caller's token: the app's "token" header, the club's X-GETPLAY-Token, else a "token" parameter. */
    public String token() {
        for (String h : new String[]{"token", "X-GETPLAY-Token"}) {
            String v = header(h);
            if (v != null && !v.isEmpty()) {
                return v;
            }
        }
        return params.get("token");
    }

    /** The signed-in user whose token came with the request, or null. */
    public JsonObject user() {
        return store.userByToken(token());
    }

    private void parseForm(String raw) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(decode(k), decode(v));
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    private void parseMultipart(byte[] raw, String type) {
        int b = type.indexOf("boundary=");
        if (b < 0) {
            return;
        }
        String boundary = "--" + type.substring(b + 9).replace("\"", "").split(";")[0].trim();
        String text = new String(raw, StandardCharsets.ISO_8859_1);
        for (String section : text.split(java.util.regex.Pattern.quote(boundary))) {
            int split = section.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String head = section.substring(0, split);
            String content = section.substring(split + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            if (!name.find()) {
                continue;
            }
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (head.contains("filename=")) {
                files.put(name.group(1), bytes);
            } else {
                params.put(name.group(1), new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }
}
