package com.solnetro.base.data.db.repo;

import androidx.lifecycle.LiveData;

import com.solnetro.base.data.db.AppDatabase;
import com.solnetro.base.data.model.did.DIDV3;

/** Singleton over the DID (virtual number) DAO. */
public class DIDRepo {

    private static final DIDRepo ourInstance = new DIDRepo();

    public static DIDRepo get() {
        return ourInstance;
    }

    private DIDRepo() {
    }

    public void createUserDidEntry(DIDV3 did) {
        AppDatabase.get().didDao().insert(did);
    }

    public void updateDidById(DIDV3 did) {
        AppDatabase.get().didDao().update(did);
    }

    public LiveData getLiveDidById(Integer id) {
        return AppDatabase.get().didDao().getLiveDidById(id);
    }

    public LiveData getAllLive() {
        return AppDatabase.get().didDao().getAllLive();
    }

    public LiveData getAllActive() {
        return AppDatabase.get().didDao().getAllActive();
    }
}
