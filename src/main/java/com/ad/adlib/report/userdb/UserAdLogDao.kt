/*
 * Room access to UserAdLog rows: blocking insert (replacing on key conflict) and delete, plus
 * suspending reads of up to count rows and of the total row count.
 */
package com.ad.adlib.report.userdb

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface UserAdLogDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(userLog: UserAdLog)

    @Delete
    fun delete(userLog: UserAdLog)

    @Query("select * from UserAdLog limit :count")
    suspend fun getLogs(count: Int): List<UserAdLog>

    @Query("select count(*) from UserAdLog ")
    suspend fun countLogs(): Int
}
