/*
 * Declares the DIDV3 queries beyond BaseDao: bulk and single deletes, lookup by Integer id, field
 * updates by id, a raw Cursor of user DIDs, and LiveData for all, active or single records.
 */
package com.solnetro.base.data.db.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import com.solnetro.base.data.model.did.DIDV3;

import java.util.List;

/**
 * Data access interface for {@link DIDV3}s
 */

public interface DIDDao extends BaseDao<DIDV3> {
    void deleteAllExceptInList(List<String> dids);
    int deleteAllDIDs();
    List<DIDV3> getAll();
    void deleteAll();

    DIDV3 getById(Integer id);

    Cursor getUserDIDsCursor();

    /**
     * Takes the id as a String, while getById and the long updateById take an Integer.
     */
    public void deleteById(String id);

    public void updateById(Integer id, String name, Long fromDate, Long toDate, String prefix, String number, Integer type, Integer state);

    public void updateById(String id, String name);

    public LiveData getAllLive();

    public LiveData getAllActive();

    public LiveData getLiveDidById(Integer id);

    void updateById(String id, boolean active);
}
