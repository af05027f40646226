/*
 * Receives Android location callbacks for one of two owners, chosen by mode at construction. In
 * modes 0 and 1 it serves a LocationFinder's one-shot lookup as its GPS and network listener.
 * There a usable fix, or both providers being off, cancels the finder's retry timer, unregisters
 * both listeners and hands the outcome to the finder's callback. In any other mode it serves a
 * GpsServiceProvider: fixes go to its detectCountry, and a disabled provider dispatches a
 * not-available event. An enabled provider restarts that provider's lookup, registering its
 * handler for periodic updates and then using either the stored preference location or the newest
 * last-known fix.
 */
package app.messaging.image;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import com.solnetro.base.data.preference.PreferenceDataManager;
import com.elvalio.itelmobiledialer.gps.GPSEvent;
import com.elvalio.itelmobiledialer.service.DialerService;
import com.elvalio.logger.Timber;

import app.delegate.GpsServiceProvider;
import app.delegate.TaggedDelegate;
import app.permission.LocationPermission;
import app.res.StringRes;

/**
 * Mode 0 is the GPS listener and mode 1 the network listener of a {@link LocationFinder};
 * any other mode forwards to a {@link GpsServiceProvider}.
 */
public final class GpsLocationListener implements LocationListener
{
    /**
     * Picks the behaviour of every callback: 0 and 1 act on a LocationFinder, and any other value
     * acts on a GpsServiceProvider.
     */
    public final int mode;
    /**
     * Cast to LocationFinder in modes 0 and 1 and to GpsServiceProvider otherwise, so it must
     * match the mode or the cast throws ClassCastException.
     */
    public final Object target;

    public GpsLocationListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    private final void onProviderChange(String str, int i, Bundle bundle) {
    }

    private final void onProviderMessage(String str) {
    }

    private final void onProviderNotice(String str) {
    }

    private final void onProviderUpdate(String str, int i, Bundle bundle) {
    }

    @Override
    public final void onLocationChanged(Location location) {
        switch (this.mode) {
            case 0: {
                // GPS listener: the request ends on any call, even with a null location, but only
                // a non-null location is handed to the callback.
                LocationFinder finder = (LocationFinder) this.target;
                // Timer.cancel drops the pending 10-second task, so it cannot also run after this
                // result.
                finder.retryTimer.cancel();
                if (location != null) {
                    finder.callback.i(location);
                }
                finder.locationManager.removeUpdates(this);
                // Removing the sibling network listener too means the first delivery is the only
                // one.
                finder.locationManager.removeUpdates(finder.networkListener);
                return;
            }
            case 1: {
                LocationFinder finder = (LocationFinder) this.target;
                // Unlike mode 0, a null location or a missing callback leaves the timer and both
                // listeners active, so a later fix can still finish the request.
                if (finder.callback != null && location != null) {
                    finder.retryTimer.cancel();
                    finder.callback.i(location);
                    finder.locationManager.removeUpdates(this);
                    finder.locationManager.removeUpdates(finder.gpsListener);
                    return;
                }
                return;
            }
            default:
                // For a GpsServiceProvider every fix, null or not, goes straight to detectCountry.
                Timber.d("LocationListener onLocationChanged: %s", location);
                ((GpsServiceProvider) this.target).detectCountry(location);
                return;
        }
    }

    @Override
    public final void onProviderDisabled(String provider) {
        int rx_bytes = this.mode;
        switch (rx_bytes) {
            // Either LocationFinder provider being disabled reports the same failure, but only
            // once the other provider is disabled too; the request is then ended.
            case 0: {
                LocationFinder finder = (LocationFinder) this.target;
                // While the network provider is still on, its listener can still deliver a fix, so
                // nothing is ended here.
                if (finder.locationManager.isProviderEnabled("network")) {
                    return;
                }
                finder.retryTimer.cancel();
                finder.locationManager.removeUpdates(this);
                finder.locationManager.removeUpdates(finder.networkListener);
                // The failure text is the locationIsNotAvailable string resource, read through the
                // finder's activity.
                finder.callback.f(finder.activity.getString(StringRes.locationIsNotAvailable));
                return;
            }
            case 1: {
                LocationFinder finder = (LocationFinder) this.target;
                if (finder.locationManager.isProviderEnabled("gps")) {
                    return;
                }
                finder.retryTimer.cancel();
                finder.locationManager.removeUpdates(this);
                finder.locationManager.removeUpdates(finder.gpsListener);
                finder.callback.f(finder.activity.getString(StringRes.locationIsNotAvailable));
                return;
            }
            default:
                Timber.d("LocationListener onProviderDisabled: %s", provider);
                // For a GpsServiceProvider a single disabled provider is enough to dispatch the
                // not-available event, and the other provider's state is not checked.
                TaggedDelegate.getSharedInstance().dispatchEvent(GPSEvent.LOCATION_SERVICE_NOT_AVAILABLE);
                return;
        }
    }

    @Override
    public final void onProviderEnabled(String str) {
        switch (this.mode) {
            // LocationFinder listeners take no action when a provider comes back.
            case 0:
            case 1:
                return;
            default:
                // The service-wide static flag is cleared as soon as any provider is enabled,
                // before the permission check.
                DialerService.locationProviderDisabled = false;
                Timber.d("LocationListener onProviderEnabled: %s", str);
                // objArr only feeds the permission log line, and the permission is read again for
                // the real check below.
                Object[] objArr = new Object[1];
                GpsServiceProvider provider = (GpsServiceProvider) this.target;
                // Updates are registered for the provider's own handler listener, which need not
                // be this instance.
                GpsLocationListener listener = provider.handler;
                Timber.d("getLocation ++");
                Context context = provider.context;
                objArr[0] = LocationPermission.getInstance(context).hasPermission();
                Timber.d("LocationPermission: %s", objArr);
                if (LocationPermission.getInstance(context).hasPermission()) {
                    try {
                        if (provider.locationManager == null) {
                            // The LocationManager is fetched lazily and kept on the provider for
                            // later calls.
                            provider.locationManager = (LocationManager) context.getSystemService("location");
                        }
                        LocationManager locationManager = provider.locationManager;
                        if (locationManager == null) {
                            TaggedDelegate.getSharedInstance().dispatchEvent(GPSEvent.LOCATION_SERVICE_NOT_AVAILABLE);
                            return;
                        }
                        // Both providers are asked for updates at most once per 60000 ms and per
                        // 100 metres of movement.
                        locationManager.requestLocationUpdates("gps", 60000L, 100.0F, listener);
                        provider.locationManager.requestLocationUpdates("network", 60000L, 100.0F, listener);
                        // This sits inside the try, so if a request above throws, locating keeps
                        // its previous value.
                        provider.locating = provider.locationManager.isProviderEnabled("gps");
                    } catch (Exception e) {
                        Timber.w(e);
                    }
                    // A separate try lets the network check run even when the GPS steps failed.
                    try {
                        provider.fetching = provider.locationManager.isProviderEnabled("network");
                    } catch (Exception e2) {
                        Timber.w(e2);
                    }
                    Timber.d("gpsEnabled: " + provider.locating + " networkEnabled: " + provider.fetching);
                    // If neither provider is on, the registrations above stay in place and only
                    // the event is dispatched.
                    if (!provider.locating && !provider.fetching) {
                        TaggedDelegate.getSharedInstance().dispatchEvent(GPSEvent.LOCATION_SERVICE_NOT_AVAILABLE);
                        return;
                    }
                    TaggedDelegate.getSharedInstance().dispatchEvent(GPSEvent.START_FETCHING_GPS_INFO);
                    // Example: a fetch stored 20 minutes earlier gives a difference of 1200000 ms,
                    // which is under 1800000, so the stored coordinates are reused. A fetch 45
                    // minutes earlier gives 2700000 and starts a fresh lookup.
                    long currentTimeMillis = System.currentTimeMillis();
                    long lastLocationFetchTime = PreferenceDataManager.getLastLocationFetchTime();
                    Timber.d("findLocation currentTime: %s, lastFetchTime: %s", Long.valueOf(currentTimeMillis), Long.valueOf(lastLocationFetchTime));
                    // Reuse the stored location if the last fetch was less than 30 minutes ago
                    if (currentTimeMillis - lastLocationFetchTime < 1800000L) {
                        Timber.d("gpsCountryDetected within minimal request interval, country allowed");
                        GpsServiceProvider.countryDetected = true;
                        TaggedDelegate.getSharedInstance().dispatchEvent(GPSEvent.COUNTRY_DETECT_SUCCESS);
                        // The cached location is rebuilt from the stored latitude and longitude
                        // under the gps provider name, with no fix time set.
                        Location location = new Location("gps");
                        GpsServiceProvider.cachedLocation = location;
                        location.setLatitude(PreferenceDataManager.getLastLatitude());
                        GpsServiceProvider.cachedLocation.setLongitude(PreferenceDataManager.getLastLongitude());
                        // Because the stored location is used, the updates just registered for the
                        // handler are dropped again.
                        provider.locationManager.removeUpdates(listener);
                    } else {
                        if (provider.locating) {
                            // Each last-known fix is refreshed only when its provider is enabled,
                            // so otherwise the field keeps any earlier value.
                            provider.pendingLocation = provider.locationManager.getLastKnownLocation("gps");
                        }
                        if (provider.fetching) {
                            provider.lastLocation = provider.locationManager.getLastKnownLocation("network");
                        }
                        Location location2 = provider.pendingLocation;
                        if (location2 != null && provider.lastLocation != null) {
                            // The newer fix wins by getTime, and on equal times the network fix is
                            // used. For example, GPS at 1000 and network at 900 picks GPS.
                            if (location2.getTime() > provider.lastLocation.getTime()) {
                                Timber.d("getLastKnownLocation: gpsLocation");
                                provider.detectCountry(provider.pendingLocation);
                            } else {
                                Timber.d("getLastKnownLocation: networkLocation");
                                provider.detectCountry(provider.lastLocation);
                            }
                        } else if (location2 != null) {
                            Timber.d("getLastKnownLocation: gpsLocation");
                            provider.detectCountry(provider.pendingLocation);
                        } else {
                            Location location3 = provider.lastLocation;
                            if (location3 != null) {
                                Timber.d("getLastKnownLocation: networkLocation");
                                provider.detectCountry(provider.lastLocation);
                            } else {
                                Timber.d("getLastKnownLocation not found");
                            }
                        }
                        // The fused provider is queried whether or not a last-known fix was found.
                        provider.getLocationFromFusedProvider();
                    }
                    Timber.d("getLocation --");
                    return;
                }
                // Without location permission nothing is registered and only this event is sent.
                TaggedDelegate.getSharedInstance().dispatchEvent(GPSEvent.APP_PERMISSION_NOT_AVAILABLE);
                return;
        }
    }

    @Override
    public final void onStatusChanged(String str, int i, Bundle bundle) {
        // Only the GpsServiceProvider mode logs status changes, with the provider name and status
        // code; modes 0 and 1 ignore them.
        switch (this.mode) {
            case 0:
            case 1:
                return;
            default:
                Timber.d("LocationListener onLocationChanged: " + str + " " + i);
                return;
        }
    }
}
