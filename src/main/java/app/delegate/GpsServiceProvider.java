/*
 * Detects the user's country from device location. A lazily created singleton keeps the
 * application context, a Geocoder and the LocationManager. detectCountry rejects mock locations,
 * and out-of-range coordinates, by dispatching INVALID_LATITUDE_LONGITUDE through TaggedDelegate;
 * for out-of-range coordinates it also starts a fused-provider request whose FusedLocationCallback
 * feeds the next fix back into detectCountry. Valid coordinates go to a background CallbackTask.
 * showFetchingNotification posts an ongoing notification with id 554 and schedules a fallback
 * after 15 seconds, and hideFetchingNotification cancels the same id.
 */
package app.delegate;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.activity.ComponentActivity;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.solnetro.base.apputil.Util;
import com.solnetro.base.apputil.arch.Supplier;
import com.solnetro.base.data.db.Executor;
import com.elvalio.itelmobiledialer.gps.GPSEvent;
import com.elvalio.logger.Timber;

import app.messaging.image.GpsLocationListener;
import app.dispatch2.CallbackTask;
import app.task.TaskRunner;
import app.notification.NotificationChannelManager;
import app.notification.NotificationChannels;
import app.helper.DialerUtils;
import app.common.constants.FeatureFlags;
import app.res.DrawableIds;
import app.res.StringRes;

import androidx.core.app.NotificationCompat;

/**
 * This class provides GPS services, Country detection using GPS
 */
public final class GpsServiceProvider {

    public static GpsServiceProvider instance = null;
    public static Location cachedLocation = null;
    public static boolean countryDetected = false;
    /**
     * stop removes this listener from locationManager, so it must be the same object used when
     * updates were requested.
     */
    public final GpsLocationListener handler;
    public final Geocoder geocoder;
    public Context context = null;
    public LocationManager locationManager = null;
    public boolean locating = false;
    public boolean fetching = false;
    public Location lastLocation = null;
    public Location pendingLocation = null;
    /**
     * Holds the latest fused callback so that the next getLocationFromFusedProvider can unregister
     * it before replacing it.
     */
    public FusedLocationCallback locationCallback = null;

    public GpsServiceProvider(ComponentActivity activity) {
        Timber.d("GPSServiceProvider ++");
        handler = new GpsLocationListener(this, 2);
        // The application context is kept instead of the activity, so the long-lived singleton
        // does not hold a reference to an activity that may be destroyed.
        context = activity.getApplicationContext();
        geocoder = new Geocoder(context);
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Timber.d("GPSServiceProvider --");
    }

    /**
     * Creates an instance of GPSServiceProvider class.
     *
     * @param activity is the context from which the GPS Service is called.
     * @return An object of GPSServiceProvider class.
     */
    public static GpsServiceProvider getInstance(ComponentActivity activity) {
        // Double-checked locking: the outer check skips the lock once the provider exists, and the
        // inner check stops two threads that both saw null from creating two providers; later
        // calls ignore their activity argument.
        if (instance == null) {
            synchronized (GpsServiceProvider.class) {
                if (instance == null) {
                    instance = new GpsServiceProvider(activity);
                }
            }
        }
        Timber.d("getGpsServiceProvider called");
        return instance;
    }

    /**
     * Loads this class, and with it the shared static state that the GPS screens read.
     */
    public static void ensureLoaded() {
    }

    /**
     * Always reports the country as not detected.
     */
    public static boolean isCountryDetected() {
        Timber.d("gpsCountryDetected %s", countryDetected);
        boolean flag = FeatureFlags.isTrue;
        return false;
    }

    public static boolean isCountryDetectionEnabled() {
        boolean flag = FeatureFlags.isTrue;
        return true;
    }

    /**
     * This method is used to detect the country using latitude and longitude from GPS.
     */
    public final void detectCountry(Location retrivedLocation) {
        Timber.d("detectCountry ++");
        Timber.d("isFromMockProvider: %s", retrivedLocation.isFromMockProvider());
        // A mock location ends detection at once, without the fused retry that out-of-range
        // coordinates get.
        if (retrivedLocation.isFromMockProvider()) {
            TaggedDelegate.getSharedInstance().dispatchEvent(GPSEvent.INVALID_LATITUDE_LONGITUDE);
            return;
        }

        double latitude = retrivedLocation.getLatitude();
        double longitude = retrivedLocation.getLongitude();
        Timber.d("isValidLatLng lat " + latitude + " lng " + longitude);
        // The ranges are inclusive, so latitude 90.0 passes, while 90.5 dispatches
        // INVALID_LATITUDE_LONGITUDE and starts a new fused request.
        if (latitude < -90 || latitude > 90 || longitude < -180 || longitude > 180) {
            TaggedDelegate.getSharedInstance().dispatchEvent(GPSEvent.INVALID_LATITUDE_LONGITUDE);
            getLocationFromFusedProvider();
        } else {
            // Valid coordinates are passed with this provider to a CallbackTask submitted to
            // Executor, not handled inline on the caller's thread.
            Executor.ex(new CallbackTask(3, this, retrivedLocation));
        }
    }

    public final void getLocationFromFusedProvider() {
        Timber.d("getLocationFromFusedLocationProvider ++");
        // Without Google Play services, no request is made and no event is dispatched, so callers
        // hear nothing further from this attempt.
        if (!Util.isGooglePlayServicesAvailable(context)) {
            Timber.d("isGooglePlayServicesAvailable false");
            return;
        }
        FusedLocationProviderClient client = LocationServices.getFusedLocationProviderClient(context);
        // The earlier callback is unregistered first, so at most one callback stored here stays
        // registered.
        if (locationCallback != null) {
            client.removeLocationUpdates(locationCallback);
        }
        locationCallback = new FusedLocationCallback(this, client);

        // The Builder argument is the update interval in milliseconds, so updates are asked for
        // every 100 ms; because the callback removes itself after its first result, this matters
        // only until that first fix.
        LocationRequest locationRequest = new LocationRequest.Builder(100).setWaitForAccurateLocation(false).build();
        // Results arrive on the main looper, so detectCountry runs on the main thread for fused
        // fixes.
        client.requestLocationUpdates(locationRequest, locationCallback, Looper.getMainLooper());
        Timber.d("getLocationFromFusedLocationProvider --");
    }

    /**
     * Stops the location updates registered for handler; the 15-second fallback of
     * showFetchingNotification calls this before it reports that no country was found.
     */
    public final void stop() {
        // Only handler is removed; a fused callback registered by getLocationFromFusedProvider
        // stays active.
        locationManager.removeUpdates(handler);
    }

    public final void hideFetchingNotification() {
        Timber.d("hideNotificationForGPSFetching %s", context);
        // Cancels id 554, the id showFetchingNotification posts with, through the channel
        // manager's data source and not the NotificationManager fetched there.
        NotificationChannelManager.instance.dataSource.cancel(554);
    }

    /**
     * Shows a notification telling the user that GPS location info is currently being fetched.
     */
    public final void showFetchingNotification() {
        // With no network, neither the notification nor the 15-second fallback is scheduled.
        if (!DialerUtils.isNetworkAvailable(context))
            return;
        Timber.d("showNotificationForGPSFetching %s", context);
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // Channels exist only from Android O onward; the channel is built and registered again on
        // every call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = NotificationChannels.createGpsChannel();
            NotificationChannels.silence(notificationChannel);
            notificationManager.createNotificationChannel(notificationChannel);
        }

        // On O and above, the notification only shows if FetchGPS matches the id of the channel
        // that createGpsChannel returns.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, "FetchGPS");
        notificationBuilder.setSmallIcon(DrawableIds.ic_notification_small);
        String contentText = Supplier.getString(StringRes.fetching_gps_information);
        notificationBuilder.setContentTitle(contentText);
        notificationBuilder.setPriority(0);
        notificationBuilder.setContentIntent(null);
        // An ongoing notification cannot be swiped away, so it stays until id 554 is cancelled.
        notificationBuilder.setOngoing(true);
        Notification notification = notificationBuilder.build();
        notificationManager.notify(554, notification);
        // After 15,000 ms, a TaskRunner of kind 3 for this provider runs on the main thread; each
        // call schedules its own runner, so repeated calls queue repeated fallbacks.
        new Handler(Looper.getMainLooper()).postDelayed(new TaskRunner(this, 3), 1000 * 15);
    }
}
