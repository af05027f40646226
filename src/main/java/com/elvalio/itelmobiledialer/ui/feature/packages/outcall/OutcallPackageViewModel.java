package com.elvalio.itelmobiledialer.ui.feature.packages.outcall;

import androidx.lifecycle.v0_2;

import com.elvalio.itelmobiledialer.ui.feature.packages.PackageViewModel;

/**
 * Initial flags: active false, while inactive and selected start true.
 */
public final class OutcallPackageViewModel extends PackageViewModel {
    public final v0_2 active = new v0_2(Boolean.FALSE);
    public final v0_2 inactive = new v0_2(Boolean.TRUE);
    public final v0_2 selected = new v0_2(Boolean.TRUE);
}
