/*
 * Holds the about screen's observable state as LiveData: a title and a website name that start as
 * empty strings, and busy and name flags that start as false.
 */
package com.elvalio.itelmobiledialer.ui.activity.about;

import androidx.lifecycle.MutableLiveData;

import com.elvalio.itelmobiledialer.base.BaseViewModel;

public final class AboutViewModel extends BaseViewModel {

    public final MutableLiveData title = new MutableLiveData("");
    public final MutableLiveData isBusy = new MutableLiveData(Boolean.FALSE);
    public final MutableLiveData<Boolean> isName = new MutableLiveData<>(Boolean.FALSE);
    public final MutableLiveData<String> websiteName = new MutableLiveData<>("");
}
