/*
 * Gson model for a voicemail settings response: a numeric status code plus a nested
 * VoiceMailSettings object. The @SerializedName keys must match the JSON exactly, and every field
 * also carries @Expose, so the fields are still read when Gson is set to skip fields without that
 * annotation.
 */
package com.solnetro.base.data.api.voicemail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VoiceSettingItem {

    @Expose
    @SerializedName("statusCode")
    private Integer statusCode;

    /**
     * The JSON key here starts with a capital letter, unlike the other camelCase keys. A response
     * spelled "voiceMailSettings" would leave this field null.
     */
    @Expose
    @SerializedName("VoiceMailSettings")
    private VoiceMailSettings voiceMailSettings;

    public Integer getStatusCode() {
        return statusCode;
    }

    public VoiceMailSettings getVoiceMailSettings() {
        return voiceMailSettings;
    }

    public void setStatusCode(Integer statusCode) {
        this.statusCode = statusCode;
    }

    public void setVoiceMailSettings(VoiceMailSettings voiceMailSettings) {
        this.voiceMailSettings = voiceMailSettings;
    }


    /**
     * It is static so Gson can build it without an enclosing VoiceSettingItem instance.
     */
    public static class VoiceMailSettings {

        @Expose
        @SerializedName("forwardVoiceMailToEmail")
        private String forwardVoiceMailToEmail;

        /**
         * Boxed Integer, so a missing "status" key reads as null rather than 0. Callers must
         * null-check before unboxing.
         */
        @Expose
        @SerializedName("status")
        private Integer status;

        @Expose
        @SerializedName("voiceEmail")
        private String voiceEmail;

        @Expose
        @SerializedName("voiceMailCondition")
        private String voiceMailCondition;

        public String getForwardVoiceMailToEmail() {
            return forwardVoiceMailToEmail;
        }

        public Integer getStatus() {
            return status;
        }

        public String getVoiceEmail() {
            return voiceEmail;
        }

        public String getVoiceMailCondition() {
            return voiceMailCondition;
        }

        public void setForwardVoiceMailToEmail(String forwardVoiceMailToEmail) {
            this.forwardVoiceMailToEmail = forwardVoiceMailToEmail;
        }

        public void setStatus(Integer status) {
            this.status = status;
        }

        public void setVoiceEmail(String voiceEmail) {
            this.voiceEmail = voiceEmail;
        }

        public void setVoiceMailCondition(String voiceMailCondition) {
            this.voiceMailCondition = voiceMailCondition;
        }
    }

}
