package com.elvalio.itelmobiledialer.ims;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.elvalio.itelmobiledialer.ui.activity.more_my_account.CallbackDispatcher;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.solnetro.base.apputil.dialog.DialogFactory;
import com.solnetro.base.apputil.utils.PermissionUtil;

import app.messaging.image.LocationSendClickListener;
import app.messaging.image.LocationSettingsDialogListener;
import app.res.LayoutRes;
import app.res.StringRes;
import app.res.ViewIds;
import app.task.TaskRunner;

/**
 * Picks a location to send into the open chat: a tap on the map ({@link CallbackDispatcher#onMapClick})
 * or the current fix ({@link LocationSendClickListener} action 1, answered by w_2 tag 19) becomes
 * {@link #selectedLocation}; the send button sends it, the ask button asks the peer for theirs.
 * The map and the first current-location lookup are started once by {@link TaskRunner} type 4,
 * after the location permissions (request code 2) are settled.
 */
public final class LocationSendActivity extends AppCompatActivity implements OnMapReadyCallback {
    /** The request code that LocationSendClickListener's permission request uses. */
    private static final int LOCATION_PERMISSION_REQUEST = 2;

    public GoogleMap map;
    public LatLng selectedLocation;
    /** Set when the user was sent to the location settings to turn GPS on. */
    public boolean gpsSettingsRequested = false;
    /** Set once the map has been asked for. */
    public boolean mapRequested = false;
    /** Whether the map looks up the current location when it is first asked for. */
    public boolean sendCurrentLocation = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_location_send);
        setTitle(StringRes.sendLocation);
        findViewById(ViewIds.fab).setOnClickListener(new LocationSendClickListener(this, 0));
        findViewById(ViewIds.getCurrentLocation).setOnClickListener(new LocationSendClickListener(this, 1));
        findViewById(ViewIds.fabAskLocation).setOnClickListener(new LocationSendClickListener(this, 2));
        if (PermissionUtil.getPermissionsForLocation(this).length > 0) {
            new LocationSendClickListener(this, 3).onClick(null);
        } else {
            sendCurrentLocation = true;
            new TaskRunner(this, 4).run();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Back from the location settings: look the current location up again.
        if (gpsSettingsRequested) {
            gpsSettingsRequested = false;
            new LocationSendClickListener(this, 1).onClick(null);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != LOCATION_PERMISSION_REQUEST) {
            return;
        }
        sendCurrentLocation = PermissionUtil.getPermissionsForLocation(this).length == 0;
        new TaskRunner(this, 4).run();
        if (!sendCurrentLocation) {
            DialogFactory.getDialogBuilder(this)
                    .setTitle(StringRes.location_permission_title)
                    .setMessage(StringRes.location_permission_description)
                    .setPositiveButton(StringRes.settings, new LocationSettingsDialogListener(this, 0))
                    .setNegativeButton(android.R.string.cancel, null)
                    .show();
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        map = googleMap;
        map.setOnMapClickListener(new CallbackDispatcher(this, 0));
    }
}
