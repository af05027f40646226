package com.elvalio.itelmobiledialer.imbackend.database.dao;

import androidx.room.Dao;
import androidx.room.Query;

import com.elvalio.itelmobiledialer.imbackend.database.entities.GroupMessage;

import java.util.List;

@Dao
public interface GroupMessageDao extends BaseDao<GroupMessage> {
    @Query("SELECT * FROM group_message WHERE is_pending = 1")
    List<GroupMessage> getPendingGroupMessages();

    @Query("SELECT sent_time FROM group_message WHERE message_id = :messageId")
    Long getMessageSentTime(String messageId);

    @Query("UPDATE group_message SET sent_time = :sentTime WHERE message_id = :messageId")
    void setMessageSentTime(String messageId, long sentTime);

    @Query("UPDATE group_message SET is_pending = 0 WHERE message_id = :messageId")
    void setMessageNotPending(String messageId);

    @Query("DELETE FROM group_message WHERE is_pending = 0")
    void clearNotPendingMessages();
}
