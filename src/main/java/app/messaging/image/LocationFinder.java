/*
 * Looks up one location: it checks which of the GPS and network providers are on and passes the
 * newer of their last-known fixes to locationCallback. When no cached fix exists, it registers its
 * two GpsLocationListener instances and starts retryTimer. The listeners read these public fields
 * to deliver the first live fix or a failure through callback, and they cancel the timer.
 */
package app.messaging.image;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.koushikdutta.async.http.w_2;
import com.elvalio.itelmobiledialer.base.DelayedActionTask;
import com.elvalio.itelmobiledialer.ims.LocationSendActivity;

import java.util.Timer;

import androidx.core.content.ContextCompat;
import app.permission.LocationPermission;
import crypto.LocationCallback2;

public final class LocationFinder {
    public LocationSendActivity activity;
    /**
     * callback and activity are read by the listeners for live results and failure text; nothing
     * in this class sets them, so they must be assigned before live updates arrive.
     */
    public w_2 callback;
    public LocationCallback2 locationCallback;
    public LocationManager locationManager;
    public Timer retryTimer;
    public boolean gpsEnabled = false;
    public boolean networkEnabled = false;
    public Location gpsLocation = null;
    public Location networkLocation = null;
    /**
     * Modes 0 and 1 make these the GPS and network listeners, and each one removes the other once
     * it finishes.
     */
    public final GpsLocationListener gpsListener = new GpsLocationListener(this, 0);
    public final GpsLocationListener networkListener = new GpsLocationListener(this, 1);

    public final void requestLocation(Context context, LocationCallback2 callback) {
        this.locationCallback = callback;
        if (this.locationManager == null) {
            // The manager is fetched once and reused on later calls.
            this.locationManager = (LocationManager) context.getSystemService("location");
        }
        try {
            this.gpsEnabled = this.locationManager.isProviderEnabled("gps");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            this.networkEnabled = this.locationManager.isProviderEnabled("network");
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        // With both providers off the method returns without calling locationCallback at all.
        if (!this.gpsEnabled && !this.networkEnabled) {
            return;
        }
        // Without a context or permission the last-known fixes are not read, so the fields keep
        // values from any earlier call.
        if (context != null && LocationPermission.getInstance(context).hasPermission()) {
            // checkSelfPermission returns 0 for a granted permission, so this returns only when
            // neither fine nor coarse location is granted.
            if (ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_FINE_LOCATION") != 0 && ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_COARSE_LOCATION") != 0) {
                return;
            }
            if (this.gpsEnabled) {
                this.gpsLocation = this.locationManager.getLastKnownLocation("gps");
            }
            if (this.networkEnabled) {
                this.networkLocation = this.locationManager.getLastKnownLocation("network");
            }
        }
        Location location = this.gpsLocation;
        if (location != null && this.networkLocation != null) {
            // The newer fix wins, and on equal times the network fix is chosen.
            if (location.getTime() > this.networkLocation.getTime()) {
                this.locationCallback.gotLocation(this.gpsLocation);
            } else {
                this.locationCallback.gotLocation(this.networkLocation);
            }
        } else if (location != null) {
            this.locationCallback.gotLocation(location);
        } else if (this.networkLocation != null) {
            this.locationCallback.gotLocation(this.networkLocation);
        } else {
            // No cached location: listen for fresh updates and give up after 10 seconds
            if (context != null && LocationPermission.getInstance(context).hasPermission()) {
                if (this.gpsEnabled) {
                    this.locationManager.requestLocationUpdates("gps", 0, 0.0f, this.gpsListener);
                }
                if (this.networkEnabled) {
                    this.locationManager.requestLocationUpdates("network", 0, 0.0f, this.networkListener);
                }
            }
            // The timer is created only on this path, and both listeners cancel it when they
            // finish.
            Timer timer2 = new Timer();
            this.retryTimer = timer2;
            timer2.schedule(new DelayedActionTask(this, 3), 10000L);
        }
    }
}
