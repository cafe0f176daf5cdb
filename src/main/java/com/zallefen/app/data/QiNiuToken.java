package com.zallefen.app.data;

/** Upload permission: the token and where to send the file. */
public class QiNiuToken {
    public String token;
    public String upload_url;
    public String domain;
}
