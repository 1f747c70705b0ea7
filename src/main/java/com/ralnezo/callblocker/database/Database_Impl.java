/*
 * Builds the open helper that creates the three tables, registers them with Room's invalidation
 * tracker, and hands out one DAO of each kind per database. On each open the helper stores the
 * SQLite database and starts the tracker, which observed queries such as the blacklist's LiveData
 * need in order to run again after writes.
 */
package com.ralnezo.callblocker.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.blacklist.data.BlacklistDao;
import app.blacklist.data.BlacklistDaoImpl;
import app.callblock.data.BlockLogDao;
import app.callblock.data.BlockLogDaoImpl;
import app.whitelist.data.WhitelistDao;
import app.whitelist.data.WhitelistDaoImpl;

/**
 * Room implementation of {@link Database}, written by hand in the shape Room's annotation
 * processor generates: the schema of the three tables and one DAO of each kind.
 */
public final class Database_Impl extends Database {
    /**
     * Each is created on its first request by the synchronized getters below and reused
     * afterwards.
     */
    private BlacklistDao blacklistDao;
    private WhitelistDao whitelistDao;
    private BlockLogDao blockLogDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Schema version 1; RoomOpenHelper calls createAllTables when the database file is new.
        RoomOpenHelper.Delegate delegate = new RoomOpenHelper.Delegate(1) {
            @Override
            protected void createAllTables(SupportSQLiteDatabase db) {
                // Both number lists key on the number itself, so each number is stored at most
                // once per list, while one number may sit on both lists.
                db.execSQL("CREATE TABLE IF NOT EXISTS `blacklist` (`number` TEXT NOT NULL, PRIMARY KEY(`number`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `whitelist` (`number` TEXT NOT NULL, PRIMARY KEY(`number`))");
                // The log keys on logDate, so two entries with the same date value cannot both be
                // stored.
                db.execSQL("CREATE TABLE IF NOT EXISTS `call_block_log_table` (`phoneNumber` TEXT NOT NULL, `logDate` INTEGER NOT NULL, PRIMARY KEY(`logDate`))");
            }

            @Override
            protected void dropAllTables(SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `blacklist`");
                db.execSQL("DROP TABLE IF EXISTS `whitelist`");
                db.execSQL("DROP TABLE IF EXISTS `call_block_log_table`");
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase db) {
            }

            @Override
            protected void onOpen(SupportSQLiteDatabase db) {
                // Room's query methods work through mDatabase, and the tracker must be set up here
                // before any table change can be reported to observers.
                mDatabase = db;
                internalInitInvalidationTracker(db);
            }
        };
        SupportSQLiteOpenHelper.Configuration helperConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(new RoomOpenHelper(configuration, delegate, "call_blocker_schema_1"))
                .build();
        return configuration.sqliteOpenHelperFactory.create(helperConfig);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // These names must match the tables that DAOs pass to createLiveData, such as blacklist,
        // or that LiveData is never refreshed.
        return new InvalidationTracker(this, "blacklist", "whitelist", "call_block_log_table");
    }

    @Override
    public void clearAllTables() {
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        // The three deletes commit together or not at all.
        runInTransaction(() -> {
            db.execSQL("DELETE FROM `blacklist`");
            db.execSQL("DELETE FROM `whitelist`");
            db.execSQL("DELETE FROM `call_block_log_table`");
        });
    }

    @Override
    public synchronized BlacklistDao blacklistDao() {
        // Synchronized on the database, the check and the creation happen as one step, so
        // concurrent callers get the same DAO.
        if (blacklistDao == null) {
            blacklistDao = new BlacklistDaoImpl(this);
        }
        return blacklistDao;
    }

    @Override
    public synchronized WhitelistDao whitelistDao() {
        if (whitelistDao == null) {
            whitelistDao = new WhitelistDaoImpl(this);
        }
        return whitelistDao;
    }

    @Override
    public synchronized BlockLogDao blockLogDao() {
        if (blockLogDao == null) {
            blockLogDao = new BlockLogDaoImpl(this);
        }
        return blockLogDao;
    }
}
