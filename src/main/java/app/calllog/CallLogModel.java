/*
 * Mutable record of one call-log entry whose public fields callers set directly, with a
 * field-by-field copy and a one-line dump for logs.
 */
package app.calllog;

public final class CallLogModel implements Cloneable {
    public long time;
    public String groupId;
    public double callRate;
    public String recordFilePath;
    public long uploadLen;
    public long downloadLen;
    public long callType;
    public String number;
    public short type = 0;
    public String message = "";
    public String callId;
    public long duration = 0;
    public boolean callStarted = false;
    public boolean isVideoCall;
    public String didNumber = "";
    public String displayName = "";

    /**
     * uploadLen and downloadLen start at 0 here. The other numeric fields without initializers
     * also default to 0, and the strings without one default to null.
     */
    public CallLogModel() {
        uploadLen = 0;
        downloadLen = 0;
    }

    @Override
    public final CallLogModel clone() {
        try {
            return (CallLogModel) super.clone();
        } catch (CloneNotSupportedException ex) {
            throw new AssertionError(); // impossible
        }
    }

    @Override
    public String toString() {
        // The id and cost entries are printed as the constants 0 and 0.0 and are not read from any
        // field.
        return "CallLog{" +
                "number='" + number + '\'' +
                ", type=" + type +
                ", id=" + 0 +
                ", time=" + time +
                ", duration=" + duration +
                ", callType=" + callType +
                ", callStarted=" + callStarted +
                ", callRate=" + callRate +
                ", isVideoCall=" + isVideoCall +
                ", recordFilePath='" + recordFilePath + '\'' +
                ", callID='" + callId + '\'' +
                ", didNumber='" + didNumber + '\'' +
                ", displayName='" + displayName + '\'' +
                ", groupId='" + groupId + '\'' +
                ", message='" + message + '\'' +
                ", uploadLen=" + uploadLen +
                ", downloadLen=" + downloadLen +
                ", cost=" + 0.0 +
                '}';
    }
}
