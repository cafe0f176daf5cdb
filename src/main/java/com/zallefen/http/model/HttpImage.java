package com.zallefen.http.model;

/** An uploaded file as the backend knows it: its id and its URL. */
public class HttpImage {
    private long id;
    private String url;

    public HttpImage() {
    }

    public HttpImage(long id, String url) {
        this.id = id;
        this.url = url;
    }

    public long getId() { return id; }

    public String getUrl() { return url; }
}
