/*
 * Stores which user belongs to which chat box as CHAT_BOX_AND_USER rows through greenDAO's
 * AbstractDao. createTable and dropTable manage the table, and bindValues fills insert and update
 * statements in column order. readEntity reads a cursor row back. SQLite generates the row id, and
 * updateKeyAfterInsert writes it into the entity.
 */
package com.zallefen.app.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zallefen.app.data.ChatBoxAndUser;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import app.dao.DaoSession;

/** DAO for chat box members (table CHAT_BOX_AND_USER). */
public class ChatBoxAndUserDao extends AbstractDao<ChatBoxAndUser, Long> {
    public static final String TABLENAME = "CHAT_BOX_AND_USER";

    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Chatbox_id = new Property(1, long.class, "chatbox_id", false, "CHATBOX_ID");
        public final static Property Uid = new Property(2, long.class, "uid", false, "UID");
    }

    public ChatBoxAndUserDao(DaoConfig config) {
        super(config);
    }

    public ChatBoxAndUserDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // Only _id is unique, and nothing stops two rows with the same CHATBOX_ID and UID, so
        // inserting a pair twice gives a second row.
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"CHAT_BOX_AND_USER\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "\"CHATBOX_ID\" INTEGER NOT NULL,\"UID\" INTEGER NOT NULL);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CHAT_BOX_AND_USER\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ChatBoxAndUser entity) {
        // Clearing the reused statement first means a null id really stays NULL instead of keeping
        // the id bound for the previous entity.
        stmt.clearBindings();
        // Leaving a null key unbound lets the AUTOINCREMENT column assign the next id on insert.
        if (entity.getId() != null) stmt.bindLong(1, entity.getId());
        stmt.bindLong(2, entity.getChatbox_id());
        stmt.bindLong(3, entity.getUid());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ChatBoxAndUser entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Checks isNull first so a row without a key reads as null rather than as a number.
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public ChatBoxAndUser readEntity(Cursor cursor, int offset) {
        return new ChatBoxAndUser(readKey(cursor, offset), cursor.getLong(offset + 1), cursor.getLong(offset + 2));
    }

    @Override
    public void readEntity(Cursor cursor, ChatBoxAndUser entity, int offset) {
        // Reads the three columns in table order from offset: _id, CHATBOX_ID, then UID.
        entity.setId(readKey(cursor, offset));
        entity.setChatbox_id(cursor.getLong(offset + 1));
        entity.setUid(cursor.getLong(offset + 2));
    }

    @Override
    protected final Long updateKeyAfterInsert(ChatBoxAndUser entity, long rowId) {
        // Copies SQLite's new row id into the entity, so later updates and deletes find the row by
        // it.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ChatBoxAndUser entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(ChatBoxAndUser entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
