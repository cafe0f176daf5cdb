/*
 * Holds one chat message: a nullable store key, chat box, sender fields, type, text and a send
 * status. It moves through a Parcel as JSON via JsonParcel, so every non-transient field travels
 * without per-field code.
 */
package com.zallefen.app.data;

import android.os.Parcel;
import android.os.Parcelable;


/** A chat message (table SNAP, see greendao.SnapDao); ids above 0 are the server's, drafts and unsent ones are local. */
public class Snap implements Parcelable {
    /**
     * These are the status values kept in the status field, for example sending while the upload
     * runs and failed when it does not go through.
     */
    public static final int STATUS_SENT = 0, STATUS_SENDING = 1, STATUS_FAILED = 2, STATUS_DRAFT = 3;

    /**
     * The key is a boxed Long so that it can stay null until a key is given. getIdKey exposes the
     * raw value; getId maps null to 0.
     */
    private Long id;
    private long chatbox_id, owner_id, create_time;
    private int type, status, highest_role_type;
    private String text_content, owner_name, owner_head;
    /**
     * This field is transient, so Gson skips it. After a message crosses a Parcel, oppizeUser is
     * null and must be set again.
     */
    private transient User oppizeUser;

    public Snap() {
    }

    /**
     * This constructor fills every stored field except oppizeUser.
     */
    public Snap(Long id, long chatbox_id, int type, int status, String text_content, long create_time,
                long owner_id, String owner_name, String owner_head, int highest_role_type) {
        this.id = id;
        this.chatbox_id = chatbox_id;
        this.type = type;
        this.status = status;
        this.text_content = text_content;
        this.create_time = create_time;
        this.owner_id = owner_id;
        this.owner_name = owner_name;
        this.owner_head = owner_head;
        this.highest_role_type = highest_role_type;
    }

    /**
     * Returns 0 for a message with no key yet, so callers never unbox null.
     */
    public long getId() { return id == null ? 0 : id; }
    /**
     * Returns the raw key, including null, for code that needs to tell an unset key apart.
     */
    public Long getIdKey() { return id; }
    public void setId(Long id) { this.id = id; }
    public long getChatbox_id() { return chatbox_id; }
    public void setChatbox_id(long chatbox_id) { this.chatbox_id = chatbox_id; }
    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public int getStatus() { return status; }
    public void setStatus(int status) { this.status = status; }
    public String getText_content() { return text_content; }
    public void setText_content(String text_content) { this.text_content = text_content; }
    public long getCreate_time() { return create_time; }
    public void setCreate_time(long create_time) { this.create_time = create_time; }
    /**
     * The ownerId accessors read and write the owner_id field.
     */
    public long getOwnerId() { return owner_id; }
    public void setOwnerId(long ownerId) { this.owner_id = ownerId; }
    public String getOwner_name() { return owner_name; }
    public void setOwner_name(String owner_name) { this.owner_name = owner_name; }
    public String getOwner_head() { return owner_head; }
    public void setOwner_head(String owner_head) { this.owner_head = owner_head; }
    public int getHighest_role_type() { return highest_role_type; }
    public void setHighest_role_type(int highest_role_type) { this.highest_role_type = highest_role_type; }
    public User getOppizeUser() { return oppizeUser; }
    public void setOppizeUser(User oppizeUser) { this.oppizeUser = oppizeUser; }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The whole message is written as one JSON string. Fields added later travel automatically
        // unless they are transient.
        JsonParcel.write(dest, this);
    }

    /**
     * This CREATOR parses the JSON written by writeToParcel back into a Snap.
     */
    public static final Creator<Snap> CREATOR = JsonParcel.creator(Snap.class);
}
