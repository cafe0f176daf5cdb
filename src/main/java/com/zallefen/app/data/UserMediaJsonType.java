package com.zallefen.app.data;

/** One entry of the pic_videos list sent to profile/edit. */
public class UserMediaJsonType {
    public long id;
    public int type;

    public UserMediaJsonType(long id, int type) {
        this.id = id;
        this.type = type;
    }
}
