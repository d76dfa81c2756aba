/*
 * Provides one process-wide Room database for the UserAdLog table and its DAO.
 */
package com.ad.adlib.report.userdb

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import com.soldetec.business.AppStartup

@Database(entities = [UserAdLog::class], version = 1, exportSchema = false)
abstract class UserAdLogDatabase : RoomDatabase() {
    abstract fun getUserAdLogDao(): UserAdLogDao

    companion object {

        /**
         * Built once, when the companion object is first accessed.
         */
        val instance: UserAdLogDatabase = run {
            val dbName: String = "db_topon_user_log"
            Room.databaseBuilder(AppStartup.getApplication(), UserAdLogDatabase::class.java, dbName)
                .allowMainThreadQueries()
                .addCallback(object : Callback() {
                    override fun onCreate(db: SupportSQLiteDatabase) {
                        super.onCreate(db)
                    }
                })
                .fallbackToDestructiveMigration()
                .build()
        }
    }
}
