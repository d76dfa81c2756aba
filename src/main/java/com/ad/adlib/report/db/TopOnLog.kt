package com.ad.adlib.report.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

@Entity(
    tableName = "TopOnLog"
)
data class TopOnLog(
    @PrimaryKey(autoGenerate = true)
    val id: Int,
    @ColumnInfo(name = "content")
    val content: String?
) {
    /**
     * On insert, Room treats the id 0 from this constructor as unset and assigns a key.
     */
    @Ignore
    constructor() : this(0, "")

    override fun toString(): String {
        return "TopOnLog(" +
                "id=" + id +
                ", content=" + content +
                ')'
    }


}
