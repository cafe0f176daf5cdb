/*
 * Persists conversations in the CHAT_BOX table with greenDAO, keyed by an id the caller sets on
 * the entity rather than one SQLite generates. bindValues writes all seven columns in order.
 * readEntity(cursor, offset) creates an empty ChatBox and fills it through the three-argument
 * readEntity. All the key methods read that caller-set id.
 */
package com.zallefen.app.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zallefen.app.data.ChatBox;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import app.dao.DaoSession;

/** DAO for conversations (table CHAT_BOX); the id is the server's chat box id. */
public class ChatBoxDao extends AbstractDao<ChatBox, Long> {
    public static final String TABLENAME = "CHAT_BOX";

    public static class Properties {
        /**
         * The key is a primitive long, unlike the nullable keys of the other DAOs, so the row id
         * is never left for SQLite to choose.
         */
        public final static Property Id = new Property(0, long.class, "id", true, "_id");
        public final static Property Type = new Property(1, int.class, "type", false, "TYPE");
        public final static Property Unread_count = new Property(2, int.class, "unread_count", false, "UNREAD_COUNT");
        public final static Property Weight = new Property(3, int.class, "weight", false, "WEIGHT");
        public final static Property Update_time = new Property(4, long.class, "update_time", false, "UPDATE_TIME");
        public final static Property Additional_info = new Property(5, String.class, "additional_info", false, "ADDITIONAL_INFO");
        public final static Property Draft = new Property(6, int.class, "draft", false, "DRAFT");
    }

    public ChatBoxDao(DaoConfig config) {
        super(config);
    }

    public ChatBoxDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // _id is a plain INTEGER PRIMARY KEY without AUTOINCREMENT, so SQLite stores the bound id
        // as the row id.
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"CHAT_BOX\" (\"_id\" INTEGER PRIMARY KEY NOT NULL,"
                + "\"TYPE\" INTEGER NOT NULL,\"UNREAD_COUNT\" INTEGER NOT NULL,\"WEIGHT\" INTEGER NOT NULL,"
                + "\"UPDATE_TIME\" INTEGER NOT NULL,\"ADDITIONAL_INFO\" TEXT,\"DRAFT\" INTEGER NOT NULL);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CHAT_BOX\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ChatBox entity) {
        stmt.clearBindings();
        // The id is always bound. Inserting a ChatBox whose id already exists therefore fails on
        // the primary key unless greenDAO's insertOrReplace is used.
        stmt.bindLong(1, entity.getId());
        stmt.bindLong(2, entity.getType());
        stmt.bindLong(3, entity.getUnread_count());
        stmt.bindLong(4, entity.getWeight());
        stmt.bindLong(5, entity.getUpdate_time());
        // Uses UserDao's helper, so a null additional_info stays NULL after clearBindings.
        UserDao.bindText(stmt, 6, entity.getAdditional_info());
        stmt.bindLong(7, entity.getDraft());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ChatBox entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // No null check is needed because the column is NOT NULL.
        return cursor.getLong(offset);
    }

    @Override
    public ChatBox readEntity(Cursor cursor, int offset) {
        ChatBox entity = new ChatBox();
        // Filling through the three-argument overload keeps the column-to-field mapping in one
        // place.
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ChatBox entity, int offset) {
        entity.setId(cursor.getLong(offset));
        entity.setType(cursor.getInt(offset + 1));
        entity.setUnread_count(cursor.getInt(offset + 2));
        entity.setWeight(cursor.getInt(offset + 3));
        entity.setUpdate_time(cursor.getLong(offset + 4));
        entity.setAdditional_info(cursor.getString(offset + 5));
        entity.setDraft(cursor.getInt(offset + 6));
    }

    @Override
    protected final Long updateKeyAfterInsert(ChatBox entity, long rowId) {
        // Returns the entity's own id and ignores rowId; in a table keyed by INTEGER PRIMARY KEY
        // the bound id and the row id are the same value.
        return entity.getId();
    }

    @Override
    public Long getKey(ChatBox entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(ChatBox entity) {
        // Always true because the id is a primitive and cannot be null, so greenDAO treats every
        // ChatBox as already keyed.
        return true;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
