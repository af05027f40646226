package com.solnetro.base.data.db.entities.contact;

/** A row that a DAO query reads. */
public class DirectorySearchContact {
    public String email;

    public String processedNumber;

    public String officeName;

    public String phoneNumber;

    public String isDeleted;

    public String name;

    public String designation;

    public String isSignedUp;

    public String photoUri;
}
