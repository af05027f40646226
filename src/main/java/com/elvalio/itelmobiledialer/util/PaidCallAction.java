/*
 * Callback that places a paid or free call for a number depending on kind and settings. Kind 0
 * checks NID verification first and closes CallLauncher.currentDialog afterwards. Any other kind
 * picks a free audio call when FeatureFlags.DIRECT_CALL_ENABLED is on and a paid call otherwise,
 * and leaves any dialog open.
 */
package com.elvalio.itelmobiledialer.util;

import android.app.Activity;

import app.common.constants.FeatureFlags;
import function.UnitCallback;
import app.helper.DialerUtils;
import app.res.StringRes;

public final class PaidCallAction implements UnitCallback {
    public final int kind;
    public final Activity activity;
    public final String number;
    public PaidCallAction(Activity activity, String number, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.number = number;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                boolean nidVerificationNeeded = DialerUtils.isNidVerificationNeeded();
                Activity activity = this.activity;
                if (nidVerificationNeeded) {
                    DialerUtils.showErrorDialog(activity, activity.getString(StringRes.nid_alert_for_paid_calls));
                } else {
                    CallLauncher.makePaidCall(activity, number);
                }
                // Runs whether the error was shown or the call started, so the choice dialog
                // closes in both cases.
                CallLauncher.currentDialog.dismiss();
                return null;
            }
            default: {
                if (FeatureFlags.DIRECT_CALL_ENABLED) {
                    CallLauncher.makeFreeAudioCall(activity, number);
                } else {
                    CallLauncher.makePaidCall(activity, number);
                }
                return null;
            }
        }
    }
}
