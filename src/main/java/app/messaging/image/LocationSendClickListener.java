/*
 * One click handler serves several controls of the location send screen, and the action code given
 * at construction picks which. Action 0 sends the selected location and closes the screen. Action
 * 1 looks up the current position, 2 sends a location request and closes, and any other code
 * requests location permissions. The lookup fills a LocationFinder's fields directly, checks
 * providers and permissions, and passes the newer last-known fix to the callback. If there is no
 * fix, it registers for updates and schedules a delayed task after ten seconds.
 */
package app.messaging.image;

import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.Toast;

import com.koushikdutta.async.http.w_2;
import com.solnetro.base.apputil.dialog.DialogFactory;
import com.solnetro.base.apputil.utils.PermissionUtil;
import com.elvalio.itelmobiledialer.base.DelayedActionTask;
import com.elvalio.itelmobiledialer.ims.LocationSendActivity;
import com.elvalio.itelmobiledialer.util.ChatController;
import com.elvalio.logger.Timber;

import java.util.Timer;

import app.permission.LocationPermission;
import app.res.StringRes;

import compat.PermissionCompat;

public final class LocationSendClickListener implements View.OnClickListener {
    public final int action;

    public final LocationSendActivity activity;

    public LocationSendClickListener(LocationSendActivity locationSendActivity, int action) {
        this.action = action;
        this.activity = locationSendActivity;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        LocationSendActivity locationSendActivity = this.activity;
        switch (action) {
            case 0:
                // With no location chosen, nothing is sent and the screen stays open behind a
                // short toast.
                if (locationSendActivity.selectedLocation != null) {
                    ChatController.getInstance().sendLiveLocation(locationSendActivity.selectedLocation, false);
                    locationSendActivity.finish();
                    return;
                }
                Toast.makeText(locationSendActivity, StringRes.select_a_location_first, Toast.LENGTH_SHORT).show();
                return;
            case 1:
                // Only GPS is checked here, so when GPS is off the settings dialog appears even if
                // the network provider is on.
                if (((LocationManager) locationSendActivity.getSystemService("location")).isProviderEnabled("gps")) {
                    w_2 callback = new w_2(locationSendActivity, 19);
                    LocationFinder locationFinder = new LocationFinder();
                    locationFinder.activity = locationSendActivity;
                    locationFinder.callback = callback;
                    if (locationFinder.locationManager == null) {
                        locationFinder.locationManager = (LocationManager) locationSendActivity.getSystemService("location");
                    }
                    // Each provider check has its own try, so a failure on one still lets the
                    // other be checked; a failed check leaves that flag as it was.
                    try {
                        locationFinder.gpsEnabled = locationFinder.locationManager.isProviderEnabled("gps");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        locationFinder.networkEnabled = locationFinder.locationManager.isProviderEnabled("network");
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                    // With neither provider enabled, the not-available text goes to the callback
                    // and no lookup is made.
                    if (!locationFinder.gpsEnabled && !locationFinder.networkEnabled) {
                        locationFinder.callback.f(locationSendActivity.getString(StringRes.locationIsNotAvailable));
                        return;
                    } else if (!LocationPermission.getInstance(locationSendActivity).hasPermission()) {
                        locationFinder.callback.f(locationSendActivity.getString(StringRes.locationIsNotAvailable));
                        return;
                    } else if (PermissionCompat.checkSelfPermission(locationSendActivity, "android.permission.ACCESS_FINE_LOCATION") == 0 || PermissionCompat.checkSelfPermission(locationSendActivity, "android.permission.ACCESS_COARSE_LOCATION") == 0) {
                        if (locationFinder.gpsEnabled) {
                            locationFinder.gpsLocation = locationFinder.locationManager.getLastKnownLocation("gps");
                        }
                        if (locationFinder.networkEnabled) {
                            locationFinder.networkLocation = locationFinder.locationManager.getLastKnownLocation("network");
                        }
                        Location location = locationFinder.gpsLocation;
                        // With both fixes, the one with the larger timestamp is used and a tie
                        // goes to the network fix; for example, GPS time 5000 and network time
                        // 7000 picks the network fix.
                        if (location != null && locationFinder.networkLocation != null) {
                            // Prefer the more recent fix
                            if (location.getTime() > locationFinder.networkLocation.getTime()) {
                                locationFinder.callback.i(locationFinder.gpsLocation);
                                return;
                            } else {
                                locationFinder.callback.i(locationFinder.networkLocation);
                                return;
                            }
                        } else if (location != null) {
                            locationFinder.callback.i(location);
                            return;
                        } else if (locationFinder.networkLocation != null) {
                            locationFinder.callback.i(locationFinder.networkLocation);
                            return;
                        } else {
                            // With no cached fix, each enabled provider is asked for updates with
                            // a zero minimum time and distance, so every update reaches its
                            // listener.
                            if (locationFinder.gpsEnabled) {
                                locationFinder.locationManager.requestLocationUpdates("gps", 0, 0.0f, locationFinder.gpsListener);
                            }
                            if (locationFinder.networkEnabled) {
                                locationFinder.locationManager.requestLocationUpdates("network", 0, 0.0f, locationFinder.networkListener);
                            }
                            // The timer is stored on the finder before the task is scheduled.
                            Timer timer = new Timer();
                            locationFinder.retryTimer = timer;
                            // After 10000 ms, which is ten seconds, the delayed task runs with the
                            // finder and code 3.
                            timer.schedule(new DelayedActionTask(locationFinder, 3), 10000);
                            return;
                        }
                    } else {
                        return;
                    }
                } else {
                    // Yes opens the system location source settings through
                    // LocationSettingsDialogListener with action 1; No has no listener and only
                    // closes the dialog.
                    DialogFactory.getDialogBuilder(locationSendActivity).setMessage(StringRes.gps_turned_off_turn_it_on).setPositiveButton(android.R.string.yes, new LocationSettingsDialogListener(locationSendActivity, 1)).setNegativeButton(android.R.string.no, null).show();
                    // This is set as soon as the dialog is shown, whether or not the user accepts.
                    locationSendActivity.gpsSettingsRequested = true;
                    return;
                }
            case 2:
                ChatController.getInstance().sendAskLocation();
                locationSendActivity.finish();
                return;
            default:
                // Permissions are requested, with request code 2, only when the returned list is
                // non-empty; an empty list ends the click without doing anything.
                if (PermissionUtil.getPermissionsForLocation(locationSendActivity).length > 0) {
                    Timber.i("Required permissions not granted. Requesting permissions.");
                    locationSendActivity.requestPermissions(PermissionUtil.getPermissionsForLocation(locationSendActivity), 2);
                    return;
                }
                return;
        }
    }
}
