package db;

import com.zallefen.app.ZallefenApplication;
import com.zallefen.app.data.ChatBox;
import com.zallefen.app.data.ChatBoxAndUser;
import com.zallefen.app.data.Snap;
import com.zallefen.app.data.User;
import com.zallefen.app.data.event.ZallefenEventChatSnapUnreadCountChanged;
import com.zallefen.app.greendao.ChatBoxAndUserDao;
import com.zallefen.app.greendao.SnapDao;

import org.greenrobot.greendao.identityscope.IdentityScopeType;

import java.util.List;

import app.dao.DaoMaster;
import app.dao.DaoSession;
import app.database.GreenDaoOpenHelper;

/**
 * The local chat store (greenDAO): one database per signed-in uid, opened on first use and
 * reopened when the uid changes.
 */
public class DbManager {
    private static final DbManager INSTANCE = new DbManager();

    private long openUid = -1;
    private GreenDaoOpenHelper helper;
    private DaoSession daoSession;

    public static DbManager getInstance() {
        return INSTANCE;
    }

    public synchronized DaoSession getDaoSession() {
        long uid = ZallefenApplication.getInstance().getUid();
        if (daoSession == null || uid != openUid) {
            if (helper != null) helper.close();
            helper = new GreenDaoOpenHelper(ZallefenApplication.getInstance(), "zallefen_chat_" + uid + ".db", null);
            daoSession = new DaoMaster(helper.getWritableDb()).newSession(IdentityScopeType.None);
            openUid = uid;
        }
        return daoSession;
    }

    /** Deletes the boxes with their messages and members. */
    public void deleteChatBoxes(List<ChatBox> boxes) {
        DaoSession s = getDaoSession();
        for (ChatBox box : boxes) {
            s.getSnapDao().queryBuilder().where(SnapDao.Properties.Chatbox_id.eq(box.getId())).buildDelete().executeDeleteWithoutDetachingEntities();
            s.getChatBoxAndUserDao().queryBuilder().where(ChatBoxAndUserDao.Properties.Chatbox_id.eq(box.getId())).buildDelete().executeDeleteWithoutDetachingEntities();
            s.getChatBoxDao().deleteByKey(box.getId());
        }
    }

    public void saveUser(User user) {
        if (user != null && user.getUid() > 0) getDaoSession().getUserDao().insertOrReplace(user);
    }

    /** Marks a box as holding a draft (the typed text is kept as a draft snap). */
    public void markDraft(long chatBoxId) {
        ChatBox box = getDaoSession().getChatBoxDao().load(chatBoxId);
        if (box != null) {
            box.setDraft(1);
            getDaoSession().getChatBoxDao().update(box);
        }
    }

    public void updateLastTime(long chatBoxId, long time) {
        ChatBox box = getDaoSession().getChatBoxDao().load(chatBoxId);
        if (box != null) {
            box.setUpdate_time(time);
            getDaoSession().getChatBoxDao().update(box);
        }
    }

    /** A read box: its unread count back to 0, and the conversation list and tab badge told. */
    public synchronized void clearUnread(long chatBoxId) {
        ChatBox box = getDaoSession().getChatBoxDao().load(chatBoxId);
        if (box != null) {
            box.setUnread_count(0);
            getDaoSession().getChatBoxDao().update(box);
        }
        ZallefenApplication.getEventBus().post(new ZallefenEventChatSnapUnreadCountChanged());
    }

    /** The box with this id, stored (with these members) when new. */
    public synchronized ChatBox saveChatBox(ChatBox box, long... members) {
        DaoSession s = getDaoSession();
        ChatBox stored = s.getChatBoxDao().load(box.getId());
        if (stored == null) {
            s.getChatBoxDao().insert(box);
            stored = box;
        }
        for (long uid : members) {
            if (s.getChatBoxAndUserDao().queryBuilder().where(ChatBoxAndUserDao.Properties.Chatbox_id.eq(box.getId()),
                    ChatBoxAndUserDao.Properties.Uid.eq(uid)).count() == 0) {
                s.getChatBoxAndUserDao().insert(new ChatBoxAndUser(null, box.getId(), uid));
            }
        }
        return stored;
    }

    /**
     * Stores a message from the server: the box (made with its members when new) moves up with
     * the message's time, and a new message from another user counts as unread. Returns the box.
     */
    public synchronized ChatBox saveSnap(Snap snap, long myUid, long... members) {
        DaoSession s = getDaoSession();
        ChatBox box = saveChatBox(new ChatBox(snap.getChatbox_id(), 0, 0, 0, 0, null, 0), members);
        boolean isNew = s.getSnapDao().load(snap.getId()) == null;
        s.getSnapDao().insertOrReplace(snap);
        if (isNew && snap.getOwnerId() != myUid) box.setUnread_count(box.getUnread_count() + 1);
        box.setUpdate_time(Math.max(box.getUpdate_time(), snap.getCreate_time()));
        s.getChatBoxDao().update(box);
        return box;
    }
}
