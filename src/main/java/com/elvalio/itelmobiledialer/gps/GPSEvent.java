package com.elvalio.itelmobiledialer.gps;

/**
 * Steps and outcomes of the location check that decides whether the app may be used where the
 * phone is; NO_DIALOG_SHOWING means no location alert is up.
 */
public enum GPSEvent {
    NO_DIALOG_SHOWING,
    FETCH_GPS_NOW,
    START_FETCHING_GPS_INFO,
    COUNTRY_DETECT_SUCCESS,
    NOT_ALLOWED_COUNTRY_DETECTED,
    INVALID_LATITUDE_LONGITUDE,
    FAILED_TO_GET_COUNTRY_INFO,
    GOOGLE_LOCATION_API_NOT_AVAILABLE,
    LOCATION_SERVICE_NOT_AVAILABLE,
    APP_PERMISSION_NOT_AVAILABLE
}
