/*
 * Receives each paging snapshot of CallLogDetailsItem and passes it to the activity's adapter,
 * tied to the activity lifecycle, then hides the progress view. Both switch branches do identical
 * work, so mode does not change behavior.
 */
package com.elvalio.itelmobiledialer.ui2.callog.callLogDetails;

import android.view.View;

import androidx.lifecycle.Observer;
import androidx.paging.PagingData;

import app.res.ViewIds;

public final class PagingDataObserver implements Observer {

    public final int mode;
    public final UserWiseFullCallLogActivity activity;

    public PagingDataObserver(UserWiseFullCallLogActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object value) {
        PagingData<CallLogDetailsItem> pagingData = (PagingData<CallLogDetailsItem>) value;

        switch (mode) {
            case 0:
                // Submitting with the activity lifecycle ties the paging collection to it. The
                // progress view is hidden as soon as any snapshot arrives, even an empty one.
                activity.adapter.submitData(activity.getLifecycle(), pagingData);
                activity.findViewById(ViewIds.progressView).setVisibility(View.GONE);
                break;
            default:
                activity.adapter.submitData(activity.getLifecycle(), pagingData);
                activity.findViewById(ViewIds.progressView).setVisibility(View.GONE);
                break;
        }
    }
}
