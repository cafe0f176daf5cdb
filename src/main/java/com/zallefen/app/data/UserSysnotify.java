package com.zallefen.app.data;

/** A system notice; shown in the notice screen as a chat message. */
public class UserSysnotify {
    public long id;
    public int type;
    public String content;
    public long create_time;

    /** The notice as a chat message of the system chat box. */
    public Snap toSnap() {
        Snap snap = new Snap();
        snap.setId(id);
        snap.setType(type);
        snap.setText_content(content);
        snap.setCreate_time(create_time);
        return snap;
    }
}
