package com.elvalio.itelmobiledialer.imbackend.database.dao;

import androidx.room.Dao;
import androidx.room.Query;

import com.elvalio.itelmobiledialer.imbackend.database.entities.SendMessage;

import java.util.List;

@Dao
public interface SendMessageDao extends BaseDao<SendMessage> {
    @Query("UPDATE message_entity SET is_session_allocated = 1 WHERE message_id = :messageId")
    void setSessionAllocated(String messageId);

    @Query("DELETE FROM message_entity WHERE receiver = :receiver")
    void deleteAllMessagesOfThisUser(String receiver);

    @Query("SELECT * FROM message_entity WHERE message_id = :messageId")
    SendMessage getMessageByMessageId(String messageId);

    @Query("SELECT * FROM message_entity WHERE is_session_allocated = 0")
    List<SendMessage> messagesWithUnallocatedSession();
}
