/*
 * Holds two observable flags for the scheduled roaming list screen, loading and isEmpty, both
 * starting false, and logs a message each time an instance is built.
 */
package com.elvalio.itelmobiledialer.ui.feature.roaming.schedule_roaming_list;

import androidx.lifecycle.MutableLiveData;

import com.elvalio.itelmobiledialer.base.BaseViewModel;
import com.elvalio.logger.Timber;

public final class ScheduleRoamingListViewModel extends BaseViewModel {

    public final MutableLiveData loading;

    public final MutableLiveData<Boolean> isEmpty = new MutableLiveData<>(false);

    public ScheduleRoamingListViewModel() {
        super();

        String message = "scheduledRoamingListViewModel created";
        Timber.Forest.a(message);
        loading = new MutableLiveData(false);

    }

}
