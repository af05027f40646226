/*
 * Plain data holder for one row of the call log list, with display strings, resource ids,
 * visibility values and raw call attributes. toString is its only logic and lists every field in a
 * fixed order for logging.
 */
package com.elvalio.itelmobiledialer.ui2.callog.callLogList;

public final class CallLogItem {
    public String callId;
    public String name;
    /**
     * CallLogActionTask checks this value with SubscriberStatusProvider to decide whether to offer
     * block or unblock.
     */
    public String number;
    public String originalName;
    public String date;
    public int callTypeResourceId;
    public int audioVideoIndicatorResourceId;
    public String callTime;
    public String callDuration;
    public String imageUrl;
    public int headerDateVisibility;
    public int freeCallVisibility;
    public int videoCallVisibility;
    public int paidCallVisibility;
    public int unblockVisibility;
    public int callRecordIndicatorVisibility;
    public int onlineStatusVisibility;
    public int callType;
    public int callLogType;
    /**
     * Boxed Long, so it can be null, and the text "null" then shows in toString.
     */
    public Long callDate;
    /**
     * An empty or null value marks a non-group row; only such rows can get the add-contact option
     * in CallLogActionTask.
     */
    public String groupId;
    public int count;
    public boolean isVideoCall;

    @Override
    public final String toString() {
        // im, sms and unified call visibilities are printed as the fixed value 8
        // (View.GONE), and isSpecialCall as false. No fields back them.
        return "CallLogItem(" +
                "callId=" + this.callId + ", " +
                "name=" + this.name + ", " +
                "number=" + this.number + ", " +
                "originalName=" + this.originalName + ", " +
                "date=" + this.date + ", " +
                "callTypeResourceId=" + this.callTypeResourceId + ", " +
                "audioVideoIndicatorResourceId=" + this.audioVideoIndicatorResourceId + ", " +
                "callTime=" + this.callTime + ", " +
                "callDuration=" + this.callDuration + ", " +
                "imageUrl=" + this.imageUrl + ", " +
                "headerDateVisibility=" + this.headerDateVisibility + ", " +
                "freeCallVisibility=" + this.freeCallVisibility + ", " +
                "videoCallVisibility=" + this.videoCallVisibility + ", " +
                "imVisibility=" + 8 + ", " +
                "smsVisibility=" + 8 + ", " +
                "unifiedCallVisibility=" + 8 + ", " +
                "paidCallVisibility=" + this.paidCallVisibility + ", " +
                "unblockVisibility=" + this.unblockVisibility + ", " +
                "onlineStatusVisibility=" + this.onlineStatusVisibility + ", " +
                "callRecordIndicatorVisibility=" + this.callRecordIndicatorVisibility + ", " +
                "callType=" + this.callType + ", " +
                "callLogType=" + this.callLogType + ", " +
                "callDate=" + this.callDate + ", " +
                "groupId=" + this.groupId + ", " +
                "isVideoCall=" + this.isVideoCall + ", " +
                "isSpecialCall=false, " +
                "count=" + this.count + ")";
    }
}
