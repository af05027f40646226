package com.elvalio.itelmobiledialer.imbackend.database.dao;

import androidx.room.Dao;
import androidx.room.Query;

import com.elvalio.itelmobiledialer.imbackend.database.entities.SignedPreKey;

import java.util.List;

@Dao
public interface SignedPreKeyDao extends BaseDao<SignedPreKey> {
    @Query("DELETE FROM signed_prekey WHERE signed_prekey_id = :id")
    void deleteFromTable(int id);

    @Query("SELECT record FROM signed_prekey WHERE signed_prekey_id = :signedPreKeyId")
    String getSignedPreKeyRecord(int signedPreKeyId);

    @Query("SELECT COUNT(*) > 0 FROM signed_prekey WHERE signed_prekey_id = :signedPreKeyId")
    Boolean containsSignedPreKey(int signedPreKeyId);

    @Query("SELECT record FROM signed_prekey")
    List<String> getAllSignedPreKeyRecords();

    @Query("SELECT MAX(signed_prekey_id) FROM signed_prekey")
    Integer getLastSignedPreKeyId();
}
