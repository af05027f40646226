/*
 * Handles the confirm button of a DID purchase or renewal dialog. It closes the dialog and stops
 * with an alert when offline. Otherwise it shows a progress message and either asks the activity's
 * view model to buy the DID or calls the renew-or-subscribe API with the DID's number. Both calls
 * pass the duration given when this listener was built. A missing DID instead posts a failed
 * BuyDidResponse to the view model.
 */
package com.elvalio.itelmobiledialer.ui.feature.did.info;

import android.content.DialogInterface;

import com.solnetro.base.apputil.Util;
import com.solnetro.base.data.api.did.api.DIDApiV3;
import com.solnetro.base.data.model.did.DIDV3;
import com.elvalio.logger.Timber;

import app.res.StringRes;

public final class BuyDidClickListener implements DialogInterface.OnClickListener {
    public final DIDInfoActivity activity;
    public final int duration;

    public BuyDidClickListener(DIDInfoActivity activity, int duration) {
        this.activity = activity;
        this.duration = duration;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        DIDInfoActivity activity = this.activity;
        dialogInterface.dismiss();
        // Checked before the progress is shown, so an offline tap leaves no spinner behind.
        if (!Util.isNetworkAvailable(activity)) {
            activity.alert(activity.getString(StringRes.error), activity.getString(StringRes.noInternetMessage), false);
            return;
        }
        activity.showProgress(activity.getString(StringRes.pleaseWaitAMoment));
        try {
            // Read at click time; every purchase type other than BUY_DID takes the renewal path
            // below.
            DIDApiV3.PURCHASE_TYPE purchase_type = activity.getPurchaseType();
            if (purchase_type == DIDApiV3.PURCHASE_TYPE.BUY_DID) {
                activity.viewModel.buyDid(activity.getDidInfo().getDidID(), activity.getDidInfo().getCountryISO2(), activity.getDidInfo().getDidOwner(), duration, activity.getDidInfo().getDidNumber());
                return;
            }
            DidInfoViewModel didInfoViewModel = activity.viewModel;
            DIDV3 did = activity.getDidInfo();
            if (did != null) {
                String didNumber = did.getDidNumber();
                DIDApiV3.Companion.getAccess().renewOrSubscribeDID(didNumber, 1, duration, DIDApiV3.DID_TYPE.FORWARDING_DID, new com.koushikdutta.async.http.k_2(didInfoViewModel, 7));
            } else {
                // postValue delivers the response on the main thread. DidInfoObserver's type-0
                // branch turns such a response into a failure alert.
                didInfoViewModel.buyDidResponse().postValue(new BuyDidResponse("Invalid request", false));
            }
        } catch (Exception e) {
            Timber.e("buyDIDApiRequest %s", e.getMessage());
        }
    }
}
