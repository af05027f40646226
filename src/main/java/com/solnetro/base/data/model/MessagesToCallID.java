/*
 * Links a message text to a call ID along with its sender, target user or group, and a timestamp.
 * Identity and hashing depend only on callID, while natural ordering depends only on timestamp.
 * Instances can therefore be looked up by call in hash collections and sorted oldest first.
 */
package com.solnetro.base.data.model;

public class MessagesToCallID implements Comparable<MessagesToCallID>{

    public String message;
    public String callID;
    /**
     * Milliseconds as passed in, or as read from the system clock when the first constructor is
     * used. It is the only sort key.
     */
    long timestamp;
    String userNameOrGroupID;
    String fromUser;
    boolean isGroup;

    /**
     * The three constructors differ only in where the timestamp comes from: the current clock, a
     * boxed Long, or decimal text.
     */
    public MessagesToCallID(String message, String callID, String userNameOrGroupID, String fromUser, boolean isGroup) {
        this.message = message;
        this.callID = callID;
        this.userNameOrGroupID = userNameOrGroupID;
        this.fromUser = fromUser;

        this.isGroup = isGroup;
        this.timestamp = System.currentTimeMillis();
    }

    /**
     * A null time throws when it is unboxed into the long field.
     */
    public MessagesToCallID(String message, String callID, String userNameOrGroupID, String fromUser, boolean isGroup, Long time) {
        this.message = message;
        this.callID = callID;
        this.userNameOrGroupID = userNameOrGroupID;
        this.fromUser = fromUser;

        this.isGroup = isGroup;
        this.timestamp = time;
    }

    /**
     * "1700" becomes 1700, and non-numeric or null text throws NumberFormatException out of the
     * constructor.
     */
    public MessagesToCallID(String message, String callID, String userNameOrGroupID, String fromUser, boolean isGroup, String time) {
        this.message = message;
        this.callID = callID;
        this.userNameOrGroupID = userNameOrGroupID;
        this.fromUser = fromUser;

        this.isGroup = isGroup;
        this.timestamp = Long.parseLong(time);
    }

    /**
     * Compares call IDs only. A non-matching type, or a null callID on this side, raises an
     * exception inside the try and yields false.
     */
    @Override
    public boolean equals(Object object) {
        if (object == null) {
            return false;
        } else {
            try {
                MessagesToCallID temp = (MessagesToCallID) object;
                if (this.callID.equals(temp.callID)) {
                    return true;
                }
            } catch (Exception e) {

            }
        }
        return false;
    }

    /**
     * Hashes the same field equals compares, with a null callID hashing to 0, so hash sets and
     * maps group entries by call.
     */
    @Override
    public int hashCode() {
        return callID == null ? 0 : callID.hashCode();
    }

    public String getCallID() {
        return callID;
    }
    public String getFromUser() {
        return fromUser;
    }
    public String getMessage() {
        return message;
    }
    public long getTimestamp() {
        return timestamp;
    }
    public String getUserNameOrGroupID() {
        return userNameOrGroupID;
    }
    public boolean isGroup() {
        return isGroup;
    }
    public void setCallID(String callID) {
        this.callID = callID;
    }
    public void setFromUser(String fromUser) {
        this.fromUser = fromUser;
    }
    public void setGroup(boolean group) {
        isGroup = group;
    }
    public void setMessage(String message) {
        this.message = message;
    }
    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
    public void setUserNameOrGroupID(String userNameOrGroupID) {
        this.userNameOrGroupID = userNameOrGroupID;
    }

    @Override
    public String toString() {
        final StringBuffer sb = new StringBuffer( "MessagesToCallID{" );
        sb.append( "message='" ).append( message ).append( '\'' );
        sb.append( ", callID='" ).append( callID ).append( '\'' );
        sb.append( ", timestamp=" ).append( timestamp );
        sb.append( ", userNameOrGroupID='" ).append( userNameOrGroupID ).append( '\'' );
        sb.append( ", fromUser='" ).append( fromUser ).append( '\'' );
        sb.append( ", isGroup=" ).append( isGroup );
        sb.append( '}' );
        return sb.toString();
    }

    /**
     * Ascending by timestamp. Two entries with equal timestamps compare as 0 even if their call
     * IDs differ, so a sorted set keeps only one of them.
     */
    @Override
    public int compareTo(MessagesToCallID messagesToCallID) {
        return Long.compare(this.timestamp, messagesToCallID.timestamp);
    }
}
