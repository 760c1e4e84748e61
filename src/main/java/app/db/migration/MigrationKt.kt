package app.db.migration

import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Lets a migration be declared as a lambda without writing a subclass.
 */
fun createMigration(
    startVersion: Int,
    endVersion: Int,
    migrate: (database: SupportSQLiteDatabase) -> Unit
): DatabaseMigration {
    return CallbackMigration(startVersion, endVersion, migrate)
}
