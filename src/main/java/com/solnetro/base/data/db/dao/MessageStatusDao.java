package com.solnetro.base.data.db.dao;

import android.database.Cursor;
import androidx.lifecycle.LiveData;
import com.solnetro.base.data.db.entities.message.MessageStatus;
import java.util.List;

/** The queries on MessageStatus rows that both databases run. */
public interface MessageStatusDao extends BaseDao<MessageStatus> {
    int deleteAllMessageStatuses();

    int getMessageDeliverCountByCallerId(String callerId);

    int getMessageSeenCountByCallerId(String callerId);

    int getUndeliveredCount(String callerId);

    int checkIfSeenComplete(String callerId);

    int getAllCount(String callerId);

    MessageStatus getMessageStatusByCallerIdAndNumber(String callerID, String Number);

    List<MessageStatus> getAll();

    LiveData<List<MessageStatus>> getMessageStatusesByCallerId(String callerId);

    Cursor lastMessageSeenDeliveryCountWithGroupMemberCount();

    Cursor seenDeliveryCountWithGroupMemberCount(String groupId);
}
