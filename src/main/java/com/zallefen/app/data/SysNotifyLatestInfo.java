package com.zallefen.app.data;

/** The newest system notice and how many are unread. */
public class SysNotifyLatestInfo {
    private String title;
    /** A title meant for display; the box falls back to title when it is empty. */
    private String showTitle;
    private long update_time;
    private int unread_count;

    public SysNotifyLatestInfo(String title, long update_time) {
        this.title = title;
        this.update_time = update_time;
    }

    public String getTitle() { return title; }

    public String getShowTitle() { return showTitle; }

    public long getUpdate_time() { return update_time; }

    public int getUnread_count() { return unread_count; }

    public void setUnread_count(int unread_count) { this.unread_count = unread_count; }
}
