package com.solnetro.base.data.db.entities.chat;

/**
 * One row of a chat list query: a message (the thread's latest, or any message for the storage
 * screen) with its thread's name, picture, member numbers, presence and unread count. The field
 * names are the query's column names.
 */
public class QueryItemChatList {
    public String callerid;
    public String number;
    public String groupid;
    public String name;
    public String members;
    public String messagecontent;
    public String long_message;
    public String mime_type;
    public String filepath;
    public String ocid;
    public String profilePath;
    public String subscriberImageHash;
    public String broadCastMessageId;
    public int messagetype;
    public int deliverystatus;
    public int notification;
    public int unread_count;
    public int onlineStatus;
    public int is_encrypted;
    public int is_broadcast_message;
    public long messagedate;

    public String getNumber() {
        return number;
    }

    /** The message's time in milliseconds. */
    public long getDate() {
        return messagedate;
    }

    public boolean isIs_encrypted() {
        return is_encrypted == 1;
    }

    public int getNotificationStatus() {
        return notification;
    }

    public int getIs_broadcast_message() {
        return is_broadcast_message;
    }
}
