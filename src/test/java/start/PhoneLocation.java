package start;

import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;
import org.robolectric.shadows.ShadowLocationManager;

/**
 * Stand-in for the phone's location (Robolectric's location managers have none, each context's its own): a
 * "location LAT LNG" step gives the phone a GPS fix at that point, which every location manager of the app answers as
 * the GPS provider's last known location from then on. Named in robolectric.properties.
 */
@Implements(LocationManager.class)
public class PhoneLocation extends ShadowLocationManager {

    private static volatile Location fix;

    /** The phone's GPS fixes "LAT LNG" now. */
    public static void set(String latLng) {
        String[] degrees = latLng.trim().split("\\s+");
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(Double.parseDouble(degrees[0]));
        location.setLongitude(Double.parseDouble(degrees[1]));
        location.setAccuracy(5f);
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        fix = location;
    }

    @Implementation
    @Override
    protected Location getLastKnownLocation(String provider) {
        Location location = fix;
        if (location != null && location.getProvider().equals(provider) && isProviderEnabled(provider)) {
            return new Location(location);
        }
        return super.getLastKnownLocation(provider);
    }

    @Resetter
    public static void forget() {
        fix = null;
        ShadowLocationManager.reset();
    }
}
