package com.solnetro.base.data.db.entities.message;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** Room entity of the message_notification_status table. */
@Entity(tableName = "message_notification_status")
public class MessageNotificationStatus {
    @PrimaryKey
    @NonNull
    @ColumnInfo(name = "number_group_id")
    public String numberGroupId;

    @ColumnInfo(name = "notification_status")
    public int notificationStatus;
}
