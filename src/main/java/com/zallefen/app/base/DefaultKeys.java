package com.zallefen.app.base;

import common.AppConfig;

/**
 * Fixed keys and the app's own web addresses. The web pages and the push links live under the
 * API server's base URL (a setting, see {@link AppConfig}).
 */
public class DefaultKeys {
    /** The legal pages opened in the app's web screen. */
    public final BuildURLs buildURLs = new BuildURLs();

    public static class BuildURLs {
        public final String privacyURL = web("h5/privacy");
        public final String eulaURL = web("h5/eula");
    }

    public static DefaultKeys get() {
        return new DefaultKeys();
    }

    public static DefaultKeys getConfig() {
        return new DefaultKeys();
    }

    /** Signs requests made before sign-in, when no session secret exists yet. */
    public static String defaultSecretKey() {
        return "zallefen_default_sign_key";
    }

    /** Push links: a chat (c = chat box id, s = speech id). */
    public static String CHAT_URL() {
        return web("push/chat");
    }

    public static String ANCHOR_ONLINE_URL() {
        return web("push/anchor_online");
    }

    public static String SYS_MSG_URL() {
        return web("push/sys_msg");
    }

    public static String FREE_CARD_URL() {
        return web("push/free_card");
    }

    private static String web(String path) {
        String base = AppConfig.baseUrl();
        return (base.endsWith("/") ? base : base + "/") + path;
    }
}
