package com.elvalio.itelmobiledialer.processor;

/**
 * How the sign-up OTP reaches the user: through the SMS gateway, the Huawei SMS service or
 * WhatsApp.
 */
public enum SignUpManager$SMS_OTP_TYPE {
    SEND_SMS_BY_SMS_GATEWAY,
    SEND_SMS_BY_SMS_HUAWEI,
    SEND_SMS_BY_SMS_WHATSAPP;

    /** The text that the sign-up packet carries for this way (its name). */
    public String getValue() {
        return name();
    }
}
