// Stand-in for HMS Map Kit (no registry serves it): a map renderer, not rebuilt. Told when a MapView's map is ready.
package com.huawei.hms.maps;

public interface OnMapReadyCallback {
    void onMapReady(HuaweiMap map);
}
