/*
 * Holds one referral event of the detailed report. It is built once through Builder and read
 * through getters; only day and isDayVisible can change afterwards, through their setters.
 * compareTo orders events newest first.
 */
package com.solnetro.base.data.api.referral;

/**
 * Implements the raw Comparable, so compareTo casts its argument and throws ClassCastException for
 * any other type.
 */
public class ReferralDetailedReport implements Comparable {
    private int eventID;
    private double referrerBonusAmount;
    private String friendContact;
    private long eventTime;
    private String friendPin;
    private int channelId;
    private int status;

    /**
     * Builder does not fill these: they stay null and false until setDay and setDayVisible run.
     */
    private String day;
    private boolean isDayVisible;

    private ReferralDetailedReport(Builder builder) {
        this.eventID = builder.eventID;
        this.referrerBonusAmount = builder.referrerBonusAmount;
        this.friendContact = builder.friendContact;
        this.eventTime = builder.eventTime;
        this.friendPin = builder.friendPin;
        this.channelId = builder.channelId;
        this.status = builder.status;
    }

    public static Builder newBuilder(){
        return new Builder();
    }

    @Override
    public int compareTo(Object o) {
        long compareTime = ((ReferralDetailedReport) o).getEventTime();
        if (this.eventTime > compareTime)
            return -1;
        else if (this.eventTime == compareTime)
            return 0;
        else
            return 1;
    }

    public int getChannelId() {
        return channelId;
    }

    public String getDay() {
        return day;
    }

    public int getEventID() {
        return eventID;
    }

    public long getEventTime() {
        return eventTime;
    }

    public String getFriendContact() {
        return friendContact;
    }

    public String getFriendPin() {
        return friendPin;
    }

    public double getReferrerBonusAmount() {
        return referrerBonusAmount;
    }

    public int getStatus() {
        return status;
    }

    public boolean isDayVisible() {
        return isDayVisible;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public void setDayVisible(boolean dayVisible) {
        isDayVisible = dayVisible;
    }

    /**
     * Fields that are never set keep the Java defaults (0, 0.0 or null). build copies the current
     * values, so one builder can produce several reports.
     */
    public static final class Builder {
        private int eventID;
        private double referrerBonusAmount;
        private String friendContact;
        private long eventTime;
        private String friendPin;
        private int channelId;
        private int status;

        private Builder() {
        }

        public ReferralDetailedReport build() {
            return new ReferralDetailedReport(this);
        }

        public Builder setChannelId(int channelId) {
            this.channelId = channelId;
            return this;
        }

        public Builder setEventID(int eventID) {
            this.eventID = eventID;
            return this;
        }

        public Builder setEventTime(long eventTime) {
            this.eventTime = eventTime;
            return this;
        }

        public Builder setFriendContact(String friendContact) {
            this.friendContact = friendContact;
            return this;
        }

        public Builder setFriendPin(String friendPin) {
            this.friendPin = friendPin;
            return this;
        }

        public Builder setReferrerBonusAmount(double referrerBonusAmount) {
            this.referrerBonusAmount = referrerBonusAmount;
            return this;
        }

        public Builder setStatus(int status) {
            this.status = status;
            return this;
        }
    }
}
