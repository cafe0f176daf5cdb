/*
 * Holds the call and match messages of the chat/call socket as plain holders read from JSON.
 * Fields carry the wire names in snake_case and must keep them to be filled; getters expose them
 * under camelCase names. Each response class pairs a code and msg with its own payload. ChatCall
 * is nested inside ChatCallRsp.
 */
package com.auvchat.proto.club9;

/** Call and match messages of the chat/call socket (JSON, fields named as sent). */
public final class Club9Call {
    /**
     * Never instantiated; the class only groups the nested message types.
     */
    private Club9Call() {
    }

    /** A call as the server keeps it; see com.zallefen.app.data.ChatCall for the meaning of the fields. */
    public static class ChatCall {
        /**
         * Any number the JSON leaves out stays 0, and any boolean stays false, by Java field
         * defaults.
         */
        private long id, chat_id, subscriber_id, from, to;
        private int media, status, bye_reason, source_type, duration;
        private float balance, chat_price;
        private boolean is_induce;
        private String video_url;
        /**
         * Returned as-is by getRatingTagsList, so it is null when the message has no rating_tags.
         */
        private java.util.List<Club9Object.ChatCallRatingTag> rating_tags;

        public long getId() { return id; }
        public long getChatId() { return chat_id; }
        public long getSubscriberId() { return subscriber_id; }
        public long getFrom() { return from; }
        public long getTo() { return to; }
        public int getMedia() { return media; }
        public int getStatus() { return status; }
        public int getByeReason() { return bye_reason; }
        public int getSourceType() { return source_type; }
        public int getDuration() { return duration; }
        public float getBalance() { return balance; }
        public float getChatPrice() { return chat_price; }
        public boolean getIsInduce() { return is_induce; }
        public String getVideoUrl() { return video_url; }
        public java.util.List<Club9Object.ChatCallRatingTag> getRatingTagsList() { return rating_tags; }
    }

    /**
     * Wraps one call, and call is null when the message carries none.
     */
    public static class ChatCallRsp {
        private int code;
        private String msg;
        private ChatCall call;

        public int getCode() { return code; }
        public String getMsg() { return msg; }
        public ChatCall getCall() { return call; }
    }

    /**
     * Answer to a match request, with the number of waiting entries in wait_count.
     */
    public static class ChatCallMatchRsp {
        private int code;
        private String msg;
        private int wait_count;

        public int getCode() { return code; }
        public String getMsg() { return msg; }
        public int getWaitCount() { return wait_count; }
    }

    public static class CheckCallRsp {
        private int code;
        private String msg;
        /**
         * Typed long here, while ChatCall.chat_price is a float.
         */
        private long chat_price;

        public int getCode() { return code; }
        public String getMsg() { return msg; }
        public long getChatPrice() { return chat_price; }
    }
}
