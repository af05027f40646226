/*
 * Handles presses in the DID settings dialogs, with kind choosing which dialog's behaviour
 * applies. Forwarding requests go through the fragment's view model, with either the user's name
 * or an empty string as the target. Unsubscribing calls DIDApiV3 directly and passes a
 * SettingsCallbackHandler that reports back to the view model. Other kinds open forwarding
 * settings or clear the dialog-shown flag. Each request branch shows a loading progress first, and
 * the result observers dismiss it when an answer arrives.
 */
package com.elvalio.itelmobiledialer.ui.feature.did.settings;

import android.content.DialogInterface;

import com.solnetro.base.data.api.did.api.DIDApiV3;
import com.solnetro.base.data.model.did.DIDV3;

import app.res.StringRes;

public final class DidSettingsClickListener implements android.content.DialogInterface.OnClickListener {
    public final int kind;
    public final DIDNumberSettingsFragment fragment;

    public DidSettingsClickListener(DIDNumberSettingsFragment didNumberSettingsFragment, int kind) {
        this.kind = kind;
        this.fragment = didNumberSettingsFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        DIDNumberSettingsFragment didNumberSettingsFragment = this.fragment;
        switch (kind) {
            case 0 -> {
                // For kind 0, which picks the option: 0 forwards to the user's name, 1 opens
                // forwarding settings, 2 asks to confirm disabling. The dialog is dismissed
                // whatever was picked.
                switch (which) {
                    case 0:
                        didNumberSettingsFragment.showProgress(didNumberSettingsFragment.getString(StringRes.loading));
                        didNumberSettingsFragment.viewModel.requestForwardDid(didNumberSettingsFragment.getDid().getDidID(), didNumberSettingsFragment.getUserName());
                        break;
                    case 1:
                        didNumberSettingsFragment.openForwardingSettings();
                        break;
                    case 2:
                        didNumberSettingsFragment.showDisableForwardingDialog();
                    default:
                        break;

                }
                dialogInterface.dismiss();
            }
            case 1 -> {
                didNumberSettingsFragment.showProgress(didNumberSettingsFragment.getString(StringRes.loading));
                // An empty target turns forwarding off; DidSettingsObserver treats an empty
                // forwarded number as disabled.
                didNumberSettingsFragment.viewModel.requestForwardDid(didNumberSettingsFragment.getDid().getDidID(), "");
                dialogInterface.dismiss();
            }
            case 2 -> {
                // The dialog is closed before progress is shown, and the unsubscribe request is
                // sent only when the fragment has a DID.
                dialogInterface.dismiss();
                didNumberSettingsFragment.showProgress(didNumberSettingsFragment.getString(StringRes.loading));
                DIDNumberSettingsViewModel didNumberSettingsViewModel = didNumberSettingsFragment.viewModel;
                DIDV3 did = didNumberSettingsFragment.getDid();
                if (did != null) {
                    // The number is unsubscribed as a forwarding DID; the outcome reaches the view
                    // model through SettingsCallbackHandler kind 0.
                    DIDApiV3.Companion.getAccess().unsubscribeDID(did.getDidID(), did.getDidOwner(), did.getDidNumber(), DIDApiV3.DID_TYPE.FORWARDING_DID, new SettingsCallbackHandler(didNumberSettingsViewModel, 0));
                }
            }
            case 3 -> {
                didNumberSettingsFragment.showProgress(didNumberSettingsFragment.getString(StringRes.loading));
                didNumberSettingsFragment.viewModel.requestForwardDid(didNumberSettingsFragment.getDid().getDidID(), didNumberSettingsFragment.getUserName());
                dialogInterface.dismiss();
            }
            case 4 -> {
                didNumberSettingsFragment.openForwardingSettings();
                dialogInterface.dismiss();
            }
            default -> {
                // Any other kind only marks in the view model that no dialog is shown.
                didNumberSettingsFragment.viewModel.isDialogShown().postValue(Boolean.FALSE);
                dialogInterface.dismiss();
            }
        }
    }
}
