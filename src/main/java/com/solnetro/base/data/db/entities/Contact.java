/*
 * Holds one contact record, loaded from JSON through Gson's SerializedName keys, passed between
 * Android components as a Parcel, or assembled with the nested Builder. Contact(Parcel) and
 * writeToParcel must handle the same fields in the same order, and CREATOR ties them together.
 * After a contact is loaded, sanity() normalises it: it derives number from processedNumber, turns
 * literal "null" strings into empty strings and, in Pbx dialer mode, copies processedNumber into
 * lookupKey and contactId. The Builder keeps its own copies of the fields, and the private
 * constructor reads them back through Builder's static getters.
 */
package com.solnetro.base.data.db.entities;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.elvalio.itelmobiledialer.types.DialerType;

import app.common.constants.DialerSettings;

public class Contact implements Parcelable {
    /**
     * Android calls createFromParcel to rebuild a Contact through Contact(Parcel); newArray
     * returns an array of the requested size in which every slot is null.
     */
    public static final Creator<Contact> CREATOR = new Creator<Contact>() {
        @Override
        public Contact createFromParcel(Parcel in) {
            return new Contact(in);
        }

        @Override
        public Contact[] newArray(int size) {
            return new Contact[size];
        }
    };
    /**
     * Starts as an empty string, but sanity() overwrites it with processedNumber, so after
     * normalisation the two always match.
     */
    public String number = "";
    @SerializedName("name")
    public String name;
    public String lookupKey = "";
    public String contactId = "";
    public String photoUri = null;
    /**
     * Gson fills this from the JSON key "actualPin". sanity() copies the value into number and, in
     * Pbx mode, into lookupKey and contactId.
     */
    @SerializedName("actualPin")
    public String processedNumber = "";
    public boolean isFavorite = false;
    @SerializedName("publicKey")
    public String publicKey;
    @SerializedName("seed")
    public String seed;
    @SerializedName("designation")
    public String designation = null;
    @SerializedName("officeName")
    public String officeName = null;
    @SerializedName("isDeleted")
    public boolean isDeleted = false;
    @SerializedName("isSignedUp")
    public int isSignedUp = 0;
    public boolean isBlocked = false;
    @SerializedName("profilePicture")
    public String profilePicture;
    @SerializedName("profilePictureHash")
    public String profileHash;
    /**
     * The JSON key is "Email" with a capital E, and Gson matches key names exactly, so a lowercase
     * "email" key would leave this field null.
     */
    @SerializedName("Email")
    public String email;
    @SerializedName("phone_number")
    public String phoneNumber;
    public String sortOrder;

    public Contact() {
    }


    /**
     * Reads the fields in exactly the order writeToParcel writes them. Adding, removing or
     * reordering a field on only one side shifts every later read onto the wrong field. Booleans
     * come back from single bytes, where any nonzero byte means true.
     */
    public Contact(Parcel in) {
        number = in.readString();
        name = in.readString();
        lookupKey = in.readString();
        contactId = in.readString();
        photoUri = in.readString();
        processedNumber = in.readString();
        isFavorite = in.readByte() != 0;
        publicKey = in.readString();
        seed = in.readString();
        designation = in.readString();
        officeName = in.readString();
        isDeleted = in.readByte() != 0;
        isSignedUp = in.readInt();
        profilePicture = in.readString();
        profileHash = in.readString();
        email = in.readString();
        phoneNumber = in.readString();
        sortOrder = in.readString();
    }


    /**
     * Only the exact lowercase string "null" is replaced, and a real Java null is left alone,
     * except in name. For example, designation "null" and officeName "HQ" end up as designation ""
     * and officeName "HQ".
     */
    public void sanity() {
        // The copy is unconditional, so a null processedNumber leaves number null. Call this only
        // after processedNumber has been filled.
        number = processedNumber;
        if ("null".equals(designation)) {
            designation = "";
        }
        if ("null".equals(officeName)) {
            officeName = "";
        }
        if ("null".equals(profilePicture)) {
            profilePicture = "";
        }
        if ("null".equals(profileHash)) {
            profileHash = "";
        }
        if ("null".equals(phoneNumber)) {
            phoneNumber = "";
        }
        if ("null".equals(email)) {
            email = "";
        }

        // DialerSettings.dialerType is read at call time. With processedNumber "1001" in Pbx mode,
        // both lookupKey and contactId become "1001", and whatever values they held before are
        // discarded.
        if (DialerSettings.dialerType == DialerType.Pbx) {
            lookupKey = contactId = processedNumber;
        }

        // TextUtils.isEmpty returns true for both null and "", so name is never null once this
        // method has run.
        if (TextUtils.isEmpty(name)) {
            name = "";
        }
    }

    /**
     * publicKey and seed are not copied here, so a built Contact always has them null. The Builder
     * also leaves lookupKey, contactId, processedNumber, designation, officeName and email null
     * unless they are set, unlike the empty-string defaults a Contact gets from the public
     * constructor.
     */
    private Contact(Builder builder) {
        number = Builder.getNumber(builder);
        name = Builder.getName(builder);
        lookupKey = Builder.getLookupKey(builder);
        contactId = Builder.getContactId(builder);
        photoUri = Builder.getPhotoUri(builder);
        processedNumber = Builder.getProcessedNumber(builder);
        isFavorite = builder.isFavorite;
        designation = Builder.getDesignation(builder);
        officeName = Builder.getOfficeName(builder);
        isDeleted = Builder.getIsDeleted(builder);
        isSignedUp = Builder.getIsSignedUp(builder);
        profilePicture = Builder.getProfilePicture(builder);
        profileHash = Builder.getProfileHash(builder);
        email = Builder.getEmail(builder);
        phoneNumber = Builder.getPhoneNumber(builder);
        sortOrder = Builder.getSortOrder(builder);
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Each set* method and its matching with* method write the same field, so the last call wins
     * whichever name was used. The static getters exist so that the private Contact constructor
     * can read the builder's private state.
     */
    public static class Builder {
        /**
         * This field is package-private, and the Contact constructor reads it directly instead of
         * through a getter.
         */
        boolean isFavorite = false;
        private String number = "";
        private String name = "";
        private String lookupKey;
        private String contactId;
        private String email;
        private String photoUri = null;
        /**
         * Becomes Contact.processedNumber. Both setProcessedNumber and withPrecessedNumber write
         * to it.
         */
        private String precessedNumber;
        private String designation;
        private String officeName;
        private boolean isDeleted;
        private int isSignedUp = 0;
        private String profilePicture;
        private String profileHash;
        private String phoneNumber;
        private String sortOrder;

        private Builder() {
        }

        public static String getNumber(Builder builder) {
            return builder.number;
        }

        public static String getName(Builder builder) {
            return builder.name;
        }

        public static String getLookupKey(Builder builder) {
            return builder.lookupKey;
        }

        public static String getContactId(Builder builder) {
            return builder.contactId;
        }

        public static String getPhotoUri(Builder builder) {
            return builder.photoUri;
        }

        public static String getProcessedNumber(Builder builder) {
            return builder.precessedNumber;
        }

        public static String getDesignation(Builder builder) {
            return builder.designation;
        }

        public static String getOfficeName(Builder builder) {
            return builder.officeName;
        }

        public static boolean getIsDeleted(Builder builder) {
            return builder.isDeleted;
        }

        public static int getIsSignedUp(Builder builder) {
            return builder.isSignedUp;
        }

        public static String getProfilePicture(Builder builder) {
            return builder.profilePicture;
        }

        public static String getProfileHash(Builder builder) {
            return builder.profileHash;
        }

        public static String getEmail(Builder builder) {
            return builder.email;
        }

        public static String getPhoneNumber(Builder builder) {
            return builder.phoneNumber;
        }

        public static String getSortOrder(Builder builder) {
            return builder.sortOrder;
        }

        /**
         * Each call creates a new Contact from the builder's current state, so one builder can
         * produce several contacts.
         */
        public Contact build() {
            return new Contact(this);
        }

        public Builder setContact_id(String contactId) {
            this.contactId = contactId;
            return this;
        }

        public Builder setFavorite(boolean isFavorite) {
            this.isFavorite = isFavorite;
            return this;
        }

        public Builder setLookUpKey(String lookUpKey) {
            this.lookupKey = lookUpKey;
            return this;
        }

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Builder setNumber(String number) {
            this.number = number;
            return this;
        }

        public Builder setPhoneNumber(String uri) {
            this.phoneNumber = uri;
            return this;
        }

        public Builder setPhotoUri(String photoUri) {
            this.photoUri = photoUri;
            return this;
        }

        public Builder setProcessedNumber(String processedNumber) {
            this.precessedNumber = processedNumber;
            return this;
        }

        public Builder setProfileHash(String uri) {
            this.profileHash = uri;
            return this;
        }

        public Builder setProfilePicture(String uri) {
            this.profilePicture = uri;
            return this;
        }

        public Builder withContactId(String contact_id) {
            this.contactId = contact_id;
            return this;
        }

        public Builder withDesignation(String designaiton) {
            this.designation = designaiton;
            return this;
        }

        public Builder withEmail(String uri) {
            this.email = uri;
            return this;
        }

        public Builder withIsDeleted(boolean isDeleted) {
            this.isDeleted = isDeleted;
            return this;
        }

        public Builder withIsFavorite(boolean isFavorite) {
            this.isFavorite = isFavorite;
            return this;
        }

        public Builder withIsSignedUp(int isSignedUp) {
            this.isSignedUp = isSignedUp;
            return this;
        }

        public Builder withLookupKey(String lookup_key) {
            this.lookupKey = lookup_key;
            return this;
        }

        public Builder withName(String name) {
            this.name = name;
            return this;
        }

        public Builder withNumber(String number) {
            this.number = number;
            return this;
        }

        public Builder withOfficeName(String officeName) {
            this.officeName = officeName;
            return this;
        }

        public Builder withPhoneNumber(String uri) {
            this.phoneNumber = uri;
            return this;
        }

        public Builder withPhotoUri(String photoUri) {
            this.photoUri = photoUri;
            return this;
        }

        public Builder withPrecessedNumber(String precessedNumber) {
            this.precessedNumber = precessedNumber;
            return this;
        }

        public Builder withProfileHash(String uri) {
            this.profileHash = uri;
            return this;
        }

        public Builder withProfilePicture(String uri) {
            this.profilePicture = uri;
            return this;
        }

        public Builder withSortOrder(String sortOrder) {
            this.sortOrder = sortOrder;
            return this;
        }
    }

    @Override
    public String toString() {
        // Prints every field except publicKey and seed, with null strings shown as null.
        return ("Contact{" + "" + ", number='" + number + '\'' + ", name='" + name + '\'' + ", lookupKey='" + lookupKey + '\'' + ", contactId='" + contactId + '\'' + ", photoUri='" + photoUri + '\'' + ", processedNumber='" + processedNumber + '\'' + ", isFavorite=" + isFavorite + ", designation='" + designation + '\'' + ", officeName='" + officeName + '\'' + ", isDeleted=" + isDeleted + ", isSignedUp=" + isSignedUp + ", profilePicture='" + profilePicture + '\'' + ", profileHash='" + profileHash + '\'' + ", email='" + email + '\'' + ", phoneNumber='" + phoneNumber + '\'' + ", sortOrder='" + sortOrder + '\'' + '}');
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the parcel holds no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must stay in step with Contact(Parcel). writeString accepts null,
        // and the matching readString returns it as null.
        dest.writeString(number);
        dest.writeString(name);
        dest.writeString(lookupKey);
        dest.writeString(contactId);
        dest.writeString(photoUri);
        dest.writeString(processedNumber);
        // Each boolean is stored as one byte, 1 for true and 0 for false, which the reader turns
        // back into a boolean with != 0.
        dest.writeByte((byte) (isFavorite ? 1 : 0));
        dest.writeString(publicKey);
        dest.writeString(seed);
        dest.writeString(designation);
        dest.writeString(officeName);
        dest.writeByte((byte) (isDeleted ? 1 : 0));
        dest.writeInt(isSignedUp);
        dest.writeString(profilePicture);
        dest.writeString(profileHash);
        dest.writeString(email);
        dest.writeString(phoneNumber);
        dest.writeString(sortOrder);
    }
}
