package com.elvalio.itelmobiledialer.imbackend.database.dao;

import androidx.room.Dao;
import androidx.room.Query;

import com.elvalio.itelmobiledialer.imbackend.database.entities.MessageTransmission;

import java.util.List;

@Dao
public interface MessageTransmissionDao extends BaseDao<MessageTransmission> {
    @Query("UPDATE message_transmission SET isPending = 0 WHERE message_id = :messageId")
    void updatePendingMessage(String messageId);

    @Query("UPDATE message_transmission SET isPending = 0 WHERE message_id = :messageId AND session_id = :sessionId")
    void updatePendingMessage(String messageId, String sessionId);

    @Query("DELETE FROM message_transmission WHERE isPending = 0")
    void clearNotPendingMessages();

    @Query("DELETE FROM message_transmission")
    void clearAllTransMissions();

    @Query("DELETE FROM message_transmission WHERE message_id IN (SELECT message_id FROM message_entity WHERE receiver = :userId)")
    void deleteAllMessagesForUser(String userId);

    @Query("DELETE FROM message_transmission WHERE message_id IN (SELECT message_id FROM message_entity WHERE session_id = :sessionId)")
    void clearAllTransMissionsBySessionId(long sessionId);

    @Query("SELECT * FROM message_transmission WHERE isPending = 1 and last_sent_time < :lastSentTime and isSenderKey = 0")
    List<MessageTransmission> getPendingMessages(long lastSentTime);

    @Query("SELECT * FROM message_transmission WHERE isPending = 1 and last_sent_time < :lastSentTime and isSenderKey = 1")
    List<MessageTransmission> getPendingSenderKeyMessages(long lastSentTime);

    @Query("SELECT * FROM message_transmission WHERE message_id = :messageId AND session_id = :sessionId")
    MessageTransmission getDataByMsgIdAndSessionId(String messageId, String sessionId);
}
