/*
 * Serves as a one-shot fused location request for GpsServiceProvider: lost availability dispatches
 * FAILED_TO_GET_COUNTRY_INFO through the shared TaggedDelegate, and the first result goes to
 * owner.detectCountry before the callback unregisters itself.
 */
package app.delegate;

import android.location.Location;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;
import com.elvalio.itelmobiledialer.gps.GPSEvent;
import com.elvalio.logger.Timber;

public final class FusedLocationCallback extends LocationCallback {
    public final FusedLocationProviderClient client;

    public final GpsServiceProvider owner;

    public FusedLocationCallback(GpsServiceProvider owner, FusedLocationProviderClient client) {
        this.owner = owner;
        this.client = client;
    }

    @Override
    public final void onLocationAvailability(LocationAvailability availability) {
        super.onLocationAvailability(availability);
        Timber.d("getLocationFromFusedLocationProvider isLocationAvailable: %s", availability.isLocationAvailable());
        // Reporting unavailability does not unregister the callback, so a later fix can still
        // reach detectCountry.
        if (!availability.isLocationAvailable()) {
            TaggedDelegate.getSharedInstance().dispatchEvent(GPSEvent.FAILED_TO_GET_COUNTRY_INFO);
        }
    }

    @Override
    public final void onLocationResult(LocationResult result) {
        Location location = result.getLastLocation();
        Timber.d("getLocationFromFusedLocationProvider Latitude: %s, Longitude: %s", location.getLatitude(), location.getLongitude());
        owner.detectCountry(location);

        // detectCountry may already have replaced owner.locationCallback with a newly registered
        // callback; removing only this one keeps that replacement active.
        client.removeLocationUpdates(this);
    }
}
