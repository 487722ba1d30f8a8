package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;

/**
 * The stand-in's data, in memory: named lists of records and named objects, seeded at start from
 * {@code data/<part>.json} (top-level keys; lists of the same name are joined, a record whose "id" is
 * already there adds its fields to that record, objects of the same name are merged). Reads and writes
 * go through here, so the next read shows a write. Also the sessions: token to user id.
 */
public final class Store {
    private final JsonObject root = new JsonObject();
    private final Map<String, String> sessions = new ConcurrentHashMap<>();

    static Store seeded() {
        Store s = new Store();
        for (String part : StandIn.PARTS) {
            InputStream in = Store.class.getResourceAsStream("/data/" + part + ".json");
            if (in != null) {
                s.merge(JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject());
            }
        }
        return s;
    }

    synchronized void merge(JsonObject seed) {
        for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
            JsonElement have = root.get(e.getKey());
            JsonElement add = e.getValue();
            if (have != null && have.isJsonArray() && add.isJsonArray()) {
                for (JsonElement item : add.getAsJsonArray()) {
                    JsonObject same = item.isJsonObject() && item.getAsJsonObject().has("id")
                            ? find(e.getKey(), "id", item.getAsJsonObject().get("id").getAsString()) : null;
                    if (same != null) {
                        item.getAsJsonObject().entrySet().forEach(f -> same.add(f.getKey(), f.getValue()));
                    } else {
                        have.getAsJsonArray().add(item);
                    }
                }
            } else if (have != null && have.isJsonObject() && add.isJsonObject()) {
                add.getAsJsonObject().entrySet().forEach(f -> have.getAsJsonObject().add(f.getKey(), f.getValue()));
            } else {
                root.add(e.getKey(), add);
            }
        }
    }

    /** The list of this name (made empty when absent). */
    public synchronized JsonArray list(String name) {
        JsonElement e = root.get(name);
        if (e == null || !e.isJsonArray()) {
            e = new JsonArray();
            root.add(name, e);
        }
        return e.getAsJsonArray();
    }

    /** The object of this name (made empty when absent). */
    public synchronized JsonObject obj(String name) {
        JsonElement e = root.get(name);
        if (e == null || !e.isJsonObject()) {
            e = new JsonObject();
            root.add(name, e);
        }
        return e.getAsJsonObject();
    }

    /** The first record of the list whose field reads as value (compared as text), or null. */
    public synchronized JsonObject find(String list, String field, Object value) {
        for (JsonElement e : list(list)) {
            if (e.isJsonObject() && matches(e.getAsJsonObject(), field, value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The records of the list that hold for the test, in order. */
    public synchronized List<JsonObject> filter(String list, Predicate<JsonObject> test) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : list(list)) {
            if (e.isJsonObject() && test.test(e.getAsJsonObject())) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    /** Adds a record to the list; one without an "id" gets the next number after the largest there. */
    public synchronized JsonObject add(String list, JsonObject item) {
        if (!item.has("id")) {
            item.addProperty("id", nextId(list));
        }
        list(list).add(item);
        return item;
    }

    /** Removes the records whose field reads as value; true when one was there. */
    public synchronized boolean remove(String list, String field, Object value) {
        JsonArray a = list(list);
        boolean removed = false;
        for (int i = a.size() - 1; i >= 0; i--) {
            if (a.get(i).isJsonObject() && matches(a.get(i).getAsJsonObject(), field, value)) {
                a.remove(i);
                removed = true;
            }
        }
        return removed;
    }

    public synchronized int nextId(String list) {
        int max = 0;
        for (JsonElement e : list(list)) {
            try {
                max = Math.max(max, e.getAsJsonObject().get("id").getAsInt());
            } catch (RuntimeException notNumeric) {
                // ids that are not numbers do not count
            }
        }
        return max + 1;
    }

    static boolean matches(JsonObject o, String field, Object value) {
        JsonElement f = o.get(field);
        return f != null && !f.isJsonNull() && f.isJsonPrimitive() && f.getAsString().equals(String.valueOf(value));
    }

    /* ---------------- users and sessions ---------------- */

    /** A user of the "users" list by id. */
    public JsonObject user(Object id) {
        return find("users", "id", id);
    }

    /** Signs the user in: a new token for this user id. */
    public String login(Object userId) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, String.valueOf(userId));
        return token;
    }

    public void logout(String token) {
        if (token != null) {
            sessions.remove(token);
        }
    }

    /** The user that this token signs in, or null. */
    public JsonObject userByToken(String token) {
        String id = token == null ? null : sessions.get(token);
        return id == null ? null : user(id);
    }
}
