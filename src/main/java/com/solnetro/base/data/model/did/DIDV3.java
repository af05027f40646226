package com.solnetro.base.data.model.did;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

/** Room entity of the did_table table. */
@Entity(tableName = "did_table")
public class DIDV3 implements java.io.Serializable {
    @NonNull
    @ColumnInfo(name = "verificationStatus")
    private String verificationStatus;

    @PrimaryKey
    @ColumnInfo(name = "did_id")
    private Integer didID;

    @ColumnInfo(name = "didOwner")
    private Integer didOwner;

    @NonNull
    @ColumnInfo(name = "didNumber")
    private String didNumber;

    @ColumnInfo(name = "didPrefix")
    private String didPrefix;

    @NonNull
    @ColumnInfo(name = "expiredDate")
    private String expireDate;

    @ColumnInfo(name = "orderDateTimestamp")
    private long orderDateTimestamp;

    @ColumnInfo(name = "rate")
    private double rate;

    @ColumnInfo(name = "setupCost")
    private double setupCost;

    /** The charge of a pack (a DID offered for several months); not stored, null when unknown. */
    @Ignore
    private Double value;

    @ColumnInfo(name = "forwardedNumber")
    private String forwardedNumber;

    @ColumnInfo(name = "expireAfterInSec")
    private long expireAfterInSec;

    @ColumnInfo(name = "expireTimestamp")
    private long expireTimestamp;

    @NonNull
    @ColumnInfo(name = "didServiceType")
    private String didServiceType;

    @ColumnInfo(name = "monthlyRate")
    private double monthlyRate;

    @ColumnInfo(name = "quarterlyRate")
    private double quarterlyRate;

    @ColumnInfo(name = "yearlyRate")
    private double yearlyRate;

    @ColumnInfo(name = "rejectReason")
    private String rejectReason;

    @ColumnInfo(name = "isAutoRenew")
    private boolean isAutoRenew;

    @ColumnInfo(name = "needVerification")
    private boolean needVerification;

    @ColumnInfo(name = "restrictionMsg")
    private String restrictionMsg;

    @NonNull
    @ColumnInfo(name = "countryName")
    private String countryName;

    @NonNull
    @ColumnInfo(name = "countryISO2")
    private String countryISO2;

    @ColumnInfo(name = "unSubscribed")
    private int unSubscribed;

    @ColumnInfo(name = "socialMediaFlag")
    private int socialMediaFlag;

    @NonNull
    @ColumnInfo(name = "type")
    private DIDType type;

    private boolean autoRenew;

    public String getVerificationStatus() {
        return verificationStatus;
    }

    public void setVerificationStatus(String verificationStatus) {
        this.verificationStatus = verificationStatus;
    }

    public Integer getDidID() {
        return didID;
    }

    public void setDidID(Integer didID) {
        this.didID = didID;
    }

    public Integer getDidOwner() {
        return didOwner;
    }

    public void setDidOwner(Integer didOwner) {
        this.didOwner = didOwner;
    }

    public String getDidNumber() {
        return didNumber;
    }

    public void setDidNumber(String didNumber) {
        this.didNumber = didNumber;
    }

    public String getDidPrefix() {
        return didPrefix;
    }

    public void setDidPrefix(String didPrefix) {
        this.didPrefix = didPrefix;
    }

    public String getExpireDate() {
        return expireDate;
    }

    public void setExpireDate(String expireDate) {
        this.expireDate = expireDate;
    }

    public long getOrderDateTimestamp() {
        return orderDateTimestamp;
    }

    public void setOrderDateTimestamp(long orderDateTimestamp) {
        this.orderDateTimestamp = orderDateTimestamp;
    }

    public double getRate() {
        return rate;
    }

    public void setRate(double rate) {
        this.rate = rate;
    }

    public double getSetupCost() {
        return setupCost;
    }

    public void setSetupCost(double setupCost) {
        this.setupCost = setupCost;
    }

    public String getForwardedNumber() {
        return forwardedNumber;
    }

    public void setForwardedNumber(String forwardedNumber) {
        this.forwardedNumber = forwardedNumber;
    }

    public long getExpireAfterInSec() {
        return expireAfterInSec;
    }

    public void setExpireAfterInSec(long expireAfterInSec) {
        this.expireAfterInSec = expireAfterInSec;
    }

    public long getExpireTimestamp() {
        return expireTimestamp;
    }

    public void setExpireTimestamp(long expireTimestamp) {
        this.expireTimestamp = expireTimestamp;
    }

    public String getDidServiceType() {
        return didServiceType;
    }

    public void setDidServiceType(String didServiceType) {
        this.didServiceType = didServiceType;
    }

    public double getMonthlyRate() {
        return monthlyRate;
    }

    public void setMonthlyRate(double monthlyRate) {
        this.monthlyRate = monthlyRate;
    }

    public double getQuarterlyRate() {
        return quarterlyRate;
    }

    public void setQuarterlyRate(double quarterlyRate) {
        this.quarterlyRate = quarterlyRate;
    }

    public double getYearlyRate() {
        return yearlyRate;
    }

    public void setYearlyRate(double yearlyRate) {
        this.yearlyRate = yearlyRate;
    }

    public String getRejectReason() {
        return rejectReason;
    }

    public void setRejectReason(String rejectReason) {
        this.rejectReason = rejectReason;
    }

    public boolean isAutoRenew() {
        return isAutoRenew;
    }

    public boolean getNeedVerification() {
        return needVerification;
    }

    public void setNeedVerification(boolean needVerification) {
        this.needVerification = needVerification;
    }

    public String getRestrictionMsg() {
        return restrictionMsg;
    }

    public void setRestrictionMsg(String restrictionMsg) {
        this.restrictionMsg = restrictionMsg;
    }

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public String getCountryISO2() {
        return countryISO2;
    }

    public void setCountryISO2(String countryISO2) {
        this.countryISO2 = countryISO2;
    }

    public int getUnSubscribed() {
        return unSubscribed;
    }

    public void setUnSubscribed(int unSubscribed) {
        this.unSubscribed = unSubscribed;
    }

    public int getSocialMediaFlag() {
        return socialMediaFlag;
    }

    public void setSocialMediaFlag(int socialMediaFlag) {
        this.socialMediaFlag = socialMediaFlag;
    }

    public Double getValue() {
        return value;
    }

    public void setValue(Double value) {
        this.value = value;
    }

    public DIDType getType() {
        return type;
    }

    public void setType(DIDType type) {
        this.type = type;
    }

    public void setAutoRenew(boolean autoRenew) {
        this.autoRenew = autoRenew;
    }

    /** The renewal period of a number. */
    public enum DIDType {
        Monthly,
        Quaterly,
        HalfYearly,
        Yearly
    }
}
