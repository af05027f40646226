/*
 * Collects profile fields through chained setters, each of which stores its argument and returns
 * this. The fields are package-private, so code in the same package reads them directly. Any
 * string field never set keeps the "BRAND_NULL" marker, and dateOfBirth keeps 0. No build step
 * exists here; toString prints every field, markers included.
 */
package com.solnetro.base.data.api.profile;

public class ProfileApiUpdateBuilder {
    /**
     * Every string field starts as this marker, so a field that was never set differs from one set
     * to an empty string. A setter given null replaces the marker with null.
     */
    String fullName = "BRAND_NULL";
    String emailAddress = "BRAND_NULL";
    String primaryNumber = "BRAND_NULL";
    String nationality = "BRAND_NULL";
    String state = "BRAND_NULL";
    String gender = "BRAND_NULL";
    String address = "BRAND_NULL";
    String nationalOrPassportID = "BRAND_NULL";
    /**
     * An unset birth date is 0. No unit is fixed here, and setDataOfBirth stores whatever long it
     * receives.
     */
    long dateOfBirth = 0;

    public ProfileApiUpdateBuilder() {

    }

    public ProfileApiUpdateBuilder setAddress(String address) {
        this.address = address;
        return this;
    }

    public ProfileApiUpdateBuilder setDataOfBirth(long dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
        return this;
    }

    public ProfileApiUpdateBuilder setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
        return this;
    }

    public ProfileApiUpdateBuilder setFullName(String fullName) {
        this.fullName = fullName;
        return this;
    }

    public ProfileApiUpdateBuilder setGender(String gender) {
        this.gender = gender;
        return this;
    }

    /**
     * The value is stored in primaryNumber, and toString prints it under the label mobileNumber.
     */
    public ProfileApiUpdateBuilder setMobileNumber(String mobileNumber) {
        this.primaryNumber = mobileNumber;
        return this;

    }

    public ProfileApiUpdateBuilder setNationalOrPassportID(String nationalOrPassportID) {
        this.nationalOrPassportID = nationalOrPassportID;
        return this;
    }

    public ProfileApiUpdateBuilder setNationality(String nationality) {
        this.nationality = nationality;
        return this;
    }

    public ProfileApiUpdateBuilder setState(String state) {
        this.state = state;
        return this;
    }

    @Override
    public String toString() {
        return "ProfileApiUpdateBuilder{" +
                "fullName='" + fullName + '\'' +
                ", emailAddress='" + emailAddress + '\'' +
                ", mobileNumber='" + primaryNumber + '\'' +
                ", nationality='" + nationality + '\'' +
                ", state='" + state + '\'' +
                ", address='" + address + '\'' +
                ", dateOfBirth=" + dateOfBirth +
                ", gender='" + gender + '\'' +
                ", nationalOrPassportID='" + nationalOrPassportID + '\'' +
                '}';
    }
}
