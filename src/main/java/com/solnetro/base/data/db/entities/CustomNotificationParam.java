package com.solnetro.base.data.db.entities;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** Room entity of the custom_notification_param table. */
@Entity(tableName = "custom_notification_param")
public class CustomNotificationParam {
    @PrimaryKey
    @NonNull
    @ColumnInfo(name = "target")
    public String target;

    @ColumnInfo(name = "call_ring_tone")
    public String callRingTone;

    @ColumnInfo(name = "call_vibration")
    public int callVibrationMode;

    @ColumnInfo(name = "popup_notification")
    public boolean popUpNotification;

    @ColumnInfo(name = "message_ring_tone")
    public String messageRingTone;

    @ColumnInfo(name = "message_vibration")
    public int messageVibrationMode;

    @ColumnInfo(name = "notification_id")
    public String notificationChannelID;

    @ColumnInfo(name = "custom_notification_enable")
    public boolean isCustomNotificationEnable;

    @ColumnInfo(name = "group_notification_allowed")
    public boolean isGroupNotificationEnabled;

    @ColumnInfo(name = "call_sound")
    public boolean isCallSoundEnable;
}
