/*
 * Holds the history database's schema version and registers HistoryLocationDao, which fills the
 * daoConfigMap that every session is built from. OpenHelper creates the tables when the database
 * is first made. DevOpenHelper handles any version change by dropping and recreating the tables,
 * so stored history is lost on upgrade.
 */
package com.velvilin.onlinebookedcar.dao.greendao.gen;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * greenDAO master of the history database: schema version, table creation and sessions.
 */
public class HistoryLocationDaoMaster extends AbstractDaoMaster {

    /**
     * Raising this value makes DevOpenHelper.onUpgrade drop and recreate the table, which discards
     * all saved locations.
     */
    public static final int SCHEMA_VERSION = 1;

    public static void createAllTables(Database db, boolean ifNotExists) {
        HistoryLocationDao.createTable(db, ifNotExists);
    }

    public static void dropAllTables(Database db, boolean ifExists) {
        HistoryLocationDao.dropTable(db, ifExists);
    }

    public HistoryLocationDaoMaster(SQLiteDatabase db) {
        // Wraps the Android SQLiteDatabase in greenDAO's Database type.
        this(new StandardDatabase(db));
    }

    public HistoryLocationDaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Registration puts the DAO's config into daoConfigMap. The session constructor looks that
        // config up, and without registration the lookup returns null.
        registerDaoClass(HistoryLocationDao.class);
    }

    @Override
    public HistoryLocationDaoSession newSession() {
        // The default Session identity scope makes a row loaded twice within one session resolve
        // to the same object.
        return new HistoryLocationDaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public HistoryLocationDaoSession newSession(IdentityScopeType type) {
        return new HistoryLocationDaoSession(db, type, daoConfigMap);
    }

    /** Creates the tables when the database is first made. */
    public abstract static class OpenHelper extends DatabaseOpenHelper {

        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            // Passing false here means the table must not exist yet, as is the case in a freshly
            // created database.
            createAllTables(db, false);
        }
    }

    /** Drops and recreates all tables on a schema version change. */
    public static class DevOpenHelper extends OpenHelper {

        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // With ifExists true, a missing table is ignored instead of causing an error.
            dropAllTables(db, true);
            onCreate(db);
        }
    }
}
