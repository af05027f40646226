package com.solnetro.base.data.db.repo;

import com.solnetro.base.data.db.AppDatabase;
import com.solnetro.base.data.db.entities.RetryEntry;

import java.util.Date;

/** Singleton over the retry DAO: one row per failed send, keyed by its request (caller) id. */
public class RetryRepo {

    private static final RetryRepo ourInstance = new RetryRepo();

    public static RetryRepo get() {
        return ourInstance;
    }

    private RetryRepo() {
    }

    public boolean checkRetryExists(String callerId) {
        return AppDatabase.get().retryDao().checkRetryExistsByCallerId(callerId);
    }

    public int getRetryCountByCallerId(String callerId) {
        return AppDatabase.get().retryDao().getRetryCountByCallerId(callerId);
    }

    public int deleteRetryByCallerId(String callerId) {
        return AppDatabase.get().retryDao().deleteRetryByCallerId(callerId);
    }

    /**
     * Stores a retry retryTime seconds from now for the number; type is 1 for a group send and 0
     * for a single one.
     */
    public void createRetryEntry(String callerId, int retryTime, String number, boolean isGroup, int retryCount) {
        RetryEntry entry = new RetryEntry();
        entry.callerId = callerId;
        entry.number = number;
        entry.retryTime = retryTime;
        entry.exactRetryTime = new Date(System.currentTimeMillis() + retryTime * 1000L);
        entry.retryCount = retryCount;
        entry.type = isGroup ? 1 : 0;
        AppDatabase.get().retryDao().insert(entry);
    }
}
