/*
 * Holds the state of one signalling message as public, mutable fields with plain getters and
 * setters. It covers sender and receiver, dialog identifiers, payload bytes, group data,
 * timestamps, multipart data, status and confide values. Callers fill it through the fields or
 * setters, copy it with clone, and pass it to storage through toSDKMessageEntry. That method
 * copies all 39 fields onto a new SDKMessageEntry, turns the two ByteArray payloads into strings
 * and turns the int confide flag into a boolean. dump and toString turn the state into text for
 * logs. No method checks its input, and no access is synchronized apart from the volatile success
 * flag.
 */
package com.elvalio.itelmobiledialer.signalling.message;

import com.elvalio.itelmobiledialer.sdkdb.entities.SDKMessageEntry;
import com.elvalio.itelmobiledialer.signalling.data.MessageStatus;
import com.elvalio.itelmobiledialer.signalling.data.MessageType;
import com.elvalio.itelmobiledialer.signalling.sipUtil.ByteArray;

import java.io.Serializable;

/**
 * Implementing Cloneable is what lets Object.clone inside clone() copy the instance instead of
 * throwing CloneNotSupportedException.
 */
public class Message implements Serializable, Cloneable {
	public String fromUser;
	public String user;
	public String branch;
	public String fromTag;
	public String toTag;
	public String callID;
	public ByteArray msgContent;
	/**
	 * The group fields and filePath start as empty strings rather than null, so toSDKMessageEntry
	 * passes non-null values unless a caller sets null.
	 */
	public String groupId = "";
	public String groupName = "";
	public String groupType = "";
	public String filePath = "";
	/**
	 * Unlike its neighbours, groupMembers has no initializer and starts null; multiPartNumber does
	 * too, which matters in ifSinglePartMessageOrFirstMessageInCaseOfMultipartMessage.
	 */
	public String groupMembers;
	public long timeStamp;
	public long sendInFutureTimeStamp;
	public long oldTimeStamp;
	public int editCount;
	public int e2e = 0;
	/**
	 * Starts at 100 rather than 0; toSDKMessageEntry copies it unchanged.
	 */
	public int sequenceNumber = 100;
	/**
	 * volatile makes a write through setSuccessful on one thread visible to isSuccessful on
	 * another without a lock. It is the only field with that guarantee.
	 */
	public volatile boolean isSuccessful;
	/**
	 * Both enums start at INVALID. toSDKMessageEntry turns a null msgStatus back into INVALID, but
	 * it passes msgType as it is.
	 */
	public MessageType msgType = MessageType.INVALID;
	public MessageStatus msgStatus = MessageStatus.INVALID;
	public boolean multiPart;
	public String multiPartNumber;
	public boolean isDecrypted = true;
	public String ocid = "";
	public ByteArray orgmessage;
	public String qcid = "";
	public String qMIMEType = "";
	public String msgOriginator = "";
	public long lastSentTime = 0;
	public short multicast = 0;
	/**
	 * broadCastID and burnTimerMillis start at -1 and fullMessageAvailable at 1. These defaults
	 * reach SDKMessageEntry unchanged if they are never set.
	 */
	public long broadCastID = -1;
	 /**
	  * This field and the next two are package-private, unlike the rest. Code outside the package
	  * reaches them only through their getters and setters.
	  */
	 int  isConfideChat = 0;
	 String confideFileName = "";
	 short sendOriginalTimestampFlag;
	public long retransmissionCount = 0;
	public long burnTimerMillis	=	-1;
	public int	fullMessageAvailable = 1;
	public boolean isMultipartLong = false;
	/**
	 * Object.clone makes a shallow copy. The copy shares the same String and ByteArray objects, so
	 * a change made through either instance's msgContent or orgmessage is seen by both. Any
	 * exception gives null, so callers must cast the result and check for null.
	 */
	public Object clone(){
        try{  
            return super.clone();   
        }catch(Exception e){ 
            return null; 
        }
    }
	/**
	 * Lines end with CRLF. Unlike toString, it leaves out lastSentTime, retransmissionCount,
	 * burnTimerMillis, fullMessageAvailable and isMultipartLong.
	 */
	public String dump() {
		return "fromUser: "+fromUser+"\r\nuser: " + user + "\r\nbranch: " + branch + "\r\nfromTag: " + fromTag 
			+ "\r\ntoTag: " + toTag + "\r\ncallID: " + callID + "\r\nmsgContent: " + msgContent
			+ "\r\ngroupId: " + groupId + "\r\ngroupName: " + groupName+ "\r\ngroupType: " + groupType + "\r\nfilePath: " + filePath + "\r\ngroupMembers: " + groupMembers
			+ "\r\ntimeStamp: " + timeStamp + "\r\nsendInFutureTimeStamp: " + sendInFutureTimeStamp + "\r\noldTimeStamp: " + oldTimeStamp + "\r\neditCount: " + editCount
			+ "\r\ne2e: " + e2e + "\r\nsequenceNumber: " + sequenceNumber + "\r\nisSuccessful: " + isSuccessful + "\r\nmsgType: " + msgType
			+ "\r\nmsgStatus: " + msgStatus + "\r\nmultiPart: " + multiPart + "\r\nmultiPartNumber: " + multiPartNumber
			+ "\r\nisConfideChat: " + isConfideChat + "\r\nconfideFileName: " + confideFileName + "\r\nsendOriginalTimestampFlag: " + sendOriginalTimestampFlag
			+ "\r\nisDecrypted: " + isDecrypted + "\r\nocid: " + ocid + "\r\norgmessage: " + orgmessage+ "\r\nqcid: " + qcid + "\r\nqMIMEType: " + qMIMEType
			+ "\r\nmulticast: " + multicast + "\r\nbroadCastID: " + broadCastID + "\r\nmsgOriginator: " + msgOriginator + "\r\n";
	}
	public String getBranch() {
		return branch;
	}

	public long getBroadCastID() {
		return broadCastID;
	}
	public long getBurnTimerMillis() {
		return burnTimerMillis;
	}
	public String getCallID() {
		return callID;
	}

	public String getConfideFileName() {
		return confideFileName;
	}

	public int getE2E() {
		return e2e;
	}

	public int getEditCount() {
		return editCount;
	}

	public String getFilePath() {
		return filePath;
	}

	public String getFromTag() {
		return fromTag;
	}

	public String getFromUser() {
		return fromUser;
	}

	public int getFullMessageAvailable() {
		return fullMessageAvailable;
	}

	public String getGroupId() {
		return groupId;
	}

	public String getGroupMembers() {
		return groupMembers;
	}

	public String getGroupName() {
		return groupName;
	}

	public String getGroupType() {
		return groupType;
	}

	public int getIsConfideChat() {
		return isConfideChat;
	}

	public boolean getIsDecrypted() {
		return isDecrypted;
	}

	public ByteArray getMsgContent() {
		return msgContent;
	}

	public String getMsgOriginator() {
		return msgOriginator;
	}

	public MessageStatus getMsgStatus() {
		return msgStatus;
	}

	public MessageType getMsgType() {
		return msgType;
	}

	public String getMultiPartNumber() {
		return multiPartNumber;
	}

	public short getMulticast() {
		return multicast;
	}

	public String getOcid() {
		return ocid;
	}

	public long getOldTimeStamp() {
		return oldTimeStamp;
	}

	public ByteArray getOrgmessage() {
		return orgmessage;
	}

	public String getQcid() {
		return qcid;
	}

	public long getSendInFutureTimeStamp() {
		return sendInFutureTimeStamp;
	}

	public short getSendOriginalTimestampFlag() {
		return sendOriginalTimestampFlag;
	}
	

	public int getSequenceNumber() {
		return sequenceNumber;
	}

	public long getTimeStamp() {
		return timeStamp;
	}

	public String getToTag() {
		return toTag;
	}

	public String getUser() {
		return user;
	}
	public String getqMIMEType() {
		return qMIMEType;
	}

	/**
	 * A message that is not multipart counts as first. Otherwise only a part number that is "1"
	 * after trimming passes: " 1 " gives true and "2" gives false. multiPartNumber must be
	 * non-null whenever multiPart is true, or trim() throws a NullPointerException.
	 */
	public boolean ifSinglePartMessageOrFirstMessageInCaseOfMultipartMessage() {
		if (!multiPart) {
			return true;
		}

		if (multiPartNumber.trim().equalsIgnoreCase("1")) {
			return true;
		} else {
			return false;
		}

	}

	public boolean isMultiPart() {
		return multiPart;
	}
	/**
	 * The getter has the same name as the field it returns; setMultipartLong writes that field.
	 */
	public boolean isMultipartLong() {
		return isMultipartLong;
	}

	public boolean isSuccessful() {
		return isSuccessful;
	}
	public void setBranch(String branch) {
		this.branch = branch;
	}
	public void setBroadCastID(long broadCastID) {
		this.broadCastID = broadCastID;
	}

	public void setBurnTimerMillis(long burnTimerMillis) {
		this.burnTimerMillis = burnTimerMillis;
	}
	public void setCallID(String callID) {
		this.callID = callID;
	}
	public void setConfideFileName(String confideFileName) {
		this.confideFileName = confideFileName;
	}
	public void setE2E(int e2e) {
		this.e2e = e2e;
	}
	public void setEditCount(int editCount) {
		this.editCount = editCount;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	public void setFromTag(String fromTag) {
		this.fromTag = fromTag;
	}

	public void setFromUser(String fromUser) {
		this.fromUser = fromUser;
	}
	public void setFullMessageAvailable(int fullMessageAvailable) {
		this.fullMessageAvailable = fullMessageAvailable;
	}

	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}
	public void setGroupMembers(String groupMembers) {
		this.groupMembers = groupMembers;
	}
	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public void setGroupType(String groupType) {
		this.groupType = groupType;
	}
	public void setIsConfideChat(int isConfideChat) {
		this.isConfideChat = isConfideChat;
	}



	public void setMsgContent(ByteArray msgContent) {
		this.msgContent = msgContent;
	}

	public void setMsgOriginator(String msgOriginator) {
		this.msgOriginator = msgOriginator;
	}

	public void setMsgStatus(MessageStatus msgStatus) {
		this.msgStatus = msgStatus;
	}

	public void setMsgType(MessageType msgType) {
		this.msgType = msgType;
	}
	public void setMultiPart(boolean multiPart) {
		this.multiPart = multiPart;
	}

	public void setMultiPartNumber(String multiPartNumber) {
		this.multiPartNumber = multiPartNumber;
	}

	public void setMulticast(short multicast) {
		this.multicast = multicast;
	}

	public void setMultipartLong(boolean isMultipartLong) {
		this.isMultipartLong = isMultipartLong;
	}
	public void setOcid(String ocid) {
		this.ocid = ocid;
	}

	public void setOldTimeStamp(long oldTimeStamp) {
		this.oldTimeStamp = oldTimeStamp;
	}
	public void setOrgmessage(ByteArray orgmessage) {
		this.orgmessage = orgmessage;
	}
	public void setQcid(String qcid) {
		this.qcid = qcid;
	}
	public void setSendInFutureTimeStamp(long sendInFutureTimeStamp) {
		this.sendInFutureTimeStamp = sendInFutureTimeStamp;
	}

	public void setSendOriginalTimestampFlag(short sendOriginalTimestampFlag) {
		this.sendOriginalTimestampFlag = sendOriginalTimestampFlag;
	}

	public void setSequenceNumber(int sequenceNumber) {
		this.sequenceNumber = sequenceNumber;
	}
	public void setSuccessful(boolean isSuccessful) {
		this.isSuccessful = isSuccessful;
	}
	public void setTimeStamp(long timeStamp) {
		this.timeStamp = timeStamp;
	}

	public void setToTag(String toTag) {
		this.toTag = toTag;
	}

	public void setUser(String user) {
		this.user = user;
	}

	public void setqMIMEType(String qMIMEType) {
		this.qMIMEType = qMIMEType;
	}

	/**
	 * Builds a new entry on each call rather than reusing one. It copies the fields one by one and
	 * passes Strings and the enums by reference.
	 */
	public SDKMessageEntry toSDKMessageEntry()
	{
		SDKMessageEntry tempMessageEntry = new SDKMessageEntry();
		tempMessageEntry.setFromUser(fromUser);
		tempMessageEntry.setUser(user);
		tempMessageEntry.setBranch(branch);
		tempMessageEntry.setFromTag(fromTag);
		tempMessageEntry.setToTag(toTag);
		tempMessageEntry.setCallID(callID);
		String msgContentStr = "";
		// A null payload is stored as an empty string, so the entry never gets a null msgContent
		// from here. orgmessage below is handled the same way.
		if(msgContent != null){
			msgContentStr = msgContent.toString();
		}


		tempMessageEntry.setMsgContent(msgContentStr);

		tempMessageEntry.setGroupId(groupId);
		tempMessageEntry.setGroupName(groupName);
		tempMessageEntry.setGroupType(groupType);
		tempMessageEntry.setFilePath(filePath);
		tempMessageEntry.setGroupMembers(groupMembers);
		tempMessageEntry.setTimeStamp(timeStamp);
		tempMessageEntry.setSendInFutureTimeStamp(sendInFutureTimeStamp);
		tempMessageEntry.setOldTimeStamp(oldTimeStamp);
		tempMessageEntry.setEditCount(editCount);
		tempMessageEntry.setE2E(e2e);
		tempMessageEntry.setSequenceNumber(sequenceNumber);
		tempMessageEntry.setSuccessful(isSuccessful);
		tempMessageEntry.setMsgType(msgType);

		// Keeps null out of the entry's status: a msgStatus cleared with setMsgStatus(null) is
		// stored as INVALID.
		tempMessageEntry.setMsgStatus(msgStatus == null ? MessageStatus.INVALID : msgStatus);

		tempMessageEntry.setMultiPart(multiPart);
		tempMessageEntry.setMultiPartNumber(multiPartNumber);

		tempMessageEntry.setDecrypted(isDecrypted);
		tempMessageEntry.setOcid(ocid);

		String orgmessageStr = "";
		if(null!=orgmessage)
			orgmessageStr = orgmessage.toString();

		tempMessageEntry.setOrgmessage(orgmessageStr);

		tempMessageEntry.setQcid(qcid);
		tempMessageEntry.setqMIMEType(qMIMEType);
		tempMessageEntry.setMsgOriginator(msgOriginator);
		tempMessageEntry.setLastSentTime(lastSentTime);
		tempMessageEntry.setMulticast(multicast);
		tempMessageEntry.setBroadCastID(broadCastID);
		// Only the value 1 becomes true; 0, 2 or a negative value all become false.
		tempMessageEntry.setConfideChat(isConfideChat==1?true:false);
		tempMessageEntry.setConfideFileName(confideFileName);
		tempMessageEntry.setSendOriginalTimestampFlag(sendOriginalTimestampFlag);
		tempMessageEntry.setRetransmissionCount(retransmissionCount);
		tempMessageEntry.setBurnTimerMillis(burnTimerMillis);
		tempMessageEntry.setFullMessageAvailable(fullMessageAvailable);
		tempMessageEntry.setMultipartLong(isMultipartLong);

		return tempMessageEntry;
	}

	/**
	 * Lists all 39 fields, one per line, with String values in single quotes. ByteArray values
	 * print through their own toString.
	 */
	public String toString() {
		return "Message{" +
				"fromUser='" + fromUser + '\'' +
				",\n user='" + user + '\'' +
				",\n branch='" + branch + '\'' +
				",\n fromTag='" + fromTag + '\'' +
				",\n toTag='" + toTag + '\'' +
				",\n callID='" + callID + '\'' +
				",\n msgContent=" + msgContent +
				",\n groupId='" + groupId + '\'' +
				",\n groupName='" + groupName + '\'' +
				",\n groupType='" + groupType + '\'' +
				",\n filePath='" + filePath + '\'' +
				",\n groupMembers='" + groupMembers + '\'' +
				",\n timeStamp=" + timeStamp +
				",\n sendInFutureTimeStamp=" + sendInFutureTimeStamp +
				",\n oldTimeStamp=" + oldTimeStamp +
				",\n editCount=" + editCount +
				",\n e2e=" + e2e +
				",\n sequenceNumber=" + sequenceNumber +
				",\n isSuccessful=" + isSuccessful +
				",\n msgType=" + msgType +
				",\n msgStatus=" + msgStatus +
				",\n multiPart=" + multiPart +
				",\n multiPartNumber='" + multiPartNumber + '\'' +
				",\n isDecrypted=" + isDecrypted +
				",\n ocid='" + ocid + '\'' +
				",\n orgmessage=" + orgmessage +
				",\n qcid='" + qcid + '\'' +
				",\n qMIMEType='" + qMIMEType + '\'' +
				",\n msgOriginator='" + msgOriginator + '\'' +
				",\n lastSentTime=" + lastSentTime +
				",\n multicast=" + multicast +
				",\n broadCastID=" + broadCastID +
				",\n isConfideChat=" + isConfideChat +
				",\n confideFileName='" + confideFileName + '\'' +
				",\n sendOriginalTimestampFlag=" + sendOriginalTimestampFlag +
				",\n retransmissionCount=" + retransmissionCount +
				",\n burnTimerMillis=" + burnTimerMillis +
				",\n fullMessageAvailable=" + fullMessageAvailable +
				",\n isMultipartLong=" + isMultipartLong +
				'}';
	}
}
