// Stand-in for AppGallery Connect Auth (no registry serves it): a sign-in service, not rebuilt. A phone number and its verification code, for creating a user.
package com.huawei.agconnect.auth;

public class PhoneUser {
    private final String countryCode;
    private final String phoneNumber;
    private final String verifyCode;

    PhoneUser(String countryCode, String phoneNumber, String verifyCode) {
        this.countryCode = countryCode;
        this.phoneNumber = phoneNumber;
        this.verifyCode = verifyCode;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getVerifyCode() {
        return verifyCode;
    }

    public static class Builder {
        private String countryCode;
        private String phoneNumber;
        private String verifyCode;

        public Builder setCountryCode(String countryCode) {
            this.countryCode = countryCode;
            return this;
        }

        public Builder setPhoneNumber(String phoneNumber) {
            this.phoneNumber = phoneNumber;
            return this;
        }

        public Builder setVerifyCode(String verifyCode) {
            this.verifyCode = verifyCode;
            return this;
        }

        public PhoneUser build() {
            return new PhoneUser(countryCode, phoneNumber, verifyCode);
        }
    }
}
