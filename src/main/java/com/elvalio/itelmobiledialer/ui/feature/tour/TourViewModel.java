/*
 * View model whose constructor creates three MutableLiveData holders, seeded false, true and
 * empty, on top of BaseViewModel.
 */
package com.elvalio.itelmobiledialer.ui.feature.tour;

import androidx.lifecycle.MutableLiveData;

import com.elvalio.itelmobiledialer.base.BaseViewModel;

public final class TourViewModel extends BaseViewModel {
    public TourViewModel() {
        new MutableLiveData(Boolean.FALSE);
        new MutableLiveData(Boolean.TRUE);
        new MutableLiveData();
    }
}
