/*
 * Holds the scheduling form's observable state: date and time range text, each starting empty,
 * plus an enabled flag starting false. It also keeps the ScheduleRoamingItemRepo returned by its
 * get method when the model is built.
 */
package com.elvalio.itelmobiledialer.ui.feature.roaming.scheduling_roaming;

import androidx.lifecycle.MutableLiveData;

import com.elvalio.itelmobiledialer.base.BaseViewModel;
import com.solnetro.base.data.db.repo.ScheduleRoamingItemRepo;

public final class ScheduleRoamingViewModel extends BaseViewModel {

    public final MutableLiveData dateFrom;
    public final MutableLiveData dateTo;
    /**
     * dateFrom, dateTo and timeFrom are the fields ResetClickHandler clears.
     */
    public final MutableLiveData timeFrom;
    public final MutableLiveData timeTo;
    public final MutableLiveData enabled;
    public final ScheduleRoamingItemRepo scheduleRoamingItemRepo = ScheduleRoamingItemRepo.get();

    public ScheduleRoamingViewModel() {
        super();
        this.dateFrom = new MutableLiveData("");
        this.dateTo = new MutableLiveData("");
        this.timeFrom = new MutableLiveData("");
        this.timeTo = new MutableLiveData("");
        this.enabled = new MutableLiveData(false);
    }
}
