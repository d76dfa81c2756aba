/*
 * Room access to TopOnLog rows: count them, read a limited batch, insert and delete.
 */
package com.ad.adlib.report.db

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface TopOnLogDao {

    /**
     * With no ORDER BY, SQLite decides which rows fill the limit.
     */
    @Query("select * from TopOnLog limit :count")
    suspend fun queryLogs(count: Int): List<TopOnLog>

    @Query("select count(*) from TopOnLog ")
    suspend fun countLogs(): Int

    /**
     * REPLACE overwrites any row with the same id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(log: TopOnLog)

    @Delete
    fun delete(entity: TopOnLog)
}
