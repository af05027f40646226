/*
 * Maps each GPSEvent ordinal to a fixed case number from 1 to 9, the kind of table a switch over
 * the enum reads. This keeps case numbers stable if the constants are reordered. Any ordinal
 * without a listed constant stays 0.
 */
package com.elvalio.itelmobiledialer.base;

import com.elvalio.itelmobiledialer.gps.GPSEvent;

public abstract class GpsEventOrdinals {
    public static final int[] $SwitchMap$com$elvalio$itelmobiledialer$gps$GPSEvent;

    static {
        // Sized from the enum at class initialization, so every ordinal fits.
        int[] ordinals = new int[GPSEvent.values().length];
        try {
            ordinals[GPSEvent.FETCH_GPS_NOW.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[GPSEvent.START_FETCHING_GPS_INFO.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[GPSEvent.COUNTRY_DETECT_SUCCESS.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[GPSEvent.NOT_ALLOWED_COUNTRY_DETECTED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[GPSEvent.INVALID_LATITUDE_LONGITUDE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[GPSEvent.FAILED_TO_GET_COUNTRY_INFO.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[GPSEvent.GOOGLE_LOCATION_API_NOT_AVAILABLE.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[GPSEvent.LOCATION_SERVICE_NOT_AVAILABLE.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[GPSEvent.APP_PERMISSION_NOT_AVAILABLE.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$elvalio$itelmobiledialer$gps$GPSEvent = ordinals;
    }
}
