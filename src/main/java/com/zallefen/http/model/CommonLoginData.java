package com.zallefen.http.model;

/** Payload of the sign-in and user-info answers: the user, the session and its signing secret. */
public class CommonLoginData {
    private CommonUser user;
    private String session;
    private String secret;

    public CommonUser getUser() { return user; }

    public String getSession() { return session; }

    public String getSecret() { return secret; }
}
