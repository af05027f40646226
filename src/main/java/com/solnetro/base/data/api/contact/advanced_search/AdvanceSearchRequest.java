/*
 * Carries the parameters of a contact-directory request: a request type, a user name, a list of
 * Level entries and a profile-update flag, plus nonce and password fields. Instances are made
 * through the nested Builder. newBuilder gives an empty builder, and each with method fills one
 * field and returns the same builder for chaining. build then passes the builder to the private
 * constructor, which copies each value across through the builder's static getters. Any field that
 * is never set stays null, and the public setters let a built request be changed afterwards.
 */
package com.solnetro.base.data.api.contact.advanced_search;

import com.google.gson.annotations.Expose;

import java.util.List;

public class AdvanceSearchRequest {

    @Expose
    private String isProfileUpdate;
    /**
     * The list reference is stored as given, both here and in the Builder; no copy is made at any
     * step, so later changes to the caller's list show up in the request.
     */
    @Expose
    private List<Level> level;
    @Expose
    private String nonce;
    @Expose
    private String password;
    @Expose
    private String type;
    @Expose
    private String userName;

    public static Builder newBuilder() {
        return new Builder();
    }

    public String getIsProfileUpdate() {
        return isProfileUpdate;
    }

    public List<Level> getLevel() {
        return level;
    }

    public String getNonce() {
        return nonce;
    }

    public String getPassword() {
        return password;
    }

    public String getType() {
        return type;
    }

    public String getUserName() {
        return userName;
    }

    public void setIsProfileUpdate(String isProfileUpdate) {
        this.isProfileUpdate = isProfileUpdate;
    }

    public void setLevel(List<Level> level) {
        this.level = level;
    }

    public void setNonce(String nonce) {
        this.nonce = nonce;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }


    /**
     * Reads each builder field through its static getter and stores it with the matching setter.
     * The builder stays usable, so a second build gives a separate request holding the same values
     * and the same list object.
     */
    private AdvanceSearchRequest(Builder b){
        setIsProfileUpdate(Builder.getIsProfileUpdate2(b));
        setLevel(Builder.getLevel2(b));
        setNonce(Builder.getNonce2(b));
        setPassword(Builder.getPassword2(b));
        setType(Builder.getType2(b));
        setUserName(Builder.getUserName2(b));
    }

    public static final class Builder {

        private  String isProfileUpdate;
        private List<Level> level;
        private String nonce;
        private String password;
        private String type;
        private String userName;

        /**
         * Private, so newBuilder is the only way to get a Builder.
         */
        private  Builder() {
        }

        public static String getIsProfileUpdate2(Builder builder) {
            return builder.isProfileUpdate;
        }

        public static List getLevel2(Builder builder) {
            return builder.level;
        }

        public static String getNonce2(Builder builder) {
            return builder.nonce;
        }

        public static String getPassword2(Builder builder) {
            return builder.password;
        }

        public static String getType2(Builder builder) {
            return builder.type;
        }

        public static String getUserName2(Builder builder) {
            return builder.userName;
        }

        public AdvanceSearchRequest build(){
            return new AdvanceSearchRequest(this);
        }


        /**
         * Each with method overwrites the earlier value, so calling one twice keeps the last
         * value, and it returns this so calls can chain.
         */
        public Builder withIsProfileUpdate(String isProfileUpdate) {
            this.isProfileUpdate = isProfileUpdate;
            return this;
        }

        public Builder withLevel(List<Level> level) {
            this.level = level;
            return this;
        }

        public Builder withNonce(String nonce) {
            this.nonce = nonce;
            return this;
        }

        public Builder withPassword(String password) {
            this.password = password;
            return this;
        }

        public Builder withType(String type) {
            this.type = type;
            return this;
        }

        public Builder withUserName(String userName) {
            this.userName = userName;
            return this;
        }
    }
}
