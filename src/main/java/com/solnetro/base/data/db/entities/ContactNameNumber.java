package com.solnetro.base.data.db.entities;

/** A row that a DAO query reads. */
public class ContactNameNumber {
    private String name;

    private String number;

    private String phoneNumber;

    private String photo_uri;

    private String profilePicture;

    public void setName(String name) {
        this.name = name;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setPhoto_uri(String photo_uri) {
        this.photo_uri = photo_uri;
    }

    public void setProfilePicture(String profilePicture) {
        this.profilePicture = profilePicture;
    }

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getPhoto_uri() {
        return photo_uri;
    }

    public String getProfilePicture() {
        return profilePicture;
    }
}
