package com.solnetro.base.data.api.call_log;

/**
 * One call of the server's call detail records (CDR), as its JSON gives it: every value is text,
 * the duration in seconds and the connect time in milliseconds.
 */
public class ServerCallLogInfo {
    private String callID;
    private String cdrID;
    private String duration;
    private String connectTimestamp;
    private String si;
    private String callerID;
    private String region;
    private String dialed_no;
    public String callType;
    public String call_cost;

    public String getCallID() {
        return callID;
    }

    public void setCallID(String callID) {
        this.callID = callID;
    }

    public String getCdrID() {
        return cdrID;
    }

    public void setCdrID(String cdrID) {
        this.cdrID = cdrID;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getConnectTimestamp() {
        return connectTimestamp;
    }

    public void setConnectTimestamp(String connectTimestamp) {
        this.connectTimestamp = connectTimestamp;
    }

    public String getSi() {
        return si;
    }

    public void setSi(String si) {
        this.si = si;
    }

    public String getCallerID() {
        return callerID;
    }

    public void setCallerID(String callerID) {
        this.callerID = callerID;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getDialed_no() {
        return dialed_no;
    }

    public void setDialed_no(String dialed_no) {
        this.dialed_no = dialed_no;
    }

    public void setCallType(String callType) {
        this.callType = callType;
    }

    public void setCall_cost(String call_cost) {
        this.call_cost = call_cost;
    }
}
