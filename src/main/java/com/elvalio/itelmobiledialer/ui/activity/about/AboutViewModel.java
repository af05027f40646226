package com.elvalio.itelmobiledialer.ui.activity.about;

import androidx.lifecycle.v0_2;

import com.elvalio.itelmobiledialer.base.BaseViewModel;

/**
 * About screen state: title starts empty and isBusy starts false.
 */
public final class AboutViewModel extends BaseViewModel {

    public final v0_2 title = new v0_2("");
    public final v0_2 isBusy = new v0_2(Boolean.FALSE);
}
