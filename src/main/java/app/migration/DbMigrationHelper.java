/*
 * Snapshots each listed table, lets the listener rebuild the schema, then refills each table from
 * its snapshot. Both loops share the configs list, so the second pass sees exactly the DAO classes
 * given. columns serves both as an existence check and as the source of the names to copy.
 */
package app.migration;

import android.database.Cursor;
import android.text.TextUtils;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Schema upgrade that keeps the data: each table is copied aside, all tables are dropped and made
 * again in the new form, then the columns both forms share are copied back.
 */
public final class DbMigrationHelper {

    public interface RecreateTablesListener {
        void onCreateAllTables(Database db, boolean ifNotExists);

        void onDropAllTables(Database db, boolean ifExists);
    }

    private DbMigrationHelper() {
    }

    @SafeVarargs
    public static void migrate(Database db, RecreateTablesListener listener, Class<? extends AbstractDao<?, ?>>... daoClasses) {
        List<DaoConfig> configs = new ArrayList<>();
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            DaoConfig config = new DaoConfig(db, daoClass);
            configs.add(config);
            // A table that does not exist yet, such as one new in this schema, gets no snapshot
            // and is left for the create step.
            if (columns(db, config.tablename).isEmpty()) continue;
            db.execSQL("DROP TABLE IF EXISTS \"" + config.tablename + "_TEMP\"");
            db.execSQL("CREATE TEMPORARY TABLE \"" + config.tablename + "_TEMP\" AS SELECT * FROM \"" + config.tablename + "\"");
        }
        // The snapshots are temporary tables, so dropping the listed tables leaves them in place.
        // Drop must run before create, because create is told not to use IF NOT EXISTS.
        listener.onDropAllTables(db, true);
        listener.onCreateAllTables(db, false);
        for (DaoConfig config : configs) {
            String temp = config.tablename + "_TEMP";
            List<String> old = columns(db, temp);
            if (old.isEmpty()) continue;
            List<String> kept = new ArrayList<>();
            // Example: old columns A, B, C and new columns A, B, D give A and B copied; D takes
            // its default value and the data in C is lost.
            for (String column : config.allColumns) {
                if (old.contains(column)) kept.add("\"" + column + "\"");
            }
            if (!kept.isEmpty()) {
                String cols = TextUtils.join(",", kept);
                db.execSQL("INSERT INTO \"" + config.tablename + "\" (" + cols + ") SELECT " + cols + " FROM \"" + temp + "\"");
            }
            db.execSQL("DROP TABLE \"" + temp + "\"");
        }
    }

    /** The columns of a table, none when it does not exist. */
    private static List<String> columns(Database db, String table) {
        try (Cursor cursor = db.rawQuery("SELECT * FROM \"" + table + "\" LIMIT 0", null)) {
            return Arrays.asList(cursor.getColumnNames());
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }
}
