package com.elvalio.itelmobiledialer.imbackend.database.dao;

import androidx.room.Dao;
import androidx.room.Query;

import com.elvalio.itelmobiledialer.imbackend.database.entities.GroupDistribution;

@Dao
public interface E2EGroupDao extends BaseDao<GroupDistribution> {
    @Query("SELECT distribution_id FROM group_distribution WHERE group_id = :groupId")
    String getDistributionId(String groupId);
}
