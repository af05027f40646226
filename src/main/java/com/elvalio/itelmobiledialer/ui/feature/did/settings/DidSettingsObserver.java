/*
 * Passes the DID settings view model's results to the settings fragment, with kind naming the
 * stream: the current DID, the forwarded number, the auto-renew outcome, or any other kind for the
 * unsubscribe outcome. Each result that ends a request dismisses the progress shown when it began.
 * It then updates the fragment's DID, shows a toast or an alert, and may rebind the screen or
 * finish the activity.
 */
package com.elvalio.itelmobiledialer.ui.feature.did.settings;

import androidx.lifecycle.Observer;

import com.solnetro.base.data.model.did.DIDV3;
import com.solnetro.base.data.preference.PreferenceDataManager;
import com.elvalio.logger.Timber;

import java.util.Locale;

import app.res.StringRes;

public final class DidSettingsObserver implements Observer<Object> {
    public final int kind;
    public final DIDNumberSettingsFragment fragment;

    public DidSettingsObserver(DIDNumberSettingsFragment didNumberSettingsFragment, int kind) {
        this.kind = kind;
        this.fragment = didNumberSettingsFragment;
    }

    @Override
    public final void onChanged(Object value) {
        DIDNumberSettingsFragment didNumberSettingsFragment = this.fragment;
        switch (kind) {
            case 0 -> {
                DIDV3 didv3 = (DIDV3) value;
                Timber.d("getCurrentDID: %s", new Object[]{value});
                // A null DID is ignored, so the screen keeps its last bound values.
                if (didv3 != null) {
                    didNumberSettingsFragment.setDid(didv3);
                    didNumberSettingsFragment.bindDidDetails();
                }
            }
            case 1 -> {
                String forwardedNumber = (String) value;
                didNumberSettingsFragment.dismissProgress();
                // Null means no result, though progress is still dismissed; an empty string means
                // forwarding was turned off.
                if (forwardedNumber != null) {
                    didNumberSettingsFragment.getDid().setForwardedNumber(forwardedNumber);
                    boolean isEmpty = forwardedNumber.isEmpty();
                    didNumberSettingsFragment.toastShort(isEmpty ? didNumberSettingsFragment.getString(StringRes.call_forwarding_disabled) : didNumberSettingsFragment.getString(StringRes.call_forwarding_enabled));
                    didNumberSettingsFragment.viewModel.updateForwardedNumberText(forwardedNumber, didNumberSettingsFragment.getUserName());
                    // The change time is saved only when forwarding goes to a number other than
                    // the user's own name and the DID id is positive; forwarding to the user name
                    // or disabling it leaves the stored timestamp as it was.
                    if (!forwardedNumber.isEmpty() && !forwardedNumber.equals(didNumberSettingsFragment.getUserName())) {
                        Integer didID = didNumberSettingsFragment.getDid().getDidID();
                        if (didID != null && didID.intValue() > 0) {
                            PreferenceDataManager.setDidForwardingLastChangeTimestamp(didID, System.currentTimeMillis());
                        }
                    }
                }
            }
            case 2 -> {
                Boolean bool = (Boolean) value;
                // A null value returns before the progress is dismissed, and the check comes
                // before the unboxing below.
                if (value == null) {
                    return;
                }
                didNumberSettingsFragment.dismissProgress();
                Timber.d("getAutoRenewResponse isSuccess %s", new Object[]{bool});
                // On failure the fragment shows an alert and rebinds the details from its DID.
                if (!bool.booleanValue()) {
                    didNumberSettingsFragment.alert(didNumberSettingsFragment.getString(StringRes.auto_renew_failed));
                    didNumberSettingsFragment.bindDidDetails();
                }
            }
            default -> {
                Boolean bool2 = (Boolean) value;
                didNumberSettingsFragment.dismissProgress();
                // Null only dismisses progress; true closes the activity after a long toast, false
                // shows an unsubscribe failure alert.
                if (value != null) {
                    if (bool2.booleanValue()) {
                        didNumberSettingsFragment.toastLong(String.format(Locale.getDefault(), didNumberSettingsFragment.getString(StringRes.any_successful), "DID unsubscribe"));
                        didNumberSettingsFragment.requireActivity().finish();
                        return;
                    }
                    didNumberSettingsFragment.alert(String.format(Locale.getDefault(), didNumberSettingsFragment.getString(StringRes.did_action_failed), "unsubscribe", didNumberSettingsFragment.getString(StringRes.error_response_from_server)));
                }
            }
        }
    }
}
