package com.solnetro.base.data.db.mapper;

import app.calllog.CallLogModel;

/**
 * One call as the dialer reports it, before it becomes a row of the log table: type is 0 for an
 * outgoing call, 1 for an incoming one, 2 for a missed one and 4 for a group call; time is when it
 * started and duration its length, both in milliseconds.
 */
public class CallLogEntry {
    public String callID;
    public String number;
    public String groupId;
    public short type;
    public int callType;
    public double callRate;
    public long time;
    public int duration;
    public boolean callStarted;
    public boolean isVideoCall;
    public String recordFilePath;

    public static CallLogEntry from(CallLogModel model) {
        CallLogEntry entry = new CallLogEntry();
        entry.callID = model.callId;
        entry.number = model.number;
        entry.groupId = model.groupId;
        entry.type = model.type;
        entry.callType = (int) model.callType;
        entry.callRate = model.callRate;
        entry.time = model.time;
        entry.duration = (int) model.duration;
        entry.callStarted = model.callStarted;
        entry.isVideoCall = model.isVideoCall;
        entry.recordFilePath = model.recordFilePath;
        return entry;
    }
}
