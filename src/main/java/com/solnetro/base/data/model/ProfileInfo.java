/*
 * Holds a user profile and offers only read access. Most getters return the stored value
 * unchanged. A few convert it: they parse numeric text with a fallback value, map the gender code
 * to a word, replace an empty ID with "", and turn picture hashes into text.
 */
package com.solnetro.base.data.model;

import com.solnetro.base.apputil.Util;

public class ProfileInfo {
    private String address;
    private String billingAddress;
    private String city;
    private String company;
    private String dateOfBirth;
    private String designation;
    private String districtID;
    private String divisionID;
    private String emailID;
    private String gender; // Gender Info, 1 = Male, 2 = Female
    private String mobileNumber;
    private String name;
    private String nationalOrPassportID;
    private String nationality;
    /**
     * Boxed, so it may be null. Its getter turns it into text.
     */
    private Long nidPictureHash;
    private String nidPictureName;
    private String phone;
    private String postalCode;
    private String primaryNumber;
    private Long profilePictureHash;
    private String profilePictureName;
    private String secondaryNumber;
    private String state;
    private Integer status;
    private String thanaID;

    public String getAddress() {
        return this.address;
    }

    public String getBillingAddress() {
        return this.billingAddress;
    }

    public String getCity() {
        return this.city;
    }

    public String getCompany() {
        return this.company;
    }

    public String getDateOfBirth() {
        return this.dateOfBirth;
    }

    /**
     * Parses the stored text as a long. Non-numeric text or null gives 0, and "123" gives 123.
     */
    public long getDateOfBirthLong() {
        try {
            return Long.parseLong(this.dateOfBirth);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public String getDesignation() {
        return this.designation;
    }

    public String getDistrictID() {
        return this.districtID;
    }

    public String getDivisionID() {
        return this.divisionID;
    }

    public String getEmailID() {
        return this.emailID;
    }

    /**
     * "1" gives "Male" and "2" gives "Female". Any other number, non-numeric text or null gives
     * "", since parseInt throws NumberFormatException on null.
     */
    public String getGender() {
        String string = "";
        try {
            int temp = Integer.parseInt(this.gender);
            if (temp == 1) {
                return "Male";
            } else if (temp == 2) {
                return "Female";
            } else {
                return string;
            }
        } catch (NumberFormatException e) {
            return string;
        }
    }

    public String getMobileNumber() {
        return this.mobileNumber;
    }

    public String getName() {
        return this.name;
    }

    public String getNationalOrPassportID() {
        // An ID that Util.isEmptyString reports as empty is returned as "".
        return Util.isEmptyString(this.nationalOrPassportID) ? "" : this.nationalOrPassportID;
    }

    public String getNationality() {
        return this.nationality;
    }

    /**
     * String.valueOf on the boxed Long turns 42 into "42", and turns null into the text "null"
     * rather than a null reference.
     */
    public String getNidPictureHash() {
        return String.valueOf(this.nidPictureHash);
    }

    public String getNidPictureName() {
        return this.nidPictureName;
    }

    public Object getPhone() {
        return this.phone;
    }

    public String getPostalCode() {
        return this.postalCode;
    }

    public String getPrimaryNumber() {
        return this.primaryNumber;
    }

    /**
     * Same conversion as the NID picture hash, so a missing hash reads as "null".
     */
    public String getProfilePictureHash() {
        return String.valueOf(this.profilePictureHash);
    }

    public String getProfilePictureName() {
        return this.profilePictureName;
    }

    public String getSecondaryNumber() {
        return this.secondaryNumber;
    }

    public String getState() {
        return this.state;
    }

    /**
     * "5" gives 5. Null or non-numeric text gives -1, so callers can tell a parse failure from
     * valid small numbers.
     */
    public int getStateInt() {
        try {
            return Integer.parseInt(this.state);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    public Integer getStatus() {
        return this.status;
    }

    public Object getThanaID() {
        return this.thanaID;
    }


}
