package com.solnetro.base.data.db.repo;

import com.solnetro.base.data.db.AppDatabase;

/** The burn (self-destruct) records of messages, one per message caller id. */
public class BurnMessageInfoRepo {

    private BurnMessageInfoRepo() {
    }

    /** Drops the burn records of messages that are no longer stored. */
    public static void runBackgroundCleanup() {
        AppDatabase.get().getOpenHelper().getWritableDatabase().execSQL(
                "DELETE FROM burn_message_info WHERE callerid NOT IN (SELECT callerid FROM messages)");
    }
}
