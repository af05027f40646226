/*
 * Collects ApiResponse values from a flow of SMS history results. Loading and Error are only
 * logged, while Success hands its data list to the activity's SMS history view model through
 * updateDbSmsHistory.
 */
package com.elvalio.itelmobiledialer.ui2.dashboard;

import com.solnetro.base.data.api.ApiResponse;
import com.elvalio.logger.Timber;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class SmsHistoryCollector implements FlowCollector {
    public final RootDashboardActivity viewModelHolder;

    public SmsHistoryCollector(RootDashboardActivity viewModelHolder) {
        this.viewModelHolder = viewModelHolder;
    }

    @Override
    public final Object emit(Object o, Continuation continuation) {
        // Assumes every emitted value is an ApiResponse, since anything else throws
        // ClassCastException; an ApiResponse of any other subtype passes all three checks and does
        // nothing.
        ApiResponse response = (ApiResponse) o;
        if (response instanceof ApiResponse.Loading) {
            Timber.Forest.log("SMSHistoryResponse Loading...");
        } else if (response instanceof ApiResponse.Success) {
            ApiResponse.Success success = (ApiResponse.Success) response;
            List data = (List) success.getData();
            ((SmsHistoryDashboardViewModel) viewModelHolder.smsHistoryViewModel.getValue()).updateDbSmsHistory(data);
        } else if (response instanceof ApiResponse.Error) {
            Timber.Forest.log("SMSHistoryResponse Error " + response);
        }

        // Returning Unit.INSTANCE means emit finishes without suspending.
        return Unit.INSTANCE;
    }
}
