package com.zallefen.app.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.zallefen.app.greendao.ChatBoxAndUserDao;
import com.zallefen.app.greendao.SnapDao;

import java.util.List;

import db.DbManager;

/**
 * A conversation (table CHAT_BOX, see greendao.ChatBoxDao). type: 0 chat, 5 system notices,
 * 100 customer service, 101 VIP, 102 ads; the last three are list entries only, never stored.
 * Its members are ChatBoxAndUser rows, its messages Snap rows.
 */
public class ChatBox implements Parcelable {
    private long id;
    private int type, unread_count, weight, draft;
    private long update_time;
    private String additional_info;
    private transient Snap lastSnap;

    public ChatBox() {
    }

    public ChatBox(long id, int type, int unread_count, int weight, long update_time, String additional_info, int draft) {
        this.id = id;
        this.type = type;
        this.unread_count = unread_count;
        this.weight = weight;
        this.update_time = update_time;
        this.additional_info = additional_info;
        this.draft = draft;
    }

    /** The member who is not myUid, with the profile kept in the local store. */
    public User getSingleUser(long myUid) {
        List<ChatBoxAndUser> members = DbManager.getInstance().getDaoSession().getChatBoxAndUserDao().queryBuilder()
                .where(ChatBoxAndUserDao.Properties.Chatbox_id.eq(id), ChatBoxAndUserDao.Properties.Uid.notEq(myUid))
                .limit(1).list();
        if (members.isEmpty()) return null;
        User user = DbManager.getInstance().getDaoSession().getUserDao().load(members.get(0).getUid());
        return user != null ? user : new User(members.get(0).getUid());
    }

    /** The newest stored message of this box, drafts left out. */
    public Snap loadLastSnapData() {
        List<Snap> last = DbManager.getInstance().getDaoSession().getSnapDao().queryBuilder()
                .where(SnapDao.Properties.Chatbox_id.eq(id), SnapDao.Properties.Status.notEq(Snap.STATUS_DRAFT))
                .orderDesc(SnapDao.Properties.Create_time, SnapDao.Properties.Id).limit(1).list();
        return last.isEmpty() ? null : last.get(0);
    }

    public void setLastInfoData() {
        lastSnap = loadLastSnapData();
    }

    /** A chat shows in the list once it holds a message or a draft; the special entries always. */
    public boolean showChatBox() {
        return type != 0 || lastSnap != null || draft != 0;
    }

    public Snap getLastSnap() { return lastSnap; }
    public long getId() { return id; }
    public void setId(long id) { this.id = id; }
    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public int getUnread_count() { return unread_count; }
    public void setUnread_count(int unread_count) { this.unread_count = unread_count; }
    public int getWeight() { return weight; }
    public void setWeight(int weight) { this.weight = weight; }
    public long getUpdate_time() { return update_time; }
    public void setUpdate_time(long update_time) { this.update_time = update_time; }
    public String getAdditional_info() { return additional_info; }
    public void setAdditional_info(String additional_info) { this.additional_info = additional_info; }
    public int getDraft() { return draft; }
    public void setDraft(int draft) { this.draft = draft; }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        JsonParcel.write(dest, this);
    }

    public static final Creator<ChatBox> CREATOR = JsonParcel.creator(ChatBox.class);
}
