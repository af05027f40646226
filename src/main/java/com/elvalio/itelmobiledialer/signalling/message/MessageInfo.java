package com.elvalio.itelmobiledialer.signalling.message;

import com.elvalio.itelmobiledialer.signalling.sipUtil.ByteArray;

/**
 * One long text as it is handed to LongMessageUploader (MessageManager.sendMessage and editMessage,
 * FutureMessageEditTask): who receives it, its text and the IM headers (e2e, quote, multicast, burn
 * timer, future send time) that the uploaded message carries.
 */
public class MessageInfo
{
    public String receiver;
    public String content;
    public long timeStamp;
    public long oldTimeStamp;
    public long sendInFutureTimeStamp;
    public boolean isGroup;
    public String replyTo;
    public String confideFileName;
    public long burnTimerMillis;
    public int e2e;
    public ByteArray orgMessage;
    public short multicast;
    public String msgOriginator;
    public String qcid;
    public String qMimeType;
    public String filePath;
    public String fileName;
    public String caption;
    public String thumbnailPath;
    public String callId;
    public int editCount;
    public boolean isFile;
}
