package com.solnetro.base.im.chat_window.bottom_fragments.map

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.elvalio.itelmobiledialer.R
import com.elvalio.itelmobiledialer.base.BaseFragment
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.huawei.hms.maps.HuaweiMap
import com.huawei.hms.maps.MapView
import com.solnetro.base.apputil.utils.MapUtil
import com.solnetro.base.apputil.utils.PermissionUtil
import com.solnetro.base.im.databinding.ChatWindowGoogleMapFragmentBinding
import app.res.StringRes

/**
 * The chat window's bottom panel for sharing a location: a map (Google's, or Huawei's where only
 * that service is present) on which a tap picks the point, the device's own location as a start,
 * and a send button that hands the point to the host (OnLocationSelectedListener). With
 * isLiveLocation, sending also starts the live-location service.
 */
class MapFragment : BaseFragment() {

    /** The host that sends the chosen point. */
    fun interface OnLocationSelectedListener {
        fun onLocationSelected(latLng: LatLng, isLiveLocation: Boolean)
    }

    lateinit var listener: OnLocationSelectedListener
    var isLiveLocation = false
    var gMap: GoogleMap? = null
    var hMap: HuaweiMap? = null
    var latestLatLngG: LatLng? = null
    var latestLatLngH: com.huawei.hms.maps.model.LatLng? = null

    /** Set while GPS was off when the user asked for the current location; onResume retries. */
    var pendingFlag = false

    private lateinit var binding: ChatWindowGoogleMapFragmentBinding
    private var huaweiMapView: MapView? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnLocationSelectedListener) {
            listener = context
        }
        isLiveLocation = arguments?.getBoolean(KEY_LIVE_LOCATION, false) ?: false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.chat_window_google_map_fragment, container, false)
        val mapListener = MapFragmentListenerImpl(this)
        binding.setListener(mapListener)
        showPermissionOrMap()
        val context = requireContext()
        if (MapUtil.isGmsAvailable(context)) {
            val mapFragment = SupportMapFragment.newInstance()
            childFragmentManager.beginTransaction().replace(R.id.google_map_fragment, mapFragment).commitAllowingStateLoss()
            mapFragment.getMapAsync { map ->
                gMap = map
                map.setOnMapClickListener { mapListener.onGoogleMapClick(it) }
                markInitialLocation(isLiveLocation)
            }
        } else if (MapUtil.isHmsAvailable(context)) {
            val mapView = MapView(context)
            huaweiMapView = mapView
            binding.googleMapFragment.addView(mapView)
            mapView.onCreate(savedInstanceState)
            mapView.getMapAsync { map ->
                hMap = map
                map.setOnMapClickListener { mapListener.onHuaweiMapClick(it) }
                markInitialLocation(isLiveLocation)
            }
        }
        return binding.root
    }

    /** Without the location permission, the panel shows its request instead of the map. */
    private fun showPermissionOrMap() {
        val missing = PermissionUtil.getPermissionsForLocation(requireActivity()).isNotEmpty()
        binding.askPermissionView.visibility = if (missing) View.VISIBLE else View.GONE
        binding.contentView.visibility = if (missing) View.GONE else View.VISIBLE
    }

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 2) {
            showPermissionOrMap()
            markInitialLocation(isLiveLocation)
        }
    }

    override fun onResume() {
        super.onResume()
        huaweiMapView?.onResume()
        if (pendingFlag && MapUtil.isGPSEnabled(requireActivity())) {
            pendingFlag = false
            markInitialLocation(isLiveLocation)
        }
    }

    override fun onPause() {
        huaweiMapView?.onPause()
        super.onPause()
    }

    override fun onDestroyView() {
        huaweiMapView?.onDestroy()
        huaweiMapView = null
        super.onDestroyView()
    }

    /** Marks the device's last known location on the map and makes it the point to send. */
    @SuppressLint("MissingPermission")
    fun markInitialLocation(isLiveLocation: Boolean) {
        if (PermissionUtil.getPermissionsForLocation(requireActivity()).isNotEmpty()) return
        val manager = requireContext().getSystemService(Context.LOCATION_SERVICE) as LocationManager
        var best: Location? = null
        for (provider in manager.getProviders(true)) {
            val location = manager.getLastKnownLocation(provider) ?: continue
            if (best == null || location.time > best.time) best = location
        }
        val location = best ?: return
        val title = getString(StringRes.current_location)
        gMap?.let {
            val latLng = LatLng(location.latitude, location.longitude)
            latestLatLngG = latLng
            MapUtil.setGoogleMap(it, title, latLng, isLiveLocation)
        }
        hMap?.let {
            val latLng = com.huawei.hms.maps.model.LatLng(location.latitude, location.longitude)
            latestLatLngH = latLng
            MapUtil.setHuaweiMap(it, title, latLng, title, latLng)
        }
    }

    companion object {
        const val KEY_LIVE_LOCATION = "KEY_LIVE_LOCATION"

        @JvmStatic
        fun newInstance(isLiveLocation: Boolean) = MapFragment().apply {
            arguments = Bundle().apply { putBoolean(KEY_LIVE_LOCATION, isLiveLocation) }
        }
    }
}
