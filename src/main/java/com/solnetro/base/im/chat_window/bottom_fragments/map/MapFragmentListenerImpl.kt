/*
 * Handles the map picker's UI events for MapFragment: permission requests, GPS checks, taps on
 * either a Google or a Huawei map, and sending the chosen point. It reads and writes the
 * fragment's map state (gMap/hMap, latestLatLngG/H, isLiveLocation, pendingFlag), so each callback
 * needs the fragment to be attached. Sending reports the point through fragment.listener, asks a
 * Controllable host to hide the bottom fragments and, for live shares only, starts
 * LocationService.
 */
package com.solnetro.base.im.chat_window.bottom_fragments.map

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import android.provider.Settings
import app.res.StringRes
import com.google.android.gms.maps.model.LatLng
import com.solnetro.base.apputil.arch.Supplier
import com.solnetro.base.apputil.chat.Controllable
import com.solnetro.base.apputil.utils.PermissionUtil
import com.solnetro.base.apputil.utils.MapUtil
import com.elvalio.logger.Timber

class MapFragmentListenerImpl(val fragment: MapFragment) : MapFragmentListener {
    @SuppressLint("ObsoleteSdkInt")
    override fun onAcceptButtonClick() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // A non-empty permission list triggers a request with request code 2. An empty list
            // does nothing, and below API 23 the method does nothing at all.
            if (PermissionUtil.getPermissionsForLocation(fragment.requireActivity()).isNotEmpty()) {
                Timber.h("Required permissions not granted. Requesting permissions.")

                fragment.requestPermissions(
                    PermissionUtil.getPermissionsForLocation(fragment.requireActivity()),
                    2
                )
            }
        }
    }

    override fun onCurrentLocationClick() {
        Timber.a("onCurrentLocationClick")

        markLocationOReEnableGPS()
    }

    override fun onGoogleMapClick(latLng: LatLng) {
        // Ignores taps until the Google map is set. Otherwise it stores the tapped point for
        // sending and marks it with the "selected location" title.
        if (fragment.gMap == null) return
        fragment.latestLatLngG = latLng
        fragment.gMap?.let {
            MapUtil.setGoogleMap(it, fragment.getString(StringRes.selected_location), latLng)
        }
    }

    override fun onHuaweiMapClick(latLng: com.huawei.hms.maps.model.LatLng) {
        // Does the same as the Google handler, but for the Huawei map and its own LatLng type, and
        // keeps the point in latestLatLngH.
        if (fragment.hMap == null) return
        fragment.latestLatLngH = latLng
        fragment.hMap?.let {
            MapUtil.setHuaweiMap(it, fragment.getString(StringRes.selected_location), latLng)
        }
    }

    override fun onSendLocationClick() {
        // A Google point wins when both are set. A Huawei point is converted to a Google LatLng so
        // the listener always gets one type. With neither set, only a toast is shown.
        val location = fragment.latestLatLngG
        val locationH = fragment.latestLatLngH
        if (location != null) {
            fragment.listener.onLocationSelected(location, fragment.isLiveLocation)
            if (fragment.requireActivity() is Controllable) {
                (fragment.requireActivity() as Controllable).onControlRequest(Controllable.RequestType.HideBottomFragments)
            }
            startServiceTemp()
        } else if (locationH != null) {
            fragment.listener.onLocationSelected(
                LatLng(locationH.latitude, locationH.longitude),
                fragment.isLiveLocation
            )
            if (fragment.requireActivity() is Controllable) {
                (fragment.requireActivity() as Controllable).onControlRequest(Controllable.RequestType.HideBottomFragments)
            }
            startServiceTemp()
        } else {
            fragment.toastShort(Supplier.getString(StringRes.select_a_location_first))
        }
    }

    override fun startServiceTemp() {
        Timber.a("startServiceTemp called...")

        // A share that is not live sends a single point and does not need the background service.
        if (!fragment.isLiveLocation) {
            return
        }

        val applicationContext = fragment.requireContext()

        LocationService.startLiveLocationService(applicationContext)
    }

    /**
     * Only logs; it does not touch LocationService.
     */
    override fun stopServiceTemp() {
        Timber.a("stopServiceTemp called...")
    }

    /**
     * With GPS on, the fragment marks the current location. With GPS off, a dialog offers the
     * system location settings, and pendingFlag is set right away, whichever button the user
     * picks.
     */
    private fun markLocationOReEnableGPS() {
        val isGPSEnabled = MapUtil.isGPSEnabled(fragment.requireActivity())
        Timber.a("Gps enabled %s", isGPSEnabled)
        if (isGPSEnabled) {
            fragment.markInitialLocation(fragment.isLiveLocation)
        } else {
            fragment.getDialogBuilder().setMessage(StringRes.gps_turned_off_turn_it_on)
                .setPositiveButton(
                    StringRes.yes_button,
                    object : DialogInterface.OnClickListener {
                        override fun onClick(di: DialogInterface, i: Int) {
                            fragment.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
                        }
                    }).setNegativeButton(StringRes.no_button, null).show()

            fragment.pendingFlag = true
        }
    }
}
