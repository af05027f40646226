package com.solnetro.base.data.db.dao;

import android.database.Cursor;
import com.solnetro.base.data.db.entities.message.MessageHistoryTime;
import java.util.List;

/** The queries on MessageHistoryTime rows that both databases run. */
public interface MessageHistoryTimeDao extends BaseDao<MessageHistoryTime> {
    void deleteSelectedTimeLineEntries(List<String> senderNumbers);

    List<MessageHistoryTime> getAll();

    List<String> getAllGroupOrNumber();

    Cursor getTimeLineItemByUserOrGroupID(String groupOrUser);

    Cursor getTimeLineItemOrderByUserOrGroupIDAndStartDate(List<String> senderNumbers);
}
