/*
 * Supplies the missed-call list: it makes the same CallLogPagingHelper request as CallLogViewModel
 * but with true in the third argument.
 */
package com.elvalio.itelmobiledialer.ui2.callog.callLogList;

import androidx.lifecycle.LiveData;

import app.common.constants.FeatureFlags;

import com.elvalio.itelmobiledialer.contact.list.CallLogPagingHelper;

public class MissedCallLogViewModel extends BaseCallLogViewModel {
    @Override
    public final LiveData prepareFilteredData(String filter) {
        return CallLogPagingHelper.getFilteredCallLogDataAsGroup(filter, this, true, FeatureFlags.callLogFilterOption);
    }
}
