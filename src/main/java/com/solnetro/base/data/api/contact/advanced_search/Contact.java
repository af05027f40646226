/*
 * Holds one contact entry of a parsed contact-directory response: name, designation, office name,
 * phone number, e-mail, a pin, a sign-up flag and profile-picture data. Gson sets each field from
 * the JSON key named in its @SerializedName and leaves it null when the key is absent. Every field
 * is a String, so values that look numeric or boolean arrive as text and must be compared as text.
 */
package com.solnetro.base.data.api.contact.advanced_search;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Declares no constructor, so Gson and callers use the implicit no-argument one and then fill
 * fields by reflection or through the setters.
 */
public class Contact {

    @Expose
    @SerializedName("actualPin")
    private String actualPin;
    @Expose
    @SerializedName("designation")
    private String designation;
    @Expose
    @SerializedName("email")
    private String email;
    /**
     * isSignedup is text, not a boolean; compare it as a String and allow for null.
     */
    @Expose
    @SerializedName("isSignedup")
    private String isSignedup;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("officeName")
    private String officeName;
    @Expose
    @SerializedName("phoneNumber")
    private String phoneNumber;
    /**
     * profileHash and profilePicture are kept exactly as received; nothing in this class derives
     * one from the other.
     */
    @Expose
    @SerializedName("profileHash")
    private String profileHash;
    @Expose
    @SerializedName("profilePicture")
    private String profilePicture;

    public String getActualPin() {
        return actualPin;
    }

    public String getDesignation() {
        return designation;
    }

    public String getEmail() {
        return email;
    }

    public String getIsSignedup() {
        return isSignedup;
    }

    public String getName() {
        return name;
    }

    public String getOfficeName() {
        return officeName;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getProfileHash() {
        return profileHash;
    }

    public String getProfilePicture() {
        return profilePicture;
    }

    public void setActualPin(String actualPin) {
        this.actualPin = actualPin;
    }

    public void setDesignation(String designation) {
        this.designation = designation;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setIsSignedup(String isSignedup) {
        this.isSignedup = isSignedup;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOfficeName(String officeName) {
        this.officeName = officeName;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setProfileHash(String profileHash) {
        this.profileHash = profileHash;
    }

    public void setProfilePicture(String profilePicture) {
        this.profilePicture = profilePicture;
    }
    /**
     * Puts every field in quotes, so a null field prints as name='null', which is the same output
     * as the literal text "null". This output cannot tell the two apart.
     */
    @Override
    public String toString() {
        return "Contact{" +
                "actualPin='" + actualPin + '\'' +
                ", designation='" + designation + '\'' +
                ", email='" + email + '\'' +
                ", isSignedup='" + isSignedup + '\'' +
                ", name='" + name + '\'' +
                ", officeName='" + officeName + '\'' +
                ", phoneNumber='" + phoneNumber + '\'' +
                ", profileHash='" + profileHash + '\'' +
                ", profilePicture='" + profilePicture + '\'' +
                '}';
    }
}
