package com.solnetro.base.im.chat_window.bottom_fragments.map

import com.google.android.gms.maps.model.LatLng

/** What the location-sharing map's views ask of it: its buttons, map taps and the live-location service. */
interface MapFragmentListener {
    fun onAcceptButtonClick()
    fun onCurrentLocationClick()
    fun onGoogleMapClick(latLng: LatLng)
    fun onHuaweiMapClick(latLng: com.huawei.hms.maps.model.LatLng)
    fun onSendLocationClick()
    fun startServiceTemp()
    fun stopServiceTemp()
}
