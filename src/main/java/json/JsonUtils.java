/*
 * Converts objects to JSON text and back through one shared Gson instance; reading gives null
 * instead of an exception for null, empty or unparsable text, so callers must check for null.
 */
package json;

import com.google.gson.Gson;

/**
 * JSON through Gson.
 */
public class JsonUtils {
    private static final Gson GSON = new Gson();

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    public static String bean2Json(Object object) {
        return toJson(object);
    }

    /** Null for empty or malformed text. */
    public static <T> T fromJson(String json, Class<T> type) {
        if (json == null || json.isEmpty()) {
            return null;
        }
        try {
            return GSON.fromJson(json, type);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
