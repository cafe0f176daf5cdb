package com.auvchat.proto.club9;

/**
 * Objects the chat/call socket carries (wire form: JSON, fields named as sent, see
 * com.zallefen.app.socket.SocketConnection); only the members the app reads.
 */
public final class Club9Object {
    private Club9Object() {
    }

    public static class Gift {
        private long id;
        private int min_duration, max_duration, animation_type, price, value;
        private String name, icon, animation_url;

        public long getId() { return id; }
        public int getMinDuration() { return min_duration; }
        public int getMaxDuration() { return max_duration; }
        public String getName() { return name; }
        public String getIcon() { return icon; }
        public int getAnimationType() { return animation_type; }
        public String getAnimationUrl() { return animation_url; }
        public int getPrice() { return price; }
        public int getValue() { return value; }
    }

    public static class ChatCallRatingTag {
        private long id;
        private String tag;

        public long getId() { return id; }
        public String getTag() { return tag; }
    }

    /** A new system notice for the signed-in user (pushed; the notice list reloads from the server). */
    public static class SysNotify {
        private long id;
        private String title;
        private long create_time;

        public long getId() { return id; }
        public String getTitle() { return title; }
        public long getCreateTime() { return create_time; }
    }
}
