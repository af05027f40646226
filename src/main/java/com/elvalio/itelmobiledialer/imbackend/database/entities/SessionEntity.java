package com.elvalio.itelmobiledialer.imbackend.database.entities;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** A server session id bound to one remote device, with the first-message flags of each side. */
@Entity(tableName = "session")
public class SessionEntity {
    @PrimaryKey
    @NonNull
    @ColumnInfo(name = "session_id")
    public String sessionId = "";

    @ColumnInfo(name = "receiver_id")
    public String receiverId;

    @ColumnInfo(name = "device_id")
    public int deviceId;

    @ColumnInfo(name = "has_received")
    public Boolean hasReceived_msg_yet;

    @ColumnInfo(name = "has_sent")
    public Boolean hasSent_msg_yet;

    @ColumnInfo(name = "registartion_id")
    public String registrationId;

    @Override
    public String toString() {
        return "SessionEntity{sessionId='" + sessionId + "', receiverId='" + receiverId + "', deviceId=" + deviceId
                + ", hasReceived_msg_yet=" + hasReceived_msg_yet + ", hasSent_msg_yet=" + hasSent_msg_yet
                + ", registrationId='" + registrationId + "'}";
    }
}
