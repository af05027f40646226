/*
 * Moves the database from version 17 to 18 by adding a nullable groupimage column to group_table
 * and then passing a MigrationRunnable to Executor.ex. Any exception is printed rather than
 * thrown, so migrate always returns normally.
 */
package com.solnetro.base.data.db;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.solnetro.base.data.db.repo.GroupRepo;
import com.elvalio.itelmobiledialer.types.IMHistoryFetcherType;

import app.common.constants.DialerSettings;
import app.common.constants.FeatureFlags;

class Migration17To18 extends Migration {
    public Migration17To18(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }

    @Override
    public void migrate(SupportSQLiteDatabase migrationDatabase) {
        IMHistoryFetcherType imHistoryFetcherType = DialerSettings.imHistoryFetcher;
        boolean featureEnabled = FeatureFlags.enabled;
        try {
            migrationDatabase.execSQL("ALTER TABLE group_table ADD COLUMN groupimage TEXT");
            // Converts the stored group names through the Executor
            Executor.ex(new MigrationRunnable());
        } catch (Exception e) {
            // If the ALTER throws, for instance because group_table already has groupimage, the
            // Executor.ex call above is skipped too.
            e.printStackTrace();
        }
    }

    static void convertOldGroupNames() {
        GroupRepo.get().convertOldGroupNamesToNew();
    }
}
