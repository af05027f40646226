package com.elvalio.itelmobiledialer.ui.feature.roaming.scheduling_roaming;

import com.elvalio.logger.Timber;

public final class ResetClickHandler {
    public final ScheduleRoamingFragment fragment;

    public ResetClickHandler(ScheduleRoamingFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Sets the picked date and time on the fragment back to zero and null. It empties dateFrom,
     * dateTo and timeFrom, and leaves timeTo as it is.
     */
    public final void reset(){
        String message = "onClickReset";
        Timber.Forest.a(message);
        this.fragment.year = 0;
        this.fragment.month = 0;
        this.fragment.day = 0;
        this.fragment.hour = 0;
        this.fragment.minute = 0;
        this.fragment.dateText = null;
        this.fragment.timeText = null;
        this.fragment.getViewModel().dateFrom.postValue("");
        this.fragment.getViewModel().dateTo.postValue("");
        this.fragment.getViewModel().timeFrom.postValue("");
    }
}
