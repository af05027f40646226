package com.solnetro.base.data.db.entities.callLog;

import java.util.Date;

/** A row that a DAO query reads. */
public class QueryItemCallLogList {
    public String callId;

    public String number;

    public String name;

    public boolean isBlocked;

    public int callLogType;

    public Date date;

    public long duration;

    public int callType;

    public String recordFilePath;

    public float callRate;

    public boolean isVideoCall;

    public String groupId;

    public int onlineStatus;

    public String processedNumber;
}
