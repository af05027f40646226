/*
 * Declares data access for MessageNotificationStatus rows, adding to BaseDao a full read, a
 * per-group-or-user status getter and setter, and a bulk delete.
 */
package com.solnetro.base.data.db.dao;

import com.solnetro.base.data.db.entities.message.MessageNotificationStatus;

import java.util.List;

public interface MessageNotificationStatusDao extends BaseDao<MessageNotificationStatus> {

    List<MessageNotificationStatus> getAll();

    void setNotificationStatus(final MessageNotificationStatus messageNotificationStatus);

    int getNotificationStatus(final String groupOrUser);

    int deleteAllMessageNotificationStatuses();
}
