package models

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A row of note_table, with the columns MyDatabase_Impl creates and validates.
 */
@Entity(tableName = "note_table")
data class MediaEntity(
    @PrimaryKey(autoGenerate = true) val id: Int = 0,
    val name: String,
    val pathList: String,
    val pathMusic: String,
    val pathText: String,
    val itemLock: String,
    val transitionCodeId: Int,
    val transitionName: String,
    val time: Long
)
