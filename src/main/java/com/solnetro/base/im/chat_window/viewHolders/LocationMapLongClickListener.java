package com.solnetro.base.im.chat_window.viewHolders;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.huawei.hms.maps.HuaweiMap;

/**
 * One listener serves both map SDKs. Each overload forwards the long press to the stored holder's
 * handler for that SDK.
 */
public final class LocationMapLongClickListener implements GoogleMap.OnMapLongClickListener,
        HuaweiMap.OnMapLongClickListener {

    public final LocationMessageViewHolder holder;

    public LocationMapLongClickListener(LocationMessageViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onMapLongClick(LatLng gLatLng) {
        holder.onGoogleMapLongClick(gLatLng);
    }

    @Override
    public void onMapLongClick(com.huawei.hms.maps.model.LatLng hLatLng) {
        holder.onHuaweiMapLongClick(hLatLng);
    }
}
