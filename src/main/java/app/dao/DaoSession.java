/*
 * Holds one DAO per chat entity for one session. The constructor copies each DAO's config from the
 * master's map, gives the copy its own identity scope and builds the DAO from it. It then
 * registers the DAO under its entity class, so the session's generic entity methods can route to
 * it. The getters hand out the same five DAO instances for the session's lifetime.
 */
package app.dao;

import com.zallefen.app.data.BuddyRequest;
import com.zallefen.app.data.ChatBox;
import com.zallefen.app.data.ChatBoxAndUser;
import com.zallefen.app.data.Snap;
import com.zallefen.app.data.User;
import com.zallefen.app.greendao.BuddyRequestDao;
import com.zallefen.app.greendao.ChatBoxAndUserDao;
import com.zallefen.app.greendao.ChatBoxDao;
import com.zallefen.app.greendao.SnapDao;
import com.zallefen.app.greendao.UserDao;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/** The DAOs of one open chat store. */
public class DaoSession extends AbstractDaoSession {
    private final BuddyRequestDao buddyRequestDao;
    private final ChatBoxDao chatBoxDao;
    private final ChatBoxAndUserDao chatBoxAndUserDao;
    private final SnapDao snapDao;
    private final UserDao userDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        // Each DAO class must already be in daoConfigMap, and DaoMaster registers all five; if one
        // were absent, map.get would return null and the clone would fail.
        buddyRequestDao = new BuddyRequestDao(config(daoConfigMap, BuddyRequestDao.class, type), this);
        chatBoxDao = new ChatBoxDao(config(daoConfigMap, ChatBoxDao.class, type), this);
        chatBoxAndUserDao = new ChatBoxAndUserDao(config(daoConfigMap, ChatBoxAndUserDao.class, type), this);
        snapDao = new SnapDao(config(daoConfigMap, SnapDao.class, type), this);
        userDao = new UserDao(config(daoConfigMap, UserDao.class, type), this);
        registerDao(BuddyRequest.class, buddyRequestDao);
        registerDao(ChatBox.class, chatBoxDao);
        registerDao(ChatBoxAndUser.class, chatBoxAndUserDao);
        registerDao(Snap.class, snapDao);
        registerDao(User.class, userDao);
    }

    private static DaoConfig config(Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> map, Class<?> dao, IdentityScopeType type) {
        // Cloning keeps the identity scope created here private to this session, so two sessions
        // never share cached entities through the master's config.
        DaoConfig config = map.get(dao).clone();
        config.initIdentityScope(type);
        return config;
    }

    public BuddyRequestDao getBuddyRequestDao() { return buddyRequestDao; }
    public ChatBoxDao getChatBoxDao() { return chatBoxDao; }
    public ChatBoxAndUserDao getChatBoxAndUserDao() { return chatBoxAndUserDao; }
    public SnapDao getSnapDao() { return snapDao; }
    public UserDao getUserDao() { return userDao; }
}
