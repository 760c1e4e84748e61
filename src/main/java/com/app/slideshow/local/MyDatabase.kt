/*
 * Declares the Room database that stores MediaEntity rows at schema version 1 and exposes them
 * through a PageDao accessor.
 */
package com.app.slideshow.local

import dao.PageDao
import models.MediaEntity
import androidx.room.Database
import androidx.room.RoomDatabase

@Database(entities = [MediaEntity::class], exportSchema = false, version = 1)
abstract class MyDatabase : RoomDatabase() {
    abstract fun noteDao(): PageDao
}
