package com.solnetro.base.data.db.entities.callLog;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.solnetro.base.data.db.AppDatabase;
import com.solnetro.base.data.db.Executor;
import com.solnetro.base.data.db.UriNotifyEventListener;
import com.solnetro.base.data.db.entities.EntityBase;
import com.solnetro.base.data.db.mapper.CallLogEntry;

import app.calllog.task.CallLogTask;
import java.util.Date;

/** Room entity of the log table. */
@Entity(tableName = "log")
public class CallLog extends EntityBase {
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

    /** The log row of a reported call; its processed number is the number as given. */
    public static CallLog createFromCallLogEntry(CallLogEntry entry) {
        CallLog callLog = new CallLog();
        callLog.callId = entry.callID;
        callLog.number = entry.number;
        callLog.processedNumber = entry.number;
        callLog.groupId = entry.groupId;
        callLog.callLogType = entry.type;
        callLog.callType = entry.callType;
        callLog.callRate = entry.callRate;
        callLog.date = new Date(entry.time);
        callLog.duration = entry.duration;
        callLog.recorderFilePath = entry.recordFilePath;
        callLog.isVideoCall = entry.isVideoCall;
        return callLog;
    }

    /** Inserts the row on the calling thread; the listener hears of it when a row id comes back. */
    public static void saveCallLog(CallLog callLog, UriNotifyEventListener listener) {
        long id = AppDatabase.get().callLogDao().insert(callLog);
        if (id > 0) {
            listener.notifyUri();
        }
    }

    /** Updates the row on the calling thread; the listener hears of it when a row changed. */
    public static void updateCallLog(CallLog callLog, UriNotifyEventListener listener) {
        int count = AppDatabase.get().callLogDao().update(callLog);
        if (count > 0) {
            listener.notifyUri();
        }
    }

    /** Deletes the row on the calling thread; the listener hears of it when a row was removed. */
    public static void deleteCallLog(CallLog callLog, UriNotifyEventListener listener) {
        int count = AppDatabase.get().callLogDao().delete(callLog);
        if (count > 0) {
            listener.notifyUri();
        }
    }

    @Override
    public void delete(UriNotifyEventListener listener) {
        Executor.ex(new CallLogTask(this, listener, 0));
    }

    @Override
    public void update(UriNotifyEventListener listener) {
        Executor.ex(new CallLogTask(this, listener, 1));
    }

    @Override
    public void save(UriNotifyEventListener listener) {
        Executor.ex(new CallLogTask(this, listener, 2));
    }
}
