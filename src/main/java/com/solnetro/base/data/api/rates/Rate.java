/*
 * Holds rate strings for one destination. The phone, mobile and SMS rates and the country code are
 * fixed by the constructor, while code, rate and name stay null until their setters run.
 */
package com.solnetro.base.data.api.rates;

public class Rate {
    private final String phoneCallRate;
    private final String mobileCallRate;
    private final String smsRate;
    private final String countryCode;
    /**
     * These three fields are the only mutable state, and their getters return null before the
     * matching setter is called.
     */
    private String code;
    private String rate;
    private String name;

    public Rate(final String phoneCallRate, final String mobileCallRate,
                final String smsRate, final String countryCode) {
        super();

        this.phoneCallRate = phoneCallRate;
        this.mobileCallRate = mobileCallRate;
        this.smsRate = smsRate;
        this.countryCode = countryCode;
    }

    public String getCode() {

        return code;
    }


    public String getCountryCode() {

        return countryCode;
    }


    public String getMobileCallRate() {

        return mobileCallRate;
    }


    public String getName() {

        return name;
    }


    public String getPhoneCallRate() {

        return phoneCallRate;
    }


    public String getRate() {

        return rate;
    }


    public String getSmsRate() {

        return smsRate;
    }


    public void setCode(final String code) {

        this.code = code;
    }

    public void setName(final String name) {

        this.name = name;
    }


    public void setRate(final String rate) {

        this.rate = rate;
    }


    @Override
    public String toString() {
        // Prints only countryCode, code, rate and name; the three rates passed to the constructor
        // are left out of the text.
        return "Rate{" +
                ", countryCode='" + countryCode + '\'' +
                ", code='" + code + '\'' +
                ", rate='" + rate + '\'' +
                ", name='" + name + '\'' +
                '}';
    }
}
