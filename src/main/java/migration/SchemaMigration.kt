package migration

import androidx.room.migration.Migration

/** A schema step from one database version to the next, as Room runs it. */
abstract class SchemaMigration(startVersion: Int, endVersion: Int) : Migration(startVersion, endVersion)
