/*
 * Declares the schedule_roaming_item operations on top of BaseDao: full reads as a list or as
 * LiveData, a lookup by id, and bulk or cutoff-based deletes.
 */
package com.solnetro.base.data.db.dao;

import androidx.lifecycle.LiveData;

import com.solnetro.base.data.db.entities.ScheduleRoamingItem;

import java.util.List;

public interface ScheduleRoamingItemDao extends BaseDao<ScheduleRoamingItem> {

    List<ScheduleRoamingItem> getAll();

    LiveData<List<ScheduleRoamingItem>> getAllScheduleRoamingItems();

    ScheduleRoamingItem getParticularItem(Long id);

    int deleteAllScheduleRoamingItems();

    void deleteAllRates(Long currentMilliSecond);

}
