/*
 * Opens the greenDAO database and, whenever the schema version changes, hands the upgrade to
 * DbMigrationHelper for the five listed DAO tables. It passes callbacks that let the helper create
 * and drop every table through DaoMaster.
 */
package app.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.zallefen.app.greendao.BuddyRequestDao;
import com.zallefen.app.greendao.ChatBoxAndUserDao;
import com.zallefen.app.greendao.ChatBoxDao;
import com.zallefen.app.greendao.SnapDao;
import com.zallefen.app.greendao.UserDao;

import org.greenrobot.greendao.database.Database;

import app.dao.DaoMaster;
import app.migration.DbMigrationHelper;

public class GreenDaoOpenHelper extends DaoMaster.OpenHelper {

    public GreenDaoOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
		// The same migration runs for any oldVersion/newVersion pair. Table definitions come from
		// DaoMaster through the listener below, and the trailing varargs name the DAO classes
		// whose tables the helper handles.
		DbMigrationHelper.migrate(db, new DbMigrationHelper.RecreateTablesListener() {
			@Override
			public void onCreateAllTables(Database db, boolean ifNotExists) {
				DaoMaster.createAllTables(db, ifNotExists);
			}

			@Override
			public void onDropAllTables(Database db, boolean ifExists) {
				DaoMaster.dropAllTables(db, ifExists);
			}
		}, ChatBoxDao.class, ChatBoxAndUserDao.class, BuddyRequestDao.class, SnapDao.class, UserDao.class);
    }
}
