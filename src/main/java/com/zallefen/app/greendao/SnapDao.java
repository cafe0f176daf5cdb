/*
 * Stores chat messages as SNAP rows through greenDAO. bindValues writes the ten columns into
 * insert and update statements, and readEntity fills a new or given Snap from a cursor row. The
 * key methods tie the table's generated _id to the entity. The key is read through getIdKey but
 * written through setId, both by readEntity and by updateKeyAfterInsert after SQLite assigns the
 * row id on insert.
 */
package com.zallefen.app.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zallefen.app.data.Snap;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import app.dao.DaoSession;

/** DAO for chat messages (table SNAP). */
public class SnapDao extends AbstractDao<Snap, Long> {
    public static final String TABLENAME = "SNAP";

    public static class Properties {
        /**
         * An ordinal is the cursor column counted from offset and one less than the bind index:
         * Owner_name is ordinal 7, read at offset + 7 and bound at 8.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Chatbox_id = new Property(1, long.class, "chatbox_id", false, "CHATBOX_ID");
        public final static Property Type = new Property(2, int.class, "type", false, "TYPE");
        public final static Property Status = new Property(3, int.class, "status", false, "STATUS");
        public final static Property Text_content = new Property(4, String.class, "text_content", false, "TEXT_CONTENT");
        public final static Property Create_time = new Property(5, long.class, "create_time", false, "CREATE_TIME");
        public final static Property Owner_id = new Property(6, long.class, "owner_id", false, "OWNER_ID");
        public final static Property Owner_name = new Property(7, String.class, "owner_name", false, "OWNER_NAME");
        public final static Property Owner_head = new Property(8, String.class, "owner_head", false, "OWNER_HEAD");
        public final static Property Highest_role_type = new Property(9, int.class, "highest_role_type", false, "HIGHEST_ROLE_TYPE");
    }

    public SnapDao(DaoConfig config) {
        super(config);
    }

    public SnapDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // Each message gets its own AUTOINCREMENT _id. CHATBOX_ID links it to a conversation, but
        // no foreign key is declared for it.
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"SNAP\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "\"CHATBOX_ID\" INTEGER NOT NULL,\"TYPE\" INTEGER NOT NULL,\"STATUS\" INTEGER NOT NULL,\"TEXT_CONTENT\" TEXT,"
                + "\"CREATE_TIME\" INTEGER NOT NULL,\"OWNER_ID\" INTEGER NOT NULL,\"OWNER_NAME\" TEXT,\"OWNER_HEAD\" TEXT,"
                + "\"HIGHEST_ROLE_TYPE\" INTEGER NOT NULL);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SNAP\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Snap entity) {
        // Needed because text_content, owner_name and owner_head are only bound when non-null;
        // without the clear, a reused statement would keep the previous message's strings.
        stmt.clearBindings();
        // Leaving the key unbound when null lets SQLite assign the next id on insert.
        if (entity.getIdKey() != null) stmt.bindLong(1, entity.getIdKey());
        stmt.bindLong(2, entity.getChatbox_id());
        stmt.bindLong(3, entity.getType());
        stmt.bindLong(4, entity.getStatus());
        UserDao.bindText(stmt, 5, entity.getText_content());
        stmt.bindLong(6, entity.getCreate_time());
        stmt.bindLong(7, entity.getOwnerId());
        UserDao.bindText(stmt, 8, entity.getOwner_name());
        UserDao.bindText(stmt, 9, entity.getOwner_head());
        stmt.bindLong(10, entity.getHighest_role_type());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Snap entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null for a NULL _id, and readEntity passes that null on to setId.
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public Snap readEntity(Cursor cursor, int offset) {
        // Builds an empty Snap and fills every field through the three-argument readEntity, so the
        // column order is defined once for reading.
        Snap entity = new Snap();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Snap entity, int offset) {
        entity.setId(readKey(cursor, offset));
        entity.setChatbox_id(cursor.getLong(offset + 1));
        entity.setType(cursor.getInt(offset + 2));
        entity.setStatus(cursor.getInt(offset + 3));
        entity.setText_content(cursor.getString(offset + 4));
        entity.setCreate_time(cursor.getLong(offset + 5));
        entity.setOwnerId(cursor.getLong(offset + 6));
        entity.setOwner_name(cursor.getString(offset + 7));
        entity.setOwner_head(cursor.getString(offset + 8));
        entity.setHighest_role_type(cursor.getInt(offset + 9));
    }

    @Override
    protected final Long updateKeyAfterInsert(Snap entity, long rowId) {
        // Records SQLite's new row id on the entity, so getKey and hasKey see it on the next
        // update or delete.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Snap entity) {
        return entity != null ? entity.getIdKey() : null;
    }

    @Override
    public boolean hasKey(Snap entity) {
        // greenDAO's save() inserts a Snap whose key is still null and updates one that already
        // has a key.
        return entity.getIdKey() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
