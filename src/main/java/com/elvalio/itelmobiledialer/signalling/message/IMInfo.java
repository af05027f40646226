/*
 * Carries the data for sending one instant message as public, mutable fields with no methods
 * beyond toString. It holds the receiver and text, the call ID, group and edit state, the quoted
 * or referenced message, timing values, the e2e and confide flags, and a retry count. Callers fill
 * the fields directly, and toString renders them for logs.
 */
package com.elvalio.itelmobiledialer.signalling.message;

import com.elvalio.itelmobiledialer.signalling.sipUtil.ByteArray;

public final class IMInfo {

    public String receiver;
    public String msg;
    public String callID;
    public int editCount;
    public boolean isGroup;
    public ByteArray orgMsg;
    public String msgOriginator;
    public String qcid;
    public String qMimeType;
    public long burnAfterInSecond;
    public int  e2e;
    public long timestamp;
    public boolean isConfide;
    public long sendTimeStamp;
    public short multicast;
    /**
     * Starts at 0 for each new instance; nothing in this class changes it.
     */
    public int retryCount 		= 0;
    public String filePath;
    /** The quoted or referenced message that a reply or reference file points at (FileSendTask). */
    public String quoteCallId;
    public String quoteFromUser;
    public ByteArray quotePreview;
    public int referenceType;
    public long referenceTime;



    @Override
	public final String toString() {
		// Five entries (confideChat, sendOriginalTimestampFlag, oldTimeStamp, confideFileName,
		// isEditIM) are fixed literals, not fields, so they print the same for every instance. The
		// quote and reference fields are not printed at all. orgMsg prints through ByteArray's own
		// toString.
		return "IMInfo{" +
				"retry_count=" + retryCount +
				",\n receiver='" + receiver + '\'' +
                ",\n msg='" + msg + '\'' +
                ",\n callID='" + callID + '\'' +
                ",\n timestamp=" + timestamp +
                ",\n editCount=" + editCount +
                ",\n isGroup=" + isGroup +
                ",\n confideChat=0" +
                ",\n orgMsg=" + orgMsg +
                ",\n msgOriginator='" + msgOriginator + '\'' +
                ",\n qcid='" + qcid + '\'' +
                ",\n qMimeType='" + qMimeType + '\'' +
                ",\n sendOriginalTimestampFlag=0" +
                ",\n iTelBurnAfterInSecond=" + burnAfterInSecond +
                ",\n e2e=" + e2e +
                ",\n sendTimeStamp=" + sendTimeStamp +
                ",\n oldTimeStamp=0" +
                ",\n isConfide=" + isConfide +
                ",\n confideFileName='null'" +
				",\n multicast=" + multicast +
				",\n isEditIM=0" +
				",\n filePath='" + filePath +'\''
                + '}';
	}



}
