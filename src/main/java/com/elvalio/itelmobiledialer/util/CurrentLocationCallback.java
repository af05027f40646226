/*
 * Handles a location lookup result for a chat. A fix is sent through the controller as location
 * text; no fix posts a GroupTask carrying a localized error string to the main thread.
 */
package com.elvalio.itelmobiledialer.util;

import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import app.res.StringRes;
import com.google.android.gms.maps.model.LatLng;
import com.solnetro.base.apputil.arch.Supplier;
import crypto.LocationCallback2;

public final class CurrentLocationCallback  extends LocationCallback2 {
    public final ChatController controller;

    public CurrentLocationCallback(ChatController controller) {
        this.controller = controller;
    }

    @Override
    public final void gotLocation(Location location) {
        ChatController controller;
        if (location == null) {
            controller = this.controller;
            String text = Supplier.getString(StringRes.could_not_determine_current_location);
            // Posted to the main looper so that GroupTask runs on the main thread, whichever
            // thread delivered the result.
            new Handler(Looper.getMainLooper()).post(new GroupTask(text, 1));
        } else {
            controller = this.controller;
            // Passing through LatLng clamps latitude to -90..90 and wraps longitude into
            // -180..180, so a raw longitude of 190 is sent as -170.
            final LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
            final double lat = latLng.latitude;
            final double lng = latLng.longitude;
            // Same format as ChatController.sendLiveLocation, for example
            // "location:{{23.5,90.25}}".
            final String text = "location:{{" + lat + "," + lng + "}}";
            controller.sendRawText(text);
        }
    }
}
