/*
 * Maps BuddyRequest objects to rows of the BUDDY_REQUEST table for greenDAO. The static methods
 * create and drop the table. bindValues writes an entity into a reused insert or update statement,
 * and the readEntity methods rebuild entities from a query cursor. The key is a nullable Long that
 * SQLite assigns on insert through the AUTOINCREMENT column, and updateKeyAfterInsert then copies
 * it back into the entity.
 */
package com.zallefen.app.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zallefen.app.data.BuddyRequest;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import app.dao.DaoSession;

/** DAO for friend requests (table BUDDY_REQUEST). */
public class BuddyRequestDao extends AbstractDao<BuddyRequest, Long> {
    public static final String TABLENAME = "BUDDY_REQUEST";

    /**
     * Each Property's ordinal is its column's place in a cursor row counted from the offset, and
     * one less than its bind index: Msg has ordinal 3, so it is read from offset + 3 and bound at
     * index 4.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Uid = new Property(1, long.class, "uid", false, "UID");
        public final static Property Status = new Property(2, int.class, "status", false, "STATUS");
        public final static Property Msg = new Property(3, String.class, "msg", false, "MSG");
        public final static Property Create_time = new Property(4, long.class, "create_time", false, "CREATE_TIME");
    }

    public BuddyRequestDao(DaoConfig config) {
        super(config);
    }

    public BuddyRequestDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"BUDDY_REQUEST\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "\"UID\" INTEGER NOT NULL,\"STATUS\" INTEGER NOT NULL,\"MSG\" TEXT,\"CREATE_TIME\" INTEGER NOT NULL);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BUDDY_REQUEST\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BuddyRequest entity) {
        // Clearing first matters because the statement is reused: a null id or msg is then left
        // unbound and written as NULL rather than as the previous entity's value.
        stmt.clearBindings();
        // A null id stays NULL, so SQLite picks the next row id for the new row.
        if (entity.getId() != null) stmt.bindLong(1, entity.getId());
        stmt.bindLong(2, entity.getUid());
        stmt.bindLong(3, entity.getStatus());
        UserDao.bindText(stmt, 4, entity.getMsg());
        stmt.bindLong(5, entity.getCreate_time());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, BuddyRequest entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public BuddyRequest readEntity(Cursor cursor, int offset) {
        // The constructor arguments follow the ordinals in Properties, from _id at offset through
        // CREATE_TIME at offset + 4, the same order in which bindValues binds them.
        return new BuddyRequest(readKey(cursor, offset), cursor.getLong(offset + 1), cursor.getInt(offset + 2),
                cursor.getString(offset + 3), cursor.getLong(offset + 4));
    }

    @Override
    public void readEntity(Cursor cursor, BuddyRequest entity, int offset) {
        entity.setId(readKey(cursor, offset));
    }

    @Override
    protected final Long updateKeyAfterInsert(BuddyRequest entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(BuddyRequest entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(BuddyRequest entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
