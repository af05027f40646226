/*
 * Gson model for one roaming package entry: each @Expose field is filled from the JSON key named
 * in its @SerializedName, and the getters and setters pass values through unchanged. isOpen and
 * validityPeriodStr carry no annotations, so a Gson instance that excludes un-exposed fields
 * leaves them at their defaults. Numeric fields are boxed, so keys missing from the JSON leave
 * them null, and getInt turns such a null into 0.
 */
package com.solnetro.base.data.api.roaming;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PackageItem {
    /**
     * Starts false on every new instance. The field is public and also reached through isOpen and
     * setOpen, so both paths change the same value.
     */
    public boolean isOpen = false;
    @Expose
    @SerializedName("thumbnail")
    private String thumbnail;
    @Expose
    @SerializedName("groupID")
    private Integer groupID;
    @Expose
    @SerializedName("packageID")
    private Integer packageID;
    @Expose
    @SerializedName("currencySymbol")
    private String currencySymbol;
    @Expose
    @SerializedName("packageType")
    private Integer packageType;
    @Expose
    @SerializedName("packageMins")
    private Integer packageMins;
    /**
     * Dates and times are Long values kept exactly as received. Nothing here converts their units,
     * and an absent key leaves them null.
     */
    @Expose
    @SerializedName("deActivationDate")
    private Long deActivationDate;
    @Expose
    @SerializedName("validityPeriod")
    private Integer validityPeriod;
    /**
     * Money and balance values such as this one are Strings. They pass through as the server's
     * text, with no numeric parsing or rounding in this class.
     */
    @Expose
    @SerializedName("packageValueInClientCurrency")
    private String packageValueInClientCurrency;
    @Expose
    @SerializedName("groupName")
    private String groupName;
    @Expose
    @SerializedName("destinationCodes")
    private String destinationCodes;
    @Expose
    @SerializedName("subtitle")
    private String subtitle;
    /**
     * The JSON key is the literal text including the colon and trailing space. Gson matches keys
     * exactly, so a key spelled totalUser would leave this field null.
     */
    @Expose
    @SerializedName("Total user: ")
    private Integer totalUser;
    @Expose
    @SerializedName("totalPackageValue")
    private String totalPackageValue;
    /**
     * Stored as an Integer rather than a boolean, so any value the server sends is kept as-is, and
     * it may be null.
     */
    @Expose
    @SerializedName("autoRenew")
    private Integer autoRenew;
    @Expose
    @SerializedName("packageName")
    private String packageName;
    @Expose
    @SerializedName("activationDate")
    private Long activationDate;
    @Expose
    @SerializedName("allowedNumberOfPhoneNumbers")
    private Integer allowedNumberOfPhoneNumbers;
    @Expose
    @SerializedName("unUsedMin")
    private Integer unUsedMin;
    /**
     * unUsedMin is numeric while availableMins is text. The same split holds for unUsedSMS and
     * availableSMS, so comparing the two needs a conversion outside this class.
     */
    @Expose
    @SerializedName("availableMins")
    private String availableMins;
    @Expose
    @SerializedName("unUsedSMS")
    private Integer unUsedSMS;
    @Expose
    @SerializedName("availableSMS")
    private String availableSMS;
    @Expose
    @SerializedName("packageValue")
    private String packageValue;
    @Expose
    @SerializedName("deActivationTime")
    private Long deActivationTime;
    @Expose
    @SerializedName("validity")
    private Integer validity;
    @Expose
    @SerializedName("activationTime")
    private Long activationTime;
    @Expose
    @SerializedName("unUsedBalance")
    private String unUsedBalance;
    @Expose
    @SerializedName("creditLeft")
    private String creditLeft;
    /**
     * Not annotated and initialised to an empty string, so it reads as "" rather than null until
     * setValidityPeriodStr is called. That setter may still store null.
     */
    private String validityPeriodStr = "";


    public Long getActivationDate() {
        return activationDate;
    }

    public void setActivationDate(Long activationDate) {
        this.activationDate = activationDate;
    }

    public Long getActivationTime() {
        return activationTime;
    }

    public void setActivationTime(Long activationTime) {
        this.activationTime = activationTime;
    }

    public Integer getAllowedNumberOfPhoneNumbers() {
        return allowedNumberOfPhoneNumbers;
    }

    public void setAllowedNumberOfPhoneNumbers(Integer allowedNumberOfPhoneNumbers) {
        this.allowedNumberOfPhoneNumbers = allowedNumberOfPhoneNumbers;
    }

    public Integer getAutoRenew() {
        return autoRenew;
    }

    public void setAutoRenew(Integer autoRenew) {
        this.autoRenew = autoRenew;
    }

    public String getAvailableMins() {
        return availableMins;
    }

    public void setAvailableMins(String availableMins) {
        this.availableMins = availableMins;
    }

    public String getAvailableSMS() {
        return availableSMS;
    }

    public void setAvailableSMS(String availableSMS) {
        this.availableSMS = availableSMS;
    }

    public String getCreditLeft() {
        return creditLeft;
    }

    public void setCreditLeft(String creditLeft) {
        this.creditLeft = creditLeft;
    }

    public String getCurrencySymbol() {
        return currencySymbol;
    }

    public void setCurrencySymbol(String currencySymbol) {
        this.currencySymbol = currencySymbol;
    }

    public Long getDeActivationDate() {
        return deActivationDate;
    }

    public void setDeActivationDate(Long deActivationDate) {
        this.deActivationDate = deActivationDate;
    }

    public Long getDeActivationTime() {
        return deActivationTime;
    }

    public void setDeActivationTime(Long deActivationTime) {
        this.deActivationTime = deActivationTime;
    }

    public String getDestinationCodes() {
        return destinationCodes;
    }

    public void setDestinationCodes(String destinationCodes) {
        this.destinationCodes = destinationCodes;
    }

    public Integer getGroupID() {
        return groupID;
    }

    public void setGroupID(Integer groupID) {
        this.groupID = groupID;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    /**
     * Null-safe unboxing helper that reads none of this object's fields: getInt(null) returns 0
     * and getInt(5) returns 5. Wrapping a boxed getter, as in getInt(getUnUsedMin()), yields 0
     * when the key was absent from the JSON.
     */
    public Integer getInt(Integer value) {
        if (value == null) {
            return 0;
        } else {
            return value;
        }
    }

    public boolean isOpen() {
        return isOpen;
    }

    public void setOpen(boolean open) {
        isOpen = open;
    }

    public Integer getPackageID() {
        return packageID;
    }

    public void setPackageID(Integer packageID) {
        this.packageID = packageID;
    }

    public Integer getPackageMins() {
        return packageMins;
    }

    public void setPackageMins(Integer packageMins) {
        this.packageMins = packageMins;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public Integer getPackageType() {
        return packageType;
    }

    public void setPackageType(Integer packageType) {
        this.packageType = packageType;
    }

    public String getPackageValue() {
        return packageValue;
    }

    public void setPackageValue(String packageValue) {
        this.packageValue = packageValue;
    }

    public String getPackageValueInClientCurrency() {
        return packageValueInClientCurrency;
    }

    public void setPackageValueInClientCurrency(String packageValueInClientCurrency) {
        this.packageValueInClientCurrency = packageValueInClientCurrency;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getTotalPackageValue() {
        return totalPackageValue;
    }

    public void setTotalPackageValue(String totalPackageValue) {
        this.totalPackageValue = totalPackageValue;
    }

    public Integer getTotalUser() {
        return totalUser;
    }

    public void setTotalUser(Integer totalUser) {
        this.totalUser = totalUser;
    }

    public String getUnUsedBalance() {
        return unUsedBalance;
    }

    public void setUnUsedBalance(String unUsedBalance) {
        this.unUsedBalance = unUsedBalance;
    }

    public Integer getUnUsedMin() {
        return unUsedMin;
    }

    public void setUnUsedMin(Integer unUsedMin) {
        this.unUsedMin = unUsedMin;
    }

    public Integer getUnUsedSMS() {
        return unUsedSMS;
    }

    public void setUnUsedSMS(Integer unUsedSMS) {
        this.unUsedSMS = unUsedSMS;
    }

    public Integer getValidity() {
        return validity;
    }

    public void setValidity(Integer validity) {
        this.validity = validity;
    }

    public Integer getValidityPeriod() {
        return validityPeriod;
    }

    public void setValidityPeriod(Integer validityPeriod) {
        this.validityPeriod = validityPeriod;
    }

    /**
     * Returns the value set by setValidityPeriodStr, or the initial "" if the setter was never
     * called.
     */
    public String getValidityPeriodStr() {
        return validityPeriodStr;
    }

    public void setValidityPeriodStr(String validityPeriodStr) {
        this.validityPeriodStr = validityPeriodStr;
    }

    @Override
    public String toString() {
        // Lists every field, including the two without annotations. Integer, Long and boolean
        // fields print bare, and String fields print in single quotes, so a null string appears as
        // thumbnail='null'.
        return "PackageItem{" +
                "isOpen=" + isOpen +
                ", thumbnail='" + thumbnail + '\'' +
                ", groupID=" + groupID +
                ", packageID=" + packageID +
                ", currencySymbol='" + currencySymbol + '\'' +
                ", packageType=" + packageType +
                ", packageMins=" + packageMins +
                ", deActivationDate=" + deActivationDate +
                ", validityPeriod=" + validityPeriod +
                ", packageValueInClientCurrency='" + packageValueInClientCurrency + '\'' +
                ", groupName='" + groupName + '\'' +
                ", destinationCodes='" + destinationCodes + '\'' +
                ", subtitle='" + subtitle + '\'' +
                ", totalUser=" + totalUser +
                ", totalPackageValue='" + totalPackageValue + '\'' +
                ", autoRenew=" + autoRenew +
                ", packageName='" + packageName + '\'' +
                ", activationDate=" + activationDate +
                ", allowedNumberOfPhoneNumbers=" + allowedNumberOfPhoneNumbers +
                ", unUsedMin=" + unUsedMin +
                ", availableMins='" + availableMins + '\'' +
                ", unUsedSMS=" + unUsedSMS +
                ", availableSMS='" + availableSMS + '\'' +
                ", packageValue='" + packageValue + '\'' +
                ", deActivationTime=" + deActivationTime +
                ", validity=" + validity +
                ", activationTime=" + activationTime +
                ", unUsedBalance='" + unUsedBalance + '\'' +
                ", creditLeft='" + creditLeft + '\'' +
                ", validityPeriodStr='" + validityPeriodStr + '\'' +
                '}';
    }


}
