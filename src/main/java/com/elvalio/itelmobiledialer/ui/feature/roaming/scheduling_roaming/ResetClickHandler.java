/*
 * Clears the scheduling roaming form: it zeroes the fragment's year, month, day, hour and minute,
 * nulls its date and time text, and empties three of the view model's text fields.
 */
package com.elvalio.itelmobiledialer.ui.feature.roaming.scheduling_roaming;

import com.elvalio.logger.Timber;

public final class ResetClickHandler {
    public final ScheduleRoamingFragment fragment;

    public ResetClickHandler(ScheduleRoamingFragment fragment) {
        this.fragment = fragment;
    }

    public final void reset(){
        String message = "onClickReset";
        Timber.Forest.a(message);
        this.fragment.setYear(0);
        this.fragment.setMonth(0);
        this.fragment.setDay(0);
        this.fragment.setHour(0);
        this.fragment.setMinute(0);
        this.fragment.setDateText(null);
        this.fragment.setTimeText(null);
        // postValue queues each update for the main thread, so observers see the cleared values
        // after this call returns.
        this.fragment.getViewModel().dateFrom.postValue("");
        this.fragment.getViewModel().dateTo.postValue("");
        this.fragment.getViewModel().timeFrom.postValue("");
    }
}
