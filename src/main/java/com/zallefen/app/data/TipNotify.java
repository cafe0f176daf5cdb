package com.zallefen.app.data;

/** A short tip the server pushes, shown as a sliding banner on the current screen. */
public class TipNotify {
    private String icon_url, msg;

    public String getIcon_url() { return icon_url; }
    public String getMsg() { return msg; }
}
