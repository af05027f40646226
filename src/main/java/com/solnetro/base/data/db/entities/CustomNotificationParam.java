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

    public static Builder newBuilder() {
        return new Builder();
    }

    /** Params for a channel that pops up without its own tone or vibration (silent messages, voicemail). */
    public static CustomNotificationParam createDumbNotificationParam(String channelId) {
        return newBuilder().target(channelId).notificationChannelID(channelId).popUpNotification(true).build();
    }

    /** Sets the columns one by one; build() hands out the row. */
    public static final class Builder {
        private final CustomNotificationParam param = new CustomNotificationParam();

        public Builder target(String target) {
            param.target = target;
            return this;
        }

        public Builder callRingTone(String tone) {
            param.callRingTone = tone;
            return this;
        }

        public Builder callVibrationMode(int mode) {
            param.callVibrationMode = mode;
            return this;
        }

        public Builder messageRingTone(String tone) {
            param.messageRingTone = tone;
            return this;
        }

        public Builder messageVibrationMode(int mode) {
            param.messageVibrationMode = mode;
            return this;
        }

        public Builder popUpNotification(boolean popUp) {
            param.popUpNotification = popUp;
            return this;
        }

        public Builder notificationChannelID(String channelId) {
            param.notificationChannelID = channelId;
            return this;
        }

        public Builder withGroupNotification(boolean enabled) {
            param.isGroupNotificationEnabled = enabled;
            return this;
        }

        public Builder withCallSound(boolean enabled) {
            param.isCallSoundEnable = enabled;
            return this;
        }

        public CustomNotificationParam build() {
            return param;
        }
    }
}
