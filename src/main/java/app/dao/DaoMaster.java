/*
 * Defines the five-table chat store schema for greenDAO. Static helpers create or drop every
 * table, the constructor registers each DAO class so its config is built, and newSession hands
 * those configs to a DaoSession. OpenHelper opens the database at SCHEMA_VERSION and creates the
 * tables when the database is first created.
 */
package app.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.zallefen.app.greendao.BuddyRequestDao;
import com.zallefen.app.greendao.ChatBoxAndUserDao;
import com.zallefen.app.greendao.ChatBoxDao;
import com.zallefen.app.greendao.SnapDao;
import com.zallefen.app.greendao.UserDao;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/** The chat store's schema: its five tables and their DAOs. */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to both the master and the open helper; raising it makes SQLite treat an existing
     * older database as needing an upgrade.
     */
    public static final int SCHEMA_VERSION = 1;

    public static void createAllTables(Database db, boolean ifNotExists) {
        BuddyRequestDao.createTable(db, ifNotExists);
        ChatBoxDao.createTable(db, ifNotExists);
        ChatBoxAndUserDao.createTable(db, ifNotExists);
        SnapDao.createTable(db, ifNotExists);
        UserDao.createTable(db, ifNotExists);
    }

    public static void dropAllTables(Database db, boolean ifExists) {
        BuddyRequestDao.dropTable(db, ifExists);
        ChatBoxDao.dropTable(db, ifExists);
        ChatBoxAndUserDao.dropTable(db, ifExists);
        SnapDao.dropTable(db, ifExists);
        UserDao.dropTable(db, ifExists);
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(BuddyRequestDao.class);
        registerDaoClass(ChatBoxDao.class);
        registerDaoClass(ChatBoxAndUserDao.class);
        registerDaoClass(SnapDao.class);
        registerDaoClass(UserDao.class);
    }

    @Override
    public DaoSession newSession() {
        // Session identity scope means that within one session, loading the same key returns the
        // same cached entity object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            // ifNotExists is false because onCreate runs only for a newly created database, which
            // has no tables yet.
            createAllTables(db, false);
        }
    }
}
