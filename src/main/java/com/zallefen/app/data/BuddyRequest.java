/*
 * The full constructor fills every field at once; afterwards only id has a setter, so the other
 * values stay as built.
 */
package com.zallefen.app.data;

/** A friend request (table BUDDY_REQUEST, see greendao.BuddyRequestDao). */
public class BuddyRequest {
    private Long id;
    private long uid, create_time;
    private int status;
    private String msg;

    public BuddyRequest() {
    }

    /**
     * Arguments run id, uid, status, msg, create_time, not in field order.
     */
    public BuddyRequest(Long id, long uid, int status, String msg, long create_time) {
        this.id = id;
        this.uid = uid;
        this.status = status;
        this.msg = msg;
        this.create_time = create_time;
    }

    public Long getId() { return id; }
    public void setId(Long id) { this.id = id; }
    public long getUid() { return uid; }
    public int getStatus() { return status; }
    public String getMsg() { return msg; }
    public long getCreate_time() { return create_time; }
}
