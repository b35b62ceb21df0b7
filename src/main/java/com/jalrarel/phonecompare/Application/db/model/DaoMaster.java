/*
 * Owns the greenDAO schema for the six tables: it creates or drops them all, registers each DAO
 * class with the database and opens sessions that hand out the DAOs. OpenHelper creates the tables
 * in a new database file. DevOpenHelper handles a version change by dropping every table and
 * creating them again, which loses all stored rows. A DaoMaster must exist before newSession,
 * since the session reads the configs registered in its constructor.
 */
package com.jalrarel.phonecompare.Application.db.model;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 1): knows all DAOs.
*/
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Stored in the database file; opening a file with a lower version runs onUpgrade, which in
     * DevOpenHelper wipes all data.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        CacheDataDao.createTable(db, ifNotExists);
        OptionDao.createTable(db, ifNotExists);
        UserDao.createTable(db, ifNotExists);
        FavProductDao.createTable(db, ifNotExists);
        QuestionDao.createTable(db, ifNotExists);
        RecentSearchHistoryDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        CacheDataDao.dropTable(db, ifExists);
        OptionDao.dropTable(db, ifExists);
        UserDao.dropTable(db, ifExists);
        FavProductDao.dropTable(db, ifExists);
        QuestionDao.dropTable(db, ifExists);
        RecentSearchHistoryDao.dropTable(db, ifExists);
    }
    
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // ifNotExists is false because onCreate runs only on a database that has no tables
            // yet.
            createAllTables(db, false);
        }
    }
    
    /** Drops all tables on upgrade. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    public static DaoSession newDevSession(Context context, String name) {
        // Opens or creates the named database for writing, upgrading it first if its version is
        // older.
        Database db = new DevOpenHelper(context, name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }
    
    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }
    
    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Each registration builds the DaoConfig that DaoSession later looks up by DAO class; a
        // DAO left out here would have no config there.
        registerDaoClass(CacheDataDao.class);
        registerDaoClass(OptionDao.class);
        registerDaoClass(UserDao.class);
        registerDaoClass(FavProductDao.class);
        registerDaoClass(QuestionDao.class);
        registerDaoClass(RecentSearchHistoryDao.class);
    }
    
    @Override
    public DaoSession newSession() {
        // Session scope keeps one object per key, so loading the same row twice in a session
        // returns the same instance.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
    
}
