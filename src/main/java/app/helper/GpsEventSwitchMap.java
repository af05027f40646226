/*
 * Static lookup table that maps each GPSEvent ordinal to a case number from 1 to 5, so a switch
 * can branch on plain int values. Its length comes from GPSEvent.values() when the class loads,
 * and any ordinal not listed keeps the default 0.
 */
package app.helper;

import com.elvalio.itelmobiledialer.gps.GPSEvent;

/**
 * Switch map from {@link GPSEvent} ordinals to case indices.
 */
public abstract class GpsEventSwitchMap {
    public static final int[] $SwitchMap$com$elvalio$itelmobiledialer$gps$GPSEvent = new int[GPSEvent.values().length];

    static {
        // Each entry sits in its own try, so a constant missing at runtime raises NoSuchFieldError
        // for that entry alone and leaves its slot 0 while the rest still fill in.
        try {
            $SwitchMap$com$elvalio$itelmobiledialer$gps$GPSEvent[GPSEvent.NOT_ALLOWED_COUNTRY_DETECTED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$elvalio$itelmobiledialer$gps$GPSEvent[GPSEvent.INVALID_LATITUDE_LONGITUDE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$elvalio$itelmobiledialer$gps$GPSEvent[GPSEvent.FAILED_TO_GET_COUNTRY_INFO.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$elvalio$itelmobiledialer$gps$GPSEvent[GPSEvent.GOOGLE_LOCATION_API_NOT_AVAILABLE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$elvalio$itelmobiledialer$gps$GPSEvent[GPSEvent.LOCATION_SERVICE_NOT_AVAILABLE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
    }
}
