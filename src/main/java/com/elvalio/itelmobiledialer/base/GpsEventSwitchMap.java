/*
 * Builds a static table mapping each GPSEvent constant's ordinal to a case number from 1 to 9, in
 * the order listed, for switch statements over GPSEvent. The table is filled once during class
 * initialization and then only read.
 */
package com.elvalio.itelmobiledialer.base;

import com.elvalio.itelmobiledialer.gps.GPSEvent;

public abstract class GpsEventSwitchMap {
    public static final int[] $SwitchMap$com$elvalio$itelmobiledialer$gps$GPSEvent;

    static {
        // The array has one slot per constant and starts all zero, so a constant not listed here
        // reads as 0, which matches none of the numbers 1 to 9.
        int[] ordinals = new int[GPSEvent.values().length];
        // Each NoSuchFieldError catch leaves that constant's slot at 0 instead of failing class
        // initialization if the constant cannot be resolved at run time.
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
        // The static field is set only after every slot is written.
        $SwitchMap$com$elvalio$itelmobiledialer$gps$GPSEvent = ordinals;
    }
}
