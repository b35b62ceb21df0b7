// Part of the stand-in backend (stubs/backend): small helpers for reading and building JSON objects.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.Locale;

public final class Json {

    private Json() {
    }

    /** The value of key as a string ("" for a missing or null value; objects as JSON text). */
    public static String str(JsonObject object, String key) {
        JsonElement value = object == null ? null : object.get(key);
        if (value == null || value.isJsonNull()) {
            return "";
        }
        return value.isJsonPrimitive() ? value.getAsString() : value.toString();
    }

    /** The value of key as a number (0 when it is missing or no number). */
    public static double num(JsonObject object, String key) {
        try {
            return Double.parseDouble(str(object, key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static JsonObject objAt(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value != null && value.isJsonObject() ? value.getAsJsonObject() : new JsonObject();
    }

    public static JsonArray arrAt(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value != null && value.isJsonArray() ? value.getAsJsonArray() : new JsonArray();
    }

    /** {key1: value1, key2: value2, ...}; values are added as strings, numbers or elements. */
    public static JsonObject obj(Object... keysAndValues) {
        JsonObject object = new JsonObject();
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            put(object, (String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return object;
    }

    public static void put(JsonObject object, String key, Object value) {
        if (value == null) {
            object.add(key, null);
        } else if (value instanceof JsonElement) {
            object.add(key, (JsonElement) value);
        } else if (value instanceof Number) {
            object.addProperty(key, (Number) value);
        } else if (value instanceof Boolean) {
            object.addProperty(key, (Boolean) value);
        } else {
            object.addProperty(key, value.toString());
        }
    }

    /** A copy of object with only the given keys (as strings). */
    public static JsonObject pick(JsonObject object, String... keys) {
        JsonObject copy = new JsonObject();
        for (String key : keys) {
            JsonElement value = object.get(key);
            if (value != null) {
                copy.add(key, value.deepCopy());
            }
        }
        return copy;
    }

    public static JsonArray array(Collection<? extends JsonElement> items) {
        JsonArray array = new JsonArray();
        for (JsonElement item : items) {
            array.add(item);
        }
        return array;
    }

    /** The current time as the server writes dates: "yyyy-MM-dd HH:mm:ss". */
    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }

    /** The rows of page (1-based) when pages hold size rows. */
    public static <T> java.util.List<T> page(java.util.List<T> rows, int page, int size) {
        int from = Math.max(0, (Math.max(page, 1) - 1) * size);
        if (from >= rows.size()) {
            return new java.util.ArrayList<>();
        }
        return new java.util.ArrayList<>(rows.subList(from, Math.min(rows.size(), from + size)));
    }
}
