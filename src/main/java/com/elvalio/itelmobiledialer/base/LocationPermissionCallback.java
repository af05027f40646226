/*
 * Handles the result of a location permission request by logging which access level was granted.
 * The two shared instances differ only in variant, which onActivityResult never reads.
 */
package com.elvalio.itelmobiledialer.base;

import android.Manifest;

import com.elvalio.logger.Timber;

import java.util.Map;

public final class LocationPermissionCallback implements androidx.activity.result.ActivityResultCallback<Map<String, Boolean>> {
    public static final LocationPermissionCallback DEFAULT_INSTANCE = new LocationPermissionCallback(0);
    public static final LocationPermissionCallback ALTERNATE_INSTANCE = new LocationPermissionCallback(1);

    public final int variant;

    public LocationPermissionCallback(int variant) {
        this.variant = variant;
    }

    // Both variants log the same outcome of the location permission request.
    @Override
    public void onActivityResult(Map<String, Boolean> result) {
        // Fine access is checked first, so when both keys are true only the precise message is
        // logged. A key absent from the result map counts as false.
        if (result.getOrDefault(Manifest.permission.ACCESS_FINE_LOCATION, false)) {
            Timber.Forest.a("BaseWithoutCredentialActivity Precise location access granted called");
        } else if (result.getOrDefault(Manifest.permission.ACCESS_COARSE_LOCATION, false)) {
            Timber.Forest.a("BaseWithoutCredentialActivity approximate location access granted called");
        } else {
            Timber.Forest.a("BaseWithoutCredentialActivity No location access granted called");
        }
    }
}
