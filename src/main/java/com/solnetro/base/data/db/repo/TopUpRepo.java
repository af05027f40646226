package com.solnetro.base.data.db.repo;

import androidx.lifecycle.LiveData;

import com.solnetro.base.data.db.AppDatabase;
import com.solnetro.base.data.db.entities.topup.TopUpLog;
import com.solnetro.base.data.db.entities.topup.TopUpLogEntry;

import java.util.Date;
import java.util.List;

/** Singleton over the top-up log DAO. */
public class TopUpRepo {

    private static final TopUpRepo ourInstance = new TopUpRepo();

    public static TopUpRepo get() {
        return ourInstance;
    }

    private TopUpRepo() {
    }

    public void createTopUpLog(TopUpLogEntry entry) {
        AppDatabase.get().topUpLogDao().insert(
                new TopUpLog(entry.topupid, entry.number, entry.amount, entry.status, new Date(entry.time)));
    }

    public LiveData<List<TopUpLog>> getAllLogs() {
        return AppDatabase.get().topUpLogDao().getAllLogs();
    }

    public LiveData<List<Integer>> getPendingTopUpIDs() {
        return AppDatabase.get().topUpLogDao().getPendingTopUpIDs();
    }
}
