/*
 * Mutable holder for one chat message row, covering text, file, quote, group, broadcast, edit and
 * delete state and burn timers. Callers set its public fields directly, and toString dumps them
 * one per line for logging.
 */
package app.calllog;

public final class MessageEntry {
    public String groupId;
    public String number;
    public String content;
    public short type = 0;
    public short status = 1;
    /**
     * status starts at 1 and deliveryStatus at 100, not at 0 like the other short fields.
     */
    public short deliveryStatus = 100;
    public int isEncrypted  = 0;
    public long id;
    public long time;
    public short sendOriginalTimestampFlag = 0;
    public long futureSendTime;
    public int editCount;
    /** 1 when the row stands for a message that its sender deleted (edit count -1). */
    public int isDeleted;
    public long recvTime;
    public String callerId;
    public String filePath;

    public String mimeType;

    public boolean isConfideFlag;
    /**
     * broadcastId, queryId and confideFileName start as empty strings, so toString prints '' for
     * them where the other unset strings print null.
     */
    public String broadcastId = "";
    public String queryId = "";
    public String confideFileName = "";

    public boolean isGroup;
    /** 1 for an end-to-end encrypted chat, 0 for a plain one. */
    public int chatType;
    public int isDecrypted = 1;
    public String ocid;
    public String qcid;
    public String quoteData;
    public String quoteFromUser;
    public String quoteMessageFilePath;
    public int readyForView = 1;
    /**
     * The two burn timer fields and broadCastSeq start at -1, so a 0 written by a caller can be
     * told apart from an untouched entry.
     */
    public long burnTimerMillis = -1;
    public long burnScheduledTimeStamp = -1;
    public short isMulticast = 0;
    public long broadCastSeq = -1;
    public String longMessage;

    @Override
    public String toString() {
        // Fields are separated by a comma and a newline. messageId, serverFilePath, burnTimeInsec,
        // timeStamp and pendingFlag are printed as constants that no field backs. The label
        // broadCastID shows broadCastSeq while broadcastID shows broadcastId, so those two labels
        // differ only by case.
        return "MessageEntry{" +
                "messageId=" + 0 +
                ",\n editCount=" + editCount +
                ",\n groupId='" + groupId + '\'' +
                ",\n number='" + number + '\'' +
                ",\n content='" + content + '\'' +
                ",\n type=" + type +
                ",\n status=" + status +
                ",\n delivery_status=" + deliveryStatus +
                ",\n id=" + id +
                ",\n time=" + time +
                ",\n futureSendTime=" + futureSendTime +
                ",\n recvTime=" + recvTime +
                ",\n callerId='" + callerId + '\'' +
                ",\n filePath='" + filePath + '\'' +
                ",\n mimeType='" + mimeType + '\'' +
                ",\n serverFilePath='" + "" + '\'' +
                ",\n burnTimeInsec=" + 0 +
                ",\n isConfide=" + isConfideFlag +
                ",\n sendOriginalTimestampFlag=" + sendOriginalTimestampFlag +
                ",\n broadcastID='" + broadcastId + '\'' +
                ",\n query_id='" + queryId + '\'' +
                ",\n confideFileName='" + confideFileName + '\'' +
                ",\n timeStamp=" + 0 +
                ",\n pendingFlag=" + false +
                ",\n isGroup=" + isGroup +
                ",\n isEncrypted=" + isEncrypted +
                ",\n isDecrypted=" + isDecrypted +
                ",\n ocid='" + ocid + '\'' +
                ",\n qcid='" + qcid + '\'' +
                ",\n quoteData='" + quoteData + '\'' +
                ",\n quoteFromUser='" + quoteFromUser + '\'' +
                ",\n quoteMessageFilePath='" + quoteMessageFilePath + '\'' +
                ",\n burnTimerMillis=" + burnTimerMillis +
                ",\n burnScheduledTimeStamp=" + burnScheduledTimeStamp +
                ",\n isMulticast=" + isMulticast +
                ",\n broadCastID=" + broadCastSeq +
                ",\n longMessage='" + longMessage + '\'' +
                ",\n isReadyForView=" + readyForView +
                '}';
    }
}
