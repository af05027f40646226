package com.elvalio.itelmobiledialer.imbackend.database.dao;

import androidx.room.Dao;
import androidx.room.Query;

import com.elvalio.itelmobiledialer.imbackend.database.entities.SessionRecordEntity;

import java.util.ArrayList;
import java.util.List;

@Dao
public interface SessionRecordDao extends BaseDao<SessionRecordEntity> {
    @Query("DELETE FROM session_record WHERE receiver_id = :address AND receiver_device_id = :deviceId")
    void deleteSession(String address, int deviceId);

    @Query("DELETE FROM session_record WHERE receiver_id = :address")
    void deleteSession(String address);

    @Query("DELETE FROM session_record WHERE receiver_id = :address AND receiver_device_id NOT IN (:deviceList)")
    void deleteDeviceInfoExceptList(String address, ArrayList<Integer> deviceList);

    @Query("UPDATE session_record SET receiver_id = :newUsername WHERE receiver_id = :oldUsername")
    void updateUsername(String newUsername, String oldUsername);

    @Query("SELECT receiver_device_id FROM session_record WHERE receiver_id = :address")
    List<Integer> getDeviceListOfReceiver(String address);

    @Query("SELECT COUNT(*) > 0 FROM session_record WHERE receiver_id = :address AND receiver_device_id = :deviceId")
    Boolean containsSession(String address, int deviceId);

    @Query("SELECT record FROM session_record WHERE receiver_id = :address AND receiver_device_id = :deviceId")
    String getSessionRecord(String address, int deviceId);
}
