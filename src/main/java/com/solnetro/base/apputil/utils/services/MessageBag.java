/*
 * Carries the parameters of one message (the target number or group, content, quote, file and
 * timing fields) between Android components as a Parcelable. Callers fill a Builder, and build
 * copies its fields into a MessageBag, which has no setters. The constructor then derives
 * messageBagId from the current time and some of those fields. The Parcel constructor and
 * writeToParcel must handle the fields in exactly the same order and types, because Parcel values
 * are read back by position. isGoodBag checks that a bag has a number or a group id; build itself
 * validates nothing.
 */
package com.solnetro.base.apputil.utils.services;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class MessageBag implements Parcelable {
    /**
     * Set by Builder.e2e or by Builder.isE2ESettedByCode. It lets gotE2EInBag tell an explicit e2e
     * of 0 apart from one that was never set.
     */
    private boolean isE2ESettedByCode = false;
    private String number;
    private String groupId;
    private String messageData;
    private String filePath;
    private String fileName;
    private String caption;
    private boolean isGroup;
    private boolean isEncrypted;
    private int e2e;
    private String quoteFromUser;
    private String quoteMessageData;
    private String qcid;
    private String callId;
    private long timeStamp;
    private int editCount;
    private String groupType = "1";
    private long burnTimeInMillies = -1L;
    private long futureMessageTimeMillis;
    private boolean isSendingCurrentTimeStamp;
    private int isMulticast = 0;
    /**
     * Derived once when the bag is built and then carried through parcels unchanged, so a bag read
     * back from a Parcel keeps its original id.
     */
    private String messageBagId;

    private MessageBag(Builder builder) {
        number = builder.number;
        groupId = builder.groupId;
        messageData = builder.messageData;
        filePath = builder.filePath;
        fileName = builder.fileName;
        caption = builder.caption;
        isGroup = builder.isGroup;
        isEncrypted = builder.isEncrypted;
        e2e = builder.e2e;
        quoteFromUser = builder.quoteFromUser;
        quoteMessageData = builder.quoteMessageData;
        qcid = builder.qcid;
        callId = builder.callId;
        timeStamp = builder.timeStamp;
        editCount = builder.editCount;
        groupType = builder.groupType;
        isE2ESettedByCode  = builder.isE2ESettedByCode;
        burnTimeInMillies = builder.burnTimeInMillies;
        futureMessageTimeMillis = builder.futureMessageTimeMillis;
        isSendingCurrentTimeStamp = builder.isSendingCurrentTimeStamp;
        isMulticast = builder.isMulticast;
        // Joins build time, timeStamp, number, groupId and messageData, using "__" between the
        // first four and "___" before messageData; null fields appear as the text "null". Example:
        // built at 1000 with timeStamp 5, number "a", no group and data "hi", the id is
        // "1000__5__a__null___hi". Two bags built in the same millisecond with the same fields get
        // the same id.
        messageBagId = System.currentTimeMillis() + "__"
            + timeStamp  + "__"
                + number +  "__"
                + groupId  + "___"
                + messageData;
    }

    /**
     * The only way to get a Builder, since its constructor is private.
     */
    public static MessageBag.Builder newBuilder() {
        return new Builder();
    }

    public String getNumber() {
        return number;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getMessageData() {
        return messageData;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getFileName() {
        return fileName;
    }

    public String getCaption() {
        return caption;
    }

    public boolean isGroup() {
        return isGroup;
    }

    public boolean isEncrypted() {
        return isEncrypted;
    }

    public int getE2e() {
        return e2e;
    }

    public String getQuoteFromUser() {
        return quoteFromUser;
    }

    public String getQuoteMessageData() {
        return quoteMessageData;
    }

    public String getQcid() {
        return qcid;
    }

    public String getCallId() {
        return callId;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public int getEditCount() {
        return editCount;
    }

    public String getGroupType() {
        return groupType;
    }
    public boolean gotE2EInBag(){
        return isE2ESettedByCode;
    }

    public synchronized boolean isGoodBag() {
        // True when either target is present. TextUtils.isEmpty treats null and "" alike, so a bag
        // with number "" and a null groupId fails.
        return !TextUtils.isEmpty(number) || !TextUtils.isEmpty(groupId);
    }

    public long getBurnTimeInMillies() {
        return burnTimeInMillies;
    }

    public long getFutureMessageTimeMillis() {
        return futureMessageTimeMillis;
    }

    public boolean isSendingCurrentTimeStamp() {
        return isSendingCurrentTimeStamp;
    }

    public int getIsMulticast() {
        return isMulticast;
    }

    public String getMessageBagId() {
        return messageBagId;
    }

    @Override
    public String toString() {
        // Lists every field one per line, including message text and quote content.
        return "MessageBag{" +
                "\nnumber='" + number + '\'' +
                ",\n groupId='" + groupId + '\'' +
                ",\n messageData='" + messageData + '\'' +
                ",\n filePath='" + filePath + '\'' +
                ",\n fileName='" + fileName + '\'' +
                ",\n caption='" + caption + '\'' +
                ",\n isGroup=" + isGroup +
                ",\n isEncrypted=" + isEncrypted +
                ",\n e2e=" + e2e +
                ",\n quoteFromUser='" + quoteFromUser + '\'' +
                ",\n quoteMessageData='" + quoteMessageData + '\'' +
                ",\n qcid='" + qcid + '\'' +
                ",\n callId='" + callId + '\'' +
                ",\n timeStamp=" + timeStamp +
                ",\n editCount=" + editCount +
                ",\n groupType='" + groupType + '\'' +
                ",\n isE2ESettedByCode=" + isE2ESettedByCode +
                ",\n burnTimeInMillies=" + burnTimeInMillies +
                ",\n futureMessageTimeMillis=" + futureMessageTimeMillis +
                ",\n isSendingCurrentTimeStamp=" + isSendingCurrentTimeStamp +
                ",\n isMulticast=" + isMulticast +
                ",\n messageBagId='" + messageBagId + '\'' +
                '}';
    }

    /**
     * Fields start at Java defaults (null, false, 0) and keep them unless a setter is called. Each
     * setter returns this for chaining. build may be called more than once, and each call makes a
     * new bag with its own messageBagId.
     */
    public static final class Builder {
        private String number;
        private String groupId;
        private String messageData;
        private String filePath;
        private String fileName;
        private String caption;
        private boolean isGroup;
        private boolean isEncrypted;
        private int e2e;
        private String quoteFromUser;
        private String quoteMessageData;
        private String qcid;
        private String callId;
        private long timeStamp;
        private int editCount;
        private String groupType;
        private boolean isE2ESettedByCode;
        private long burnTimeInMillies;
        private long futureMessageTimeMillis;
        private boolean isSendingCurrentTimeStamp;
        private int isMulticast;


        private Builder() {
        }

        public Builder number(String val) {
            number = val;
            return this;
        }

        public Builder groupId(String val) {
            groupId = val;
            return this;
        }

        public Builder messageData(String val) {
            messageData = val;
            return this;
        }

        public Builder filePath(String val) {
            filePath = val;
            return this;
        }

        public Builder fileName(String val) {
            fileName = val;
            return this;
        }

        public Builder caption(String val) {
            caption = val;
            return this;
        }

        public Builder isGroup(boolean val) {
            isGroup = val;
            return this;
        }

        public Builder isEncrypted(boolean val) {
            isEncrypted = val;
            return this;
        }
        /**
         * Also flags the value as explicitly set, which is what gotE2EInBag reports. A later call
         * to isE2ESettedByCode(false) clears that flag again, so the order of calls matters.
         */
        public Builder e2e(int val){
            e2e=val;
            isE2ESettedByCode=true;
            return this;
        }

        public Builder quoteFromUser(String val) {
            quoteFromUser = val;
            return this;
        }

        public Builder quoteMessageData(String val) {
            quoteMessageData = val;
            return this;
        }

        public Builder qcid(String val) {
            qcid = val;
            return this;
        }

        public Builder callId(String val) {
            callId = val;
            return this;
        }

        public Builder timeStamp(long val) {
            timeStamp = val;
            return this;
        }

        public Builder editCount(int val) {
            editCount = val;
            return this;
        }

        public Builder groupType(String val) {
            groupType = val;
            return this;
        }
        public Builder isE2ESettedByCode(boolean val) {
            isE2ESettedByCode = val;
            return this;
        }
        public Builder burnTimeInMillies(long val) {
            burnTimeInMillies = val;
            return this;
        }
        public Builder futureMessageTimeMillis(long val) {
            futureMessageTimeMillis = val;
            return this;
        }
        public Builder isSendingCurrentTimeStamp(boolean val) {
            isSendingCurrentTimeStamp = val;
            return this;
        }
        public Builder isMulticast(int val) {
            isMulticast = val;
            return this;
        }

        /**
         * Passes the builder itself. The MessageBag constructor copies its fields, so later
         * changes to the builder do not affect this bag.
         */
        public MessageBag build() {
            return new MessageBag(this);
        }
    }

    /**
     * Reads fields in the exact order writeToParcel writes them. Adding, removing or reordering a
     * field in one but not the other misaligns every later read.
     */
    public MessageBag(Parcel in) {
        number = in.readString();
        groupId = in.readString();
        messageData = in.readString();
        filePath = in.readString();
        fileName = in.readString();
        caption = in.readString();
        // Booleans travel as a byte, 1 for true and 0 for false; any nonzero byte reads back as
        // true.
        isGroup = in.readByte() != 0;
        isEncrypted = in.readByte() != 0;
        e2e = in.readInt();
        quoteFromUser = in.readString();
        quoteMessageData = in.readString();
        qcid = in.readString();
        callId = in.readString();
        timeStamp = in.readLong();
        editCount = in.readInt();
        groupType = in.readString();
        isE2ESettedByCode = in.readByte() != 0;
        burnTimeInMillies = in.readLong();
        futureMessageTimeMillis = in.readLong();
        isSendingCurrentTimeStamp = in.readByte() != 0;
        isMulticast = in.readInt();
        // Read last rather than recomputed, so the id survives the round trip unchanged.
        messageBagId = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(number);
        dest.writeString(groupId);
        dest.writeString(messageData);
        dest.writeString(filePath);
        dest.writeString(fileName);
        dest.writeString(caption);
        dest.writeByte((byte) (isGroup ? 1 : 0));
        dest.writeByte((byte) (isEncrypted ? 1 : 0));
        dest.writeInt(e2e);
        dest.writeString(quoteFromUser);
        dest.writeString(quoteMessageData);
        dest.writeString(qcid);
        dest.writeString(callId);
        dest.writeLong(timeStamp);
        dest.writeInt(editCount);
        dest.writeString(groupType);
        dest.writeByte((byte) (isE2ESettedByCode ? 1 : 0));
        dest.writeLong(burnTimeInMillies);
        dest.writeLong(futureMessageTimeMillis);
        dest.writeByte((byte) (isSendingCurrentTimeStamp ? 1 : 0));
        dest.writeInt(isMulticast);
        dest.writeString(messageBagId);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    /**
     * Required by Android's Parcelable contract; the framework finds this public static field by
     * the name CREATOR to rebuild bags from a Parcel.
     */
    public static final Creator<MessageBag> CREATOR = new Creator<MessageBag>() {
        @Override
        public MessageBag createFromParcel(Parcel in) {
            return new MessageBag(in);
        }

        @Override
        public MessageBag[] newArray(int size) {
            // Returns an array of nulls for the framework to fill.
            return new MessageBag[size];
        }
    };

}
