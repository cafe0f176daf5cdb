package common;

import android.content.Context;

import com.zallefen.app.R;

/**
 * Build switches and the server addresses. The addresses default to the string resources
 * {@code zallefen_string_api_base_url} / {@code zallefen_string_socket_address}; the system
 * properties {@code zallefen.api.base_url} / {@code zallefen.socket.address} override them.
 */
public class AppConfig {
    public static boolean debug = false;

    private static String baseUrl;
    private static String socketAddress;

    public static void init(Context context) {
        baseUrl = System.getProperty("zallefen.api.base_url", context.getString(R.string.zallefen_string_api_base_url));
        socketAddress = System.getProperty("zallefen.socket.address", context.getString(R.string.zallefen_string_socket_address));
    }

    /** The HTTP API base URL. */
    public static String baseUrl() {
        return baseUrl;
    }

    /** The chat/call socket server as {@code host:port}. */
    public static String socketAddress() {
        return socketAddress;
    }
}
