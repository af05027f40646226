/*
 * Holds the recording-settings activity it was built with and writes one log line through Timber
 * when constructed.
 */
package com.elvalio.itelmobiledialer.ui.activity.settings_call_record;

import com.elvalio.logger.Timber;

public final class CallRecordViewListener {
    public final CallRecordingSettingsActivity activity;

    public CallRecordViewListener(CallRecordingSettingsActivity activity) {
        this.activity = activity;
        Timber.Forest.a("CallRecordSettingsViewListenerImpl init");
    }
}
