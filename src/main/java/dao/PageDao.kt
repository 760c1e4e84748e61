package dao

import androidx.room.Dao

/**
 * The DAO of MyDatabase's note_table.
 */
@Dao
interface PageDao
