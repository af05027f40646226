/*
 * Supplies the full call log: it asks CallLogPagingHelper for grouped, filtered paging data,
 * passing false where MissedCallLogViewModel passes true, along with the feature-flag filter
 * option.
 */
package com.elvalio.itelmobiledialer.ui2.callog.callLogList;

import androidx.lifecycle.LiveData;

import app.common.constants.FeatureFlags;

import com.elvalio.itelmobiledialer.contact.list.CallLogPagingHelper;

public class CallLogViewModel extends BaseCallLogViewModel {
    @Override
    public final LiveData prepareFilteredData(String filter) {
        return CallLogPagingHelper.getFilteredCallLogDataAsGroup(filter, this, false, FeatureFlags.callLogFilterOption);
    }
}
