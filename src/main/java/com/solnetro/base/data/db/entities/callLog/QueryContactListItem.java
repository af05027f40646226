package com.solnetro.base.data.db.entities.callLog;

/** A row that a DAO query reads. */
public class QueryContactListItem {
    public String number;

    public String name;

    public String lookupKey;

    public String contactId;

    public String photoUri;

    public String processedNumber;

    public boolean isFavorite;

    public String publicKey;

    public String seed;

    public String designation;

    public String officeName;

    public boolean isDeleted;

    public boolean isSignedUp;

    public String profilePicture;

    public String profileHash;

    public String email;

    public String phoneNumber;

    public String sortOrder;

    public boolean isBlocked;

    public int onlineStatus;

    public boolean isHeader;

    public String subscribeNumber;

    public int getOnlineStatus() {
        return onlineStatus;
    }
}
