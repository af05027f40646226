package com.solnetro.base.data.db.entities.contact;

/** One contact with its subscriber presence, as the contact details screen reads it. */
public class ContactDetailsItem {
    public String name;

    public boolean isBlocked;

    public String contactNumber;

    public String contactPhoto;

    public String processedNumber;

    public String phoneNumber;

    public int presencestate;

    public String presencenote;

    public long last_online_time;

    public boolean isfavourite;

    public boolean isSubscriber;
}
