/*
 * Schema migrations for this database, each adding one integer column.
 */
package com.elvalio.itelmobiledialer.imbackend.database;

import androidx.sqlite.db.SupportSQLiteDatabase;
import migration.SchemaMigration;

public class WssMigrationProvider {

    public static final SchemaMigration MIGRATION_1_2 = new SchemaMigration(1, 2) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // SQLite requires a default when adding a NOT NULL column, so existing rows get 0.
            database.execSQL("ALTER TABLE user_device ADD COLUMN last_verified INTEGER DEFAULT 0 NOT NULL");
        }
    };

    public static final SchemaMigration MIGRATION_2_3 = new SchemaMigration(2, 3) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // Existing group messages read as 0 in multicast after the upgrade.
            database.execSQL("ALTER TABLE group_message ADD COLUMN multicast INTEGER DEFAULT 0 NOT NULL");
        }
    };
}
