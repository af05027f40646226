// Stand-in for HMS Map Kit (no registry serves it): a map renderer, not rebuilt. The map's control switches.
package com.huawei.hms.maps;

public final class UiSettings {
    private boolean zoomControlsEnabled = true;

    public boolean isZoomControlsEnabled() {
        return zoomControlsEnabled;
    }

    public void setZoomControlsEnabled(boolean enabled) {
        this.zoomControlsEnabled = enabled;
    }
}
