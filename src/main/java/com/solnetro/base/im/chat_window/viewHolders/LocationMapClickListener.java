/*
 * Routes map taps from either the Google or the Huawei map SDK to the stored holder, along with
 * the stored callback and the tapped coordinate. Both fields are kept as Object and cast on every
 * tap, so a wrong type fails only when a tap arrives.
 */
package com.solnetro.base.im.chat_window.viewHolders;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.huawei.hms.maps.HuaweiMap;

public final class LocationMapClickListener implements GoogleMap.OnMapClickListener,
        HuaweiMap.OnMapClickListener {

    public final Object holder;  // Will be LocationMessageViewHolder
    public final Object callback; // Will be LocationMessageViewHolder.ChatItemCallback

    public LocationMapClickListener(Object holder,
                                    Object callback) {
        this.holder = holder;
        this.callback = callback;
    }

    /**
     * Google taps go to onGoogleMapClick; a holder that is not a LocationMessageViewHolder throws
     * ClassCastException at this point.
     */
    @Override
    public void onMapClick(LatLng gLatLng) {
        ((LocationMessageViewHolder) holder).onGoogleMapClick(
                (LocationMessageViewHolder.ChatItemCallback) callback,
                gLatLng);
    }

    @Override
    public void onMapClick(com.huawei.hms.maps.model.LatLng hLatLng) {
        ((LocationMessageViewHolder) holder).onHuaweiMapClick(
                (LocationMessageViewHolder.ChatItemCallback) callback,
                hLatLng);
    }
}
