package com.elvalio.itelmobiledialer.imbackend.database.dao;

import androidx.room.Dao;
import androidx.room.Query;

import com.elvalio.itelmobiledialer.imbackend.database.entities.SenderKey;

@Dao
public interface SenderKeyDao extends BaseDao<SenderKey> {
    @Query("DELETE from sender_key where sender_id=:sender_id and device_id=:device_id and distribution_id=:distribution_id")
    void deleteFromTable(String distribution_id, String sender_id, int device_id);

    @Query("UPDATE sender_key SET sender_id = :newName WHERE sender_id = :oldName")
    void updateUsername(String newName, String oldName);

    @Query("DELETE from sender_key")
    void deleteAll();

    @Query("SELECT record from sender_key where sender_id=:sender_id and device_id=:device_id and distribution_id=:distribution_id")
    String getSenderKey(String distribution_id, String sender_id, int device_id);
}
