package com.elvalio.itelmobiledialer.types;

/**
 * How a user proves the phone number or email at sign-up: which OTP channel, and what identifies the account.
 */
public enum SignUpType {
	FIREBASE___NUMBER,
	HUAWEI___NUMBER,
	ITEL_OTP_HUAWEI___NUMBER,
	ITEL_OTP_IN_CALL___NUMBER,
	ITEL_OTP_IN_CALL_IF_HAVE_PERMISSION_OTHERWISE_SMS___NUMBER,
	ITEL_OTP_IN_EMAIL___EMAIL,
	ITEL_OTP_IN_MESSAGE___NUMBER,
	ITEL_OTP_WHATSAPP___NUMBER,
	ITEL_SMS_FROM_PHONE___NUMBER
}
