/*
 * Captures the generic Map<String, Object> type that ApiClient's Gson parsing needs.
 */
package api;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

class MapTypeToken extends TypeToken<Map<String, Object>> {
}
