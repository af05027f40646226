package com.elvalio.itelmobiledialer.imbackend.database.dao;

import androidx.room.Dao;
import androidx.room.Query;

import com.elvalio.itelmobiledialer.imbackend.database.entities.SessionEntity;

import java.util.ArrayList;
import java.util.List;

@Dao
public interface SessionDao extends BaseDao<SessionEntity> {
    @Query("UPDATE session SET has_sent = 1 WHERE session_id = :sessionID")
    void setFirstMessageSentFlag(String sessionID);

    @Query("UPDATE session SET has_sent = 0 WHERE session_id = :sessionID")
    void setSendSessionReset(String sessionID);

    @Query("UPDATE session SET has_received = 0 WHERE session_id = :sessionID")
    void setReceivedSessionReset(String sessionID);

    @Query("UPDATE session SET has_received = 1 WHERE session_id = :sessionID")
    void setReceivedSession(String sessionID);

    @Query("DELETE FROM session WHERE session_id = :sessionID")
    void deleteSessionById(String sessionID);

    @Query("UPDATE session SET receiver_id = :newUsername WHERE receiver_id = :oldUsername")
    void updateUsername(String newUsername, String oldUsername);

    @Query("SELECT * FROM session WHERE session_id = :sessionId")
    SessionEntity getSessionInfo(String sessionId);

    @Query("SELECT * FROM session WHERE session_id = :sessionId")
    SessionEntity getSessionInfo(long sessionId);

    @Query("SELECT * FROM session WHERE receiver_id = :username AND device_id = :deviceID")
    SessionEntity getSessionInfo(String username, Integer deviceID);

    @Query("SELECT device_id FROM session WHERE receiver_id = :key")
    List<Integer> getDeviceListOfReceiver(String key);

    @Query("DELETE FROM session WHERE receiver_id = :receiverId AND device_id NOT IN (:deviceIDList)")
    void deleteDeviceInfoExceptList(String receiverId, ArrayList<Integer> deviceIDList);
}
