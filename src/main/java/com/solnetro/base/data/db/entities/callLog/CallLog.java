package com.solnetro.base.data.db.entities.callLog;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;
import java.util.Date;

/** Room entity of the log table. */
@Entity(tableName = "log")
public class CallLog {
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "_id")
    public int _id;

    @NonNull
    @ColumnInfo(name = "callId")
    public String callId;

    @NonNull
    @ColumnInfo(name = "number")
    public String number;

    @ColumnInfo(name = "type")
    public int callLogType;

    @ColumnInfo(name = "call_type")
    public int callType;

    @ColumnInfo(name = "call_rate")
    public double callRate;

    @NonNull
    @ColumnInfo(name = "date")
    public Date date;

    @ColumnInfo(name = "duration")
    public int duration;

    @ColumnInfo(name = "processed_number")
    public String processedNumber;

    @ColumnInfo(name = "record_file_path")
    public String recorderFilePath;

    @ColumnInfo(name = "groupid")
    public String groupId;

    @ColumnInfo(name = "is_deleted")
    public int isDeleted;

    @ColumnInfo(name = "consecutive_id")
    public long consecutiveId;

    @ColumnInfo(name = "is_video_call")
    public boolean isVideoCall;
}
