/*
 * Declares BurnTimer lookups keyed by target number on top of BaseDao, with a single-timer fetch,
 * a delete, and LiveData forms for observers.
 */
package com.solnetro.base.data.db.dao;

import androidx.lifecycle.LiveData;

import com.solnetro.base.data.db.entities.burn.BurnTimer;

import java.util.List;

public interface BurnTimerDao extends BaseDao<BurnTimer> {
    List<BurnTimer> getAll();

    BurnTimer getBurnTimeForTarget(String targetNumber);

    LiveData<BurnTimer> getBurnTimeLive(String targetNumber);

    void deleteBurnTimerForTargetIfExists(String targetNumber);

    LiveData<Boolean> isBurnTimeAlreadyExistsForTarget(String targetNumber);
}
