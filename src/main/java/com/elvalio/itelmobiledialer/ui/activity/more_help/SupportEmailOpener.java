/*
 * Opens the device mail app so the user can write to support, preferring an address parsed from
 * the help screen's view model. If parsing gives null, it uses the support address from string
 * resources instead. Any exception, including one from startActivity when no app can handle the
 * intent, is caught and shown as a short toast.
 */
package com.elvalio.itelmobiledialer.ui.activity.more_help;

import com.elvalio.itelmobiledialer.util.IntentFactory;
import com.elvalio.logger.Timber;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import app.common.constants.SupportTypes;

import app.res.StringRes;

public final class SupportEmailOpener {

    public final HelpActivity activity;

    public SupportEmailOpener(HelpActivity activity) {
        this.activity = new WeakReference<>(activity).get();
    }

    public final void openSupportEmail() {
        HelpActivity activity = this.activity;
        // Without an activity there is no context to start an intent from, so the call does
        // nothing.
        if (activity == null) return;

        ArrayList supportTypeList = SupportTypes.items;
        try {
            String supportMail = HelpViewModel.parseSupportExtensionMail(activity.getViewModel());

            if (supportMail != null) {
                Timber.Forest.log("onEmailSupportClick supportMail: %s", supportMail);
                activity.startActivity(IntentFactory.createMailIntent(supportMail));
            } else {
                activity.startActivity(IntentFactory.createMailIntent(
                        activity.getString(StringRes.supportEmailAddress)));
            }
        } catch (Exception e) {
            activity.toastShort("Failed to open mail app.");
            Timber.Forest.d("Failed to open mail app. " + e.getMessage());
        }
    }
}
