/*
 * Declares top-up log access on top of the BaseDao operations, returning logs as lists, observable
 * LiveData, a raw Cursor or pending ids, and updating a log's state.
 */
package com.solnetro.base.data.db.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import com.solnetro.base.data.db.entities.topup.TopUpLog;

import java.util.List;

public interface TopUpLogDao extends BaseDao<TopUpLog> {

    List<TopUpLog> getAll();

    void updateTopUpLog(int id, int state);

    LiveData<List<TopUpLog>> getAllLogs();

    Cursor getTopUpLogs();

    int[] getPendingTopUpID();

    LiveData<List<Integer>> getPendingTopUpIDs();
}
