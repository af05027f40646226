package com.solnetro.base.data.db.entities.subscribe;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** Room entity of the subscriber_sender_entity table. */
@Entity(tableName = "subscriber_sender_entity")
public class SubscriberSenderEntity {
    @PrimaryKey
    @NonNull
    @ColumnInfo(name = "processed_number")
    public String processedNumber;

    @ColumnInfo(name = "name")
    public String name;

    @ColumnInfo(name = "caller_id")
    public String callerId;

    @ColumnInfo(name = "subscriber_sending_status")
    public int subscriberSendingStatus;

    @ColumnInfo(name = "un_subscriber_sending_status")
    public int unSubscriberSendingStatus;

    @ColumnInfo(name = "last_send_time")
    public long lastSendTime;

    @ColumnInfo(name = "is_number_in_native_db")
    public boolean isNumberInNativeContact;
}
