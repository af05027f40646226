package com.elvalio.itelmobiledialer.imbackend.database.dao;

import androidx.room.Dao;
import androidx.room.Query;

import com.elvalio.itelmobiledialer.imbackend.database.entities.LocalUserData;

@Dao
public interface LocalUserDataDao extends BaseDao<LocalUserData> {
    @Query("SELECT value FROM local_user_data WHERE `key` = :key")
    String getValue(String key);
}
