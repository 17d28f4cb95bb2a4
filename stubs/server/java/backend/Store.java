// Part of the backend stand-in (see Backend): the in-memory data, named collections of JSON rows,
// merged from every seed/*.json at load, core.json first (arrays are appended; a row whose id is already in the collection
// adds its fields to that row; objects are merged by key). A string "TODAY", "TODAY-3", "TODAY+2"
// anywhere in a value becomes that date (yyyy-MM-dd) at load.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

public class Store {
    private static final Pattern TODAY = Pattern.compile("TODAY([+-]\\d+)?");

    public final JsonObject root = new JsonObject();

    static Store load(Path dir) throws Exception {
        Store st = new Store();
        try (Stream<Path> files = Files.list(dir)) {
            for (Path f : (Iterable<Path>) files.filter(p -> p.toString().endsWith(".json"))
                    .sorted((a, b) -> (a.endsWith("core.json") ? "" : a.toString()).compareTo(b.endsWith("core.json") ? "" : b.toString()))::iterator) {
                JsonObject seed = dates(JsonParser.parseString(Files.readString(f, StandardCharsets.UTF_8))).getAsJsonObject();
                for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
                    if (e.getValue().isJsonArray()) {
                        for (JsonElement row : e.getValue().getAsJsonArray()) st.merge(e.getKey(), row);
                    } else {
                        for (Map.Entry<String, JsonElement> kv : e.getValue().getAsJsonObject().entrySet()) {
                            st.obj(e.getKey()).add(kv.getKey(), kv.getValue());
                        }
                    }
                }
            }
        }
        return st;
    }

    private void merge(String name, JsonElement row) {
        JsonObject old = row.isJsonObject() && row.getAsJsonObject().has("id")
                ? find(name, "id", text(row.getAsJsonObject(), "id")) : null;
        if (old == null) {
            list(name).add(row);
        } else {
            for (Map.Entry<String, JsonElement> kv : row.getAsJsonObject().entrySet()) old.add(kv.getKey(), kv.getValue());
        }
    }

    private static JsonElement dates(JsonElement e) {
        if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int i = 0; i < a.size(); i++) a.set(i, dates(a.get(i)));
        } else if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> kv : e.getAsJsonObject().entrySet()) kv.setValue(dates(kv.getValue()));
        } else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            Matcher m = TODAY.matcher(e.getAsString());
            StringBuilder sb = new StringBuilder();
            while (m.find()) {
                int days = m.group(1) == null ? 0 : Integer.parseInt(m.group(1).replace("+", ""));
                m.appendReplacement(sb, LocalDate.now().plusDays(days).toString());
            }
            return new JsonPrimitive(m.appendTail(sb).toString());
        }
        return e;
    }

    /** The named collection (created empty if absent). */
    public JsonArray list(String name) {
        if (!root.has(name)) root.add(name, new JsonArray());
        return root.getAsJsonArray(name);
    }

    /** The named single object (created empty if absent). */
    public JsonObject obj(String name) {
        if (!root.has(name)) root.add(name, new JsonObject());
        return root.getAsJsonObject(name);
    }

    /** The first row of the collection whose field equals value (compared as strings), or null. */
    public JsonObject find(String name, String field, Object value) {
        for (JsonElement e : list(name)) {
            if (text(e.getAsJsonObject(), field).equals(String.valueOf(value))) return e.getAsJsonObject();
        }
        return null;
    }

    /** All rows of the collection whose field equals value (compared as strings), in order. */
    public JsonArray where(String name, String field, Object value) {
        JsonArray out = new JsonArray();
        for (JsonElement e : list(name)) {
            if (text(e.getAsJsonObject(), field).equals(String.valueOf(value))) out.add(e);
        }
        return out;
    }

    public int nextId(String name) {
        int max = 0;
        for (JsonElement e : list(name)) max = Math.max(max, e.getAsJsonObject().has("id") ? e.getAsJsonObject().get("id").getAsInt() : 0);
        return max + 1;
    }

    /** Appends the row with the next id; returns it. */
    public JsonObject add(String name, JsonObject row) {
        row.addProperty("id", nextId(name));
        list(name).add(row);
        return row;
    }

    /** Removes the rows whose field equals value; true if any was removed. */
    public boolean remove(String name, String field, Object value) {
        JsonArray a = list(name);
        boolean any = false;
        for (int i = a.size() - 1; i >= 0; i--) {
            if (text(a.get(i).getAsJsonObject(), field).equals(String.valueOf(value))) {
                a.remove(i);
                any = true;
            }
        }
        return any;
    }

    /** The field as a string ("" when absent or null; numbers as written, arrays/objects as JSON). */
    public static String text(JsonObject row, String field) {
        JsonElement e = row.get(field);
        if (e == null || e.isJsonNull()) return "";
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }
}
