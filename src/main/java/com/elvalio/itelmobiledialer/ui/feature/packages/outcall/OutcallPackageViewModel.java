package com.elvalio.itelmobiledialer.ui.feature.packages.outcall;

import androidx.lifecycle.MutableLiveData;

import com.elvalio.itelmobiledialer.ui.feature.packages.PackageViewModel;

/**
 * Initial flags: active false, while inactive and selected start true.
 */
public final class OutcallPackageViewModel extends PackageViewModel {
    public final MutableLiveData active = new MutableLiveData(Boolean.FALSE);
    public final MutableLiveData inactive = new MutableLiveData(Boolean.TRUE);
    public final MutableLiveData selected = new MutableLiveData(Boolean.TRUE);
    /** Cleared by the country picker's listener once a fetch for the picked country starts. */
    public final MutableLiveData countryPickerVisible = new MutableLiveData(Boolean.TRUE);
}
