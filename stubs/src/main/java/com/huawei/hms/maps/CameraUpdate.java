// Stand-in for HMS Map Kit (no registry serves it): a map renderer, not rebuilt. A camera move: a target and, where given, a zoom level.
package com.huawei.hms.maps;

import com.huawei.hms.maps.model.LatLng;

public final class CameraUpdate {
    final LatLng target;
    final Float zoom;

    CameraUpdate(LatLng target, Float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
