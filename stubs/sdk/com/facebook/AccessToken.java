/* Stand-in for the Facebook Login SDK (a sign-in service, not rebuilt): only what the app calls. */
package com.facebook;

/** The token the stand-in sign-in screen handed back; it stays valid until logOut. */
public class AccessToken {
    private static AccessToken current;
    private final String token;

    public AccessToken(String token) {
        this.token = token;
    }

    public static AccessToken getCurrentAccessToken() {
        return current;
    }

    public static void setCurrentAccessToken(AccessToken token) {
        current = token;
    }

    public String getToken() {
        return token;
    }

    public boolean isExpired() {
        return false;
    }
}
