/*
 * Caches users as rows of the USER table through greenDAO, keyed by their uid rather than by a
 * generated id. bindValues writes the nine columns and turns vip into 1 or 0, and readEntity reads
 * them back in the same order. The static bindText helper here is also used by the other DAOs to
 * write nullable strings.
 */
package com.zallefen.app.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zallefen.app.data.User;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import app.dao.DaoSession;

/** DAO for the users met in chats (table USER). */
public class UserDao extends AbstractDao<User, Long> {
    public static final String TABLENAME = "USER";

    public static class Properties {
        /**
         * Uid maps to _id as the primary key, so the row id comes from the uid set on the entity,
         * not from SQLite.
         */
        public final static Property Uid = new Property(0, long.class, "uid", true, "_id");
        public final static Property Ucode = new Property(1, String.class, "ucode", false, "UCODE");
        public final static Property Nick_name = new Property(2, String.class, "nick_name", false, "NICK_NAME");
        public final static Property Avatar_url = new Property(3, String.class, "avatar_url", false, "AVATAR_URL");
        public final static Property Gender = new Property(4, int.class, "gender", false, "GENDER");
        public final static Property Age = new Property(5, int.class, "age", false, "AGE");
        public final static Property Vip = new Property(6, boolean.class, "vip", false, "VIP");
        public final static Property Chat_price = new Property(7, int.class, "chat_price", false, "CHAT_PRICE");
        public final static Property Region_code = new Property(8, String.class, "region_code", false, "REGION_CODE");
    }

    public UserDao(DaoConfig config) {
        super(config);
    }

    public UserDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // VIP is an INTEGER column because SQLite has no boolean type.
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"USER\" (\"_id\" INTEGER PRIMARY KEY NOT NULL,"
                + "\"UCODE\" TEXT,\"NICK_NAME\" TEXT,\"AVATAR_URL\" TEXT,\"GENDER\" INTEGER NOT NULL,\"AGE\" INTEGER NOT NULL,"
                + "\"VIP\" INTEGER NOT NULL,\"CHAT_PRICE\" INTEGER NOT NULL,\"REGION_CODE\" TEXT);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, User entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getUid());
        bindText(stmt, 2, entity.getUcode());
        bindText(stmt, 3, entity.getNick_name());
        bindText(stmt, 4, entity.getAvatar_url());
        stmt.bindLong(5, entity.getGender());
        stmt.bindLong(6, entity.getAge());
        // Example: vip true is written as 1, and readEntity reads it back at offset + 6 as true,
        // because any nonzero value counts as true.
        stmt.bindLong(7, entity.isVip() ? 1 : 0);
        stmt.bindLong(8, entity.getChatPrice());
        bindText(stmt, 9, entity.getRegionCode());
    }

    /**
     * Binds value only when it is non-null. A null is left unbound and written as NULL, which
     * relies on clearBindings having run first on the reused statement.
     */
    static void bindText(DatabaseStatement stmt, int index, String value) {
        if (value != null) stmt.bindString(index, value);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, User entity) {
        // Wraps the Android statement so both overloads share one binding order.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.getLong(offset);
    }

    @Override
    public User readEntity(Cursor cursor, int offset) {
        User entity = new User();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, User entity, int offset) {
        // Reads the columns in the order bindValues binds them, starting at offset for callers
        // whose query puts other columns first.
        entity.setUid(cursor.getLong(offset));
        entity.setUcode(cursor.getString(offset + 1));
        entity.setNick_name(cursor.getString(offset + 2));
        entity.setAvatar_url(cursor.getString(offset + 3));
        entity.setGender(cursor.getInt(offset + 4));
        entity.setAge(cursor.getInt(offset + 5));
        entity.setVip(cursor.getInt(offset + 6) != 0);
        entity.setChatPrice(cursor.getInt(offset + 7));
        entity.setRegionCode(cursor.getString(offset + 8));
    }

    @Override
    protected final Long updateKeyAfterInsert(User entity, long rowId) {
        // Returns the uid already on the entity and ignores rowId, since the bound uid is the row
        // id in this INTEGER PRIMARY KEY table.
        return entity.getUid();
    }

    @Override
    public Long getKey(User entity) {
        return entity != null ? entity.getUid() : null;
    }

    @Override
    public boolean hasKey(User entity) {
        // Always true because uid is a primitive and cannot be null, so greenDAO treats every User
        // as already keyed.
        return true;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
