package com.ad.adlib.report.userdb

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

@Entity(tableName = "UserAdLog")
data class UserAdLog(
    @PrimaryKey(autoGenerate = true) val id: Int,
    @ColumnInfo(name = "content") val content: String?,
) {
    /**
     * Id 0 lets Room assign a new row id on insert; Room itself builds rows with the primary
     * constructor.
     */
    @Ignore
    constructor() : this(0, "")
}
