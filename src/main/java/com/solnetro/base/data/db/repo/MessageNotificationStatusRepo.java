/*
 * A singleton in front of the message notification status rows in AppDatabase, which are looked up
 * by ocid.
 */
package com.solnetro.base.data.db.repo;

import com.solnetro.base.data.db.AppDatabase;
import com.solnetro.base.data.db.entities.message.MessageNotificationStatus;

public class MessageNotificationStatusRepo
{

    public static final MessageNotificationStatusRepo instance = new MessageNotificationStatusRepo();


    public static MessageNotificationStatusRepo get()
    {
        return instance;
    }


    public int getNotificationStatus(String ocid) {
        return AppDatabase.get().messageNotificationStatusDao().getNotificationStatus(ocid);
    }

    public void setNotificationStatus(MessageNotificationStatus status) {
        // A status of 0 is never written. Instead, the given row is deleted through the DAO, and
        // every other value goes to setNotificationStatus.
        if(status.notificationStatus == 0) AppDatabase.get().messageNotificationStatusDao().delete(status);
        else AppDatabase.get().messageNotificationStatusDao().setNotificationStatus(status);
    }
}
