package com.solnetro.base.data.db.entities.callLog;

/** A row of a caller-built call log query: the call id, the number and a count. */
public class TestQueryItemCallLogList {
    public String callId;

    public String number;

    public String count;
}
