/*
 * Links one user to one chat box; ChatBox.getSingleUser queries these rows by chatbox_id to find
 * the other member of a chat.
 */
package com.zallefen.app.data;

/** A member of a chat box (table CHAT_BOX_AND_USER, see greendao.ChatBoxAndUserDao). */
public class ChatBoxAndUser {
    /**
     * A boxed Long, so it can be null, unlike chatbox_id and uid.
     */
    private Long id;
    private long chatbox_id, uid;

    public ChatBoxAndUser() {
    }

    public ChatBoxAndUser(Long id, long chatbox_id, long uid) {
        this.id = id;
        this.chatbox_id = chatbox_id;
        this.uid = uid;
    }

    public Long getId() { return id; }
    public void setId(Long id) { this.id = id; }
    public long getChatbox_id() { return chatbox_id; }
    public void setChatbox_id(long chatbox_id) { this.chatbox_id = chatbox_id; }
    public long getUid() { return uid; }
    public void setUid(long uid) { this.uid = uid; }
}
