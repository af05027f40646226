package com.elvalio.itelmobiledialer.imbackend.database.dao;

import androidx.room.Dao;
import androidx.room.Query;

import com.elvalio.itelmobiledialer.imbackend.database.entities.OneTimePreKey;

@Dao
public interface OneTimePrekeyDao extends BaseDao<OneTimePreKey> {
    @Query("DELETE FROM one_time_prekey WHERE pre_key_id = :PreKeyID")
    void deletePreKey(int PreKeyID);

    @Query("SELECT COUNT(*) > 0 FROM one_time_prekey WHERE pre_key_id = :PreKeyID")
    Boolean containsOneTimePreKey(int PreKeyID);

    @Query("SELECT record FROM one_time_prekey WHERE pre_key_id = :PreKeyID")
    String getOneTimePrekeyRecord(int PreKeyID);
}
