/*
 * Provides one Room database file, db_topon_log, holding TopOnLog rows, and exposes its DAO
 * through getDao.
 */
package com.ad.adlib.report.db

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import com.soldetec.business.AppStartup

@Database(entities = arrayOf(TopOnLog::class), version = 1, exportSchema = false)
abstract class TopOnLogDatabase : RoomDatabase() {
    companion object {
        /**
         * Built once when the companion loads, using the application from AppStartup. Main-thread
         * queries are allowed, so the non-suspend insert and delete do not throw there. A version
         * change drops and recreates the table instead of migrating it.
         */
        val instance: TopOnLogDatabase = Room.databaseBuilder(
            AppStartup.getApplication(),
            TopOnLogDatabase::class.java, "db_topon_log"
        ).allowMainThreadQueries()
            .addCallback(object : Callback() {
                override fun onCreate(db: SupportSQLiteDatabase) {
                    super.onCreate(db)
                }
            })
            .fallbackToDestructiveMigration()
            .build()
    }

    public abstract fun getDao(): TopOnLogDao
}
