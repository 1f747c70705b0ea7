package com.ralnezo.callblocker.database

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import app.blacklist.data.BlacklistDao
import app.callblock.data.BlockLogDao
import app.whitelist.data.WhitelistDao

/**
 * The app's Room database: the blacklist, the whitelist and the log of blocked calls. Its
 * implementation, Database_Impl, is written by hand in place of Room's annotation processor.
 */
abstract class Database : RoomDatabase() {
    abstract fun blacklistDao(): BlacklistDao

    abstract fun whitelistDao(): WhitelistDao

    abstract fun blockLogDao(): BlockLogDao

    companion object {
        /**
         * Volatile, so the check outside the lock sees an instance fully built on another thread.
         */
        @Volatile
        private var instance: Database? = null

        @JvmStatic
        fun getInstance(context: Context): Database = instance ?: synchronized(this) {
            instance ?: Room.databaseBuilder(context.applicationContext, Database::class.java, "call_blocker.db")
                .build().also { instance = it }
        }
    }
}
