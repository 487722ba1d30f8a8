package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Collection;

/** Small helpers that build the JSON the stand-in answers. */
public final class Json {
    private static final Gson GSON = new Gson();

    private Json() {
    }

    /** An object of key, value pairs: obj("ret", 200, "data", list). */
    public static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            o.add(String.valueOf(kv[i]), tree(kv[i + 1]));
        }
        return o;
    }

    public static JsonArray arr(Collection<?> items) {
        JsonArray a = new JsonArray();
        for (Object o : items) {
            a.add(tree(o));
        }
        return a;
    }

    /** Any value as a Gson tree (a tree stays itself). */
    public static JsonElement tree(Object o) {
        return o instanceof JsonElement ? (JsonElement) o : GSON.toJsonTree(o);
    }

    /** A deep copy, so that an answer can be changed without changing the store. */
    public static JsonObject copy(JsonObject o) {
        return o.deepCopy();
    }

    /** One page of a list: page counts from first (0 or 1, as the caller's API does), size records a page. */
    public static JsonArray page(JsonArray all, int page, int first, int size) {
        JsonArray out = new JsonArray();
        int from = Math.max(0, (page - first) * size);
        for (int i = from; i < Math.min(all.size(), from + size); i++) {
            out.add(all.get(i));
        }
        return out;
    }

    public static JsonArray page(Collection<? extends JsonElement> all, int page, int first, int size) {
        JsonArray a = new JsonArray();
        all.forEach(a::add);
        return page(a, page, first, size);
    }

    /** A field as text ("" when absent or null). */
    public static String str(JsonObject o, String field) {
        JsonElement e = o == null ? null : o.get(field);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** A field as a number (def when absent or not a number). */
    public static double num(JsonObject o, String field, double def) {
        try {
            return o.get(field).getAsDouble();
        } catch (RuntimeException e) {
            return def;
        }
    }
}
