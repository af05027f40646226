package com.elvalio.itelmobiledialer.imbackend.database.dao;

import androidx.room.Dao;
import androidx.room.Query;

import com.elvalio.itelmobiledialer.imbackend.database.entities.ReceivedMessage;

@Dao
public interface ReceivedMessageDao extends BaseDao<ReceivedMessage> {
    @Query("SELECT session_id FROM received_message WHERE message_id = :messageId")
    String getSessionIdOfReceivedMessage(String messageId);
}
