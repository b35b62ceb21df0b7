// Part of the stand-in backend (stubs/backend): the data set of one backend instance, read from stubs/backend/data/NAME.json and changed by what the app posts.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Tables of JSON objects, one per data file, loaded on first use: from the classpath
 * (backend/data/NAME.json) or else from the source tree (stubs/backend/data/NAME.json). Values are
 * compared as strings, as the app sends and reads them.
 */
public final class Store {

    private static final String SOURCE_DIR = "stubs/backend/data/";

    private final Map<String, JsonArray> tables = new HashMap<>();

    /** The rows of NAME.json (the live list: changes stay for this backend instance). */
    public synchronized JsonArray table(String name) {
        JsonArray rows = tables.get(name);
        if (rows == null) {
            rows = load(name);
            tables.put(name, rows);
        }
        return rows;
    }

    /** The rows as a list of objects. */
    public synchronized List<JsonObject> rows(String name) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement row : table(name)) {
            list.add(row.getAsJsonObject());
        }
        return list;
    }

    /** The first row whose key equals value, or null. */
    public synchronized JsonObject find(String name, String key, String value) {
        for (JsonObject row : rows(name)) {
            if (value != null && value.equals(Json.str(row, key))) {
                return row;
            }
        }
        return null;
    }

    /** All rows whose key equals value. */
    public List<JsonObject> where(String name, String key, String value) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject row : rows(name)) {
            if (value != null && value.equals(Json.str(row, key))) {
                list.add(row);
            }
        }
        return list;
    }

    /** One more than the largest numeric idKey in the table, as a string. */
    public String nextId(String name, String idKey) {
        long max = 0;
        for (JsonObject row : rows(name)) {
            try {
                max = Math.max(max, Long.parseLong(Json.str(row, idKey)));
            } catch (NumberFormatException e) {
                // ids that are not numbers don't take part
            }
        }
        return String.valueOf(max + 1);
    }

    /** Adds row with a new idKey and returns it. */
    public JsonObject insert(String name, String idKey, JsonObject row) {
        row.addProperty(idKey, nextId(name, idKey));
        table(name).add(row);
        return row;
    }

    /** Removes the rows whose key equals value; returns how many. */
    public int remove(String name, String key, String value) {
        JsonArray rows = table(name);
        int removed = 0;
        for (int i = rows.size() - 1; i >= 0; i--) {
            if (value != null && value.equals(Json.str(rows.get(i).getAsJsonObject(), key))) {
                rows.remove(i);
                removed++;
            }
        }
        return removed;
    }

    private static JsonArray load(String name) {
        String file = name + ".json";
        try (InputStream in = open(file)) {
            Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8);
            return new JsonParser().parse(reader).getAsJsonArray();
        } catch (IOException e) {
            throw new IllegalStateException("backend data " + file + " could not be read", e);
        }
    }

    private static InputStream open(String file) throws IOException {
        InputStream in = Store.class.getResourceAsStream("/backend/data/" + file);
        if (in != null) {
            return in;
        }
        return new FileInputStream(new File(SOURCE_DIR + file));
    }
}
