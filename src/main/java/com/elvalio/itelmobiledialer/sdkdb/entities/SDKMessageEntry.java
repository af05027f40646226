package com.elvalio.itelmobiledialer.sdkdb.entities;

import com.elvalio.itelmobiledialer.signalling.data.MessageStatus;
import com.elvalio.itelmobiledialer.signalling.data.MessageType;
import com.elvalio.itelmobiledialer.signalling.message.Message;
import com.elvalio.itelmobiledialer.signalling.sipUtil.ByteArray;

/**
 * One row of the signalling SDK's `messages` table: a chat message as the SIP layer sent or
 * received it, keyed by its Call-ID. The columns are the fields, in the table's order.
 */
public class SDKMessageEntry
{
    public String callID;
    public String fromUser;
    public String user;
    public String branch;
    public String fromTag;
    public String toTag;
    public String msgContent;
    public String groupId;
    public String groupName;
    public String groupType;
    public String filePath;
    public String groupMembers;
    public long timeStamp;
    public long sendInFutureTimeStamp;
    public long oldTimeStamp;
    public int editCount;
    public int e2E;
    public int sequenceNumber;
    public boolean successful;
    public MessageType msgType = MessageType.INVALID;
    public MessageStatus msgStatus = MessageStatus.INVALID;
    public boolean multiPart;
    public String multiPartNumber;
    public boolean decrypted;
    public String ocid;
    public String orgmessage;
    public String qcid;
    public String qMIMEType;
    public String msgOriginator;
    public long lastSentTime;
    public short multicast;
    public long broadCastID;
    public boolean confideChat;
    public String confideFileName;
    public short sendOriginalTimestampFlag;
    public long retransmissionCount;
    public long burnTimerMillis;
    public int fullMessageAvailable;
    public boolean isMultipartLong;

    public String getCallID()
    {
        return callID;
    }

    public void setCallID(String callID)
    {
        this.callID = callID;
    }

    public String getFromUser()
    {
        return fromUser;
    }

    public void setFromUser(String fromUser)
    {
        this.fromUser = fromUser;
    }

    public String getUser()
    {
        return user;
    }

    public void setUser(String user)
    {
        this.user = user;
    }

    public String getBranch()
    {
        return branch;
    }

    public void setBranch(String branch)
    {
        this.branch = branch;
    }

    public String getFromTag()
    {
        return fromTag;
    }

    public void setFromTag(String fromTag)
    {
        this.fromTag = fromTag;
    }

    public String getToTag()
    {
        return toTag;
    }

    public void setToTag(String toTag)
    {
        this.toTag = toTag;
    }

    public String getMsgContent()
    {
        return msgContent;
    }

    public void setMsgContent(String msgContent)
    {
        this.msgContent = msgContent;
    }

    public String getGroupId()
    {
        return groupId;
    }

    public void setGroupId(String groupId)
    {
        this.groupId = groupId;
    }

    public String getGroupName()
    {
        return groupName;
    }

    public void setGroupName(String groupName)
    {
        this.groupName = groupName;
    }

    public String getGroupType()
    {
        return groupType;
    }

    public void setGroupType(String groupType)
    {
        this.groupType = groupType;
    }

    public String getFilePath()
    {
        return filePath;
    }

    public void setFilePath(String filePath)
    {
        this.filePath = filePath;
    }

    public String getGroupMembers()
    {
        return groupMembers;
    }

    public void setGroupMembers(String groupMembers)
    {
        this.groupMembers = groupMembers;
    }

    public long getTimeStamp()
    {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp)
    {
        this.timeStamp = timeStamp;
    }

    public long getSendInFutureTimeStamp()
    {
        return sendInFutureTimeStamp;
    }

    public void setSendInFutureTimeStamp(long sendInFutureTimeStamp)
    {
        this.sendInFutureTimeStamp = sendInFutureTimeStamp;
    }

    public long getOldTimeStamp()
    {
        return oldTimeStamp;
    }

    public void setOldTimeStamp(long oldTimeStamp)
    {
        this.oldTimeStamp = oldTimeStamp;
    }

    public int getEditCount()
    {
        return editCount;
    }

    public void setEditCount(int editCount)
    {
        this.editCount = editCount;
    }

    public int getE2E()
    {
        return e2E;
    }

    public void setE2E(int e2E)
    {
        this.e2E = e2E;
    }

    public int getSequenceNumber()
    {
        return sequenceNumber;
    }

    public void setSequenceNumber(int sequenceNumber)
    {
        this.sequenceNumber = sequenceNumber;
    }

    public boolean isSuccessful()
    {
        return successful;
    }

    public void setSuccessful(boolean successful)
    {
        this.successful = successful;
    }

    public MessageType getMsgType()
    {
        return msgType;
    }

    public void setMsgType(MessageType msgType)
    {
        this.msgType = msgType;
    }

    public MessageStatus getMsgStatus()
    {
        return msgStatus;
    }

    public void setMsgStatus(MessageStatus msgStatus)
    {
        this.msgStatus = msgStatus;
    }

    public boolean isMultiPart()
    {
        return multiPart;
    }

    public void setMultiPart(boolean multiPart)
    {
        this.multiPart = multiPart;
    }

    public String getMultiPartNumber()
    {
        return multiPartNumber;
    }

    public void setMultiPartNumber(String multiPartNumber)
    {
        this.multiPartNumber = multiPartNumber;
    }

    public boolean isDecrypted()
    {
        return decrypted;
    }

    public void setDecrypted(boolean decrypted)
    {
        this.decrypted = decrypted;
    }

    public String getOcid()
    {
        return ocid;
    }

    public void setOcid(String ocid)
    {
        this.ocid = ocid;
    }

    public String getOrgmessage()
    {
        return orgmessage;
    }

    public void setOrgmessage(String orgmessage)
    {
        this.orgmessage = orgmessage;
    }

    public String getQcid()
    {
        return qcid;
    }

    public void setQcid(String qcid)
    {
        this.qcid = qcid;
    }

    public String getqMIMEType()
    {
        return qMIMEType;
    }

    public void setqMIMEType(String qMIMEType)
    {
        this.qMIMEType = qMIMEType;
    }

    public String getMsgOriginator()
    {
        return msgOriginator;
    }

    public void setMsgOriginator(String msgOriginator)
    {
        this.msgOriginator = msgOriginator;
    }

    public long getLastSentTime()
    {
        return lastSentTime;
    }

    public void setLastSentTime(long lastSentTime)
    {
        this.lastSentTime = lastSentTime;
    }

    public short getMulticast()
    {
        return multicast;
    }

    public void setMulticast(short multicast)
    {
        this.multicast = multicast;
    }

    public long getBroadCastID()
    {
        return broadCastID;
    }

    public void setBroadCastID(long broadCastID)
    {
        this.broadCastID = broadCastID;
    }

    public boolean isConfideChat()
    {
        return confideChat;
    }

    public void setConfideChat(boolean confideChat)
    {
        this.confideChat = confideChat;
    }

    public String getConfideFileName()
    {
        return confideFileName;
    }

    public void setConfideFileName(String confideFileName)
    {
        this.confideFileName = confideFileName;
    }

    public short getSendOriginalTimestampFlag()
    {
        return sendOriginalTimestampFlag;
    }

    public void setSendOriginalTimestampFlag(short sendOriginalTimestampFlag)
    {
        this.sendOriginalTimestampFlag = sendOriginalTimestampFlag;
    }

    public long getRetransmissionCount()
    {
        return retransmissionCount;
    }

    public void setRetransmissionCount(long retransmissionCount)
    {
        this.retransmissionCount = retransmissionCount;
    }

    public long getBurnTimerMillis()
    {
        return burnTimerMillis;
    }

    public void setBurnTimerMillis(long burnTimerMillis)
    {
        this.burnTimerMillis = burnTimerMillis;
    }

    public int getFullMessageAvailable()
    {
        return fullMessageAvailable;
    }

    public void setFullMessageAvailable(int fullMessageAvailable)
    {
        this.fullMessageAvailable = fullMessageAvailable;
    }

    public boolean isMultipartLong()
    {
        return isMultipartLong;
    }

    public void setMultipartLong(boolean isMultipartLong)
    {
        this.isMultipartLong = isMultipartLong;
    }

    /** The Message this row stores: the inverse of Message.toSDKMessageEntry(). */
    public Message toMessage()
    {
        Message message = new Message();
        message.fromUser = fromUser;
        message.user = user;
        message.branch = branch;
        message.fromTag = fromTag;
        message.toTag = toTag;
        message.callID = callID;
        message.msgContent = new ByteArray(msgContent == null ? "" : msgContent);
        message.groupId = groupId;
        message.groupName = groupName;
        message.groupType = groupType;
        message.filePath = filePath;
        message.groupMembers = groupMembers;
        message.timeStamp = timeStamp;
        message.sendInFutureTimeStamp = sendInFutureTimeStamp;
        message.oldTimeStamp = oldTimeStamp;
        message.editCount = editCount;
        message.e2e = e2E;
        message.sequenceNumber = sequenceNumber;
        message.isSuccessful = successful;
        message.msgType = msgType;
        message.msgStatus = msgStatus;
        message.multiPart = multiPart;
        message.multiPartNumber = multiPartNumber;
        message.isDecrypted = decrypted;
        message.ocid = ocid;
        message.orgmessage = new ByteArray(orgmessage == null ? "" : orgmessage);
        message.qcid = qcid;
        message.qMIMEType = qMIMEType;
        message.msgOriginator = msgOriginator;
        message.lastSentTime = lastSentTime;
        message.multicast = multicast;
        message.broadCastID = broadCastID;
        message.setIsConfideChat(confideChat ? 1 : 0);
        message.setConfideFileName(confideFileName);
        message.setSendOriginalTimestampFlag(sendOriginalTimestampFlag);
        message.retransmissionCount = retransmissionCount;
        message.burnTimerMillis = burnTimerMillis;
        message.fullMessageAvailable = fullMessageAvailable;
        message.isMultipartLong = isMultipartLong;
        return message;
    }
}
