// Stand-in for HMS Map Kit (no registry serves it): a map renderer, not rebuilt. A marker placed on a HuaweiMap.
package com.huawei.hms.maps.model;

public final class Marker {
    private final MarkerOptions options;

    public Marker(MarkerOptions options) {
        this.options = options;
    }

    public LatLng getPosition() {
        return options.getPosition();
    }

    public String getTitle() {
        return options.getTitle();
    }
}
