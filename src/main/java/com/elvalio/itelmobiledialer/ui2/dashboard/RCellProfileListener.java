/*
 * Listener for the dashboard's RCELL profile request; failure and success both just log the raw
 * response string.
 */
package com.elvalio.itelmobiledialer.ui2.dashboard;

import com.solnetro.base.data.api.rcell.RCellApi;
import com.elvalio.logger.Timber;

public final class RCellProfileListener implements RCellApi.RCellApiListener {
    @Override
    public final void onFailed(String error) { Timber.d("RCellApi-Profile onFailed response: %s", error); }
    @Override
    public final void onSuccess(String result) { Timber.d("RCellApi-Profile onSuccess response: %s", result); }
}
