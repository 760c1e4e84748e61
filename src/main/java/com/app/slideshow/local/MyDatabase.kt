package com.app.slideshow.local

import dao.PageDao
import models.MediaEntity
import q4.n0_2
import q4.u2_2

/**
 * Schema version 1 with MediaEntity as the only entity; no schema file is exported.
 */
@n0_2(entities = [MediaEntity::class], exportSchema = false, version = 1)
abstract class MyDatabase : u2_2() {
    abstract val dao: PageDao
}
