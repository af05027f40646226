package com.solnetro.base.data.db.entities.contact;

import com.google.gson.annotations.SerializedName;

/** A row that a DAO query reads; the directory search reads it from the contact list's JSON under Contact's keys. */
public class DirectorySearchContact {
    @SerializedName("Email")
    public String email;

    @SerializedName("actualPin")
    public String processedNumber;

    public String officeName;

    @SerializedName("phone_number")
    public String phoneNumber;

    public String isDeleted;

    public String name;

    public String designation;

    public String isSignedUp;

    public String photoUri;
}
