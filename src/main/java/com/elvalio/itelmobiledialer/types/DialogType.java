package com.elvalio.itelmobiledialer.types;

/**
 * The alert dialogs the app shows, mostly for a call that failed and why.
 */
public enum DialogType {
	COMMON,
	BUSY,
	TEMPORARILY_UNAVAILABLE,
	INCOMPLETE_ADDRESS,
	TIME_OUT,
	FORBIDDEN,
	NO_INTERNET,
	NO_GPS,
	CALL_LIMIT_EXCEED,
	ERROR_REASON,
	INVALID_NUMBER,
	INSUFFICIENT_BALANCE,
	SERVICE_UNAVAILABLE,
	DESTINATION_NOT_ALLOWED,
	REGISTRATION_FAILED,
	REGISTRATION_NOT_ALLOWED,
	RATE_APP,
	AppUsagesRestricted
}
