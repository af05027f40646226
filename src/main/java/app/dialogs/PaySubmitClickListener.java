package app.dialogs;

import android.view.View;

import app.delegate.TaggedDelegate;
import app.res.StringRes;

import callback.ApiResponseCallback;

import com.elvalio.itelmobiledialer.ui.feature.billpay.DomainBillActivity;
import com.solnetro.base.data.api.DomainBillPayApi;

/**
 * The domain bill screen's submit button, and the answer to the nonce request that it sends. The
 * click asks DomainBillPayApi for a nonce; the nonce in the reply signs the look-up of the entered
 * invoice (its payment token), whose answer TaggedDelegate (kind 2) shows as the bill with its
 * "pay now" button. A reply without a nonce ends the look-up as TaggedDelegate's failure does.
 */
public final class PaySubmitClickListener implements View.OnClickListener, ApiResponseCallback {
    public final DomainBillActivity activity;

    public PaySubmitClickListener(DomainBillActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showProgress(activity.getString(StringRes.loading));
        DomainBillPayApi.makeNonceRequest(this);
    }

    @Override
    public void onSuccess(String response) {
        String nonce = response != null ? DomainBillPayApi.getNonce(response) : null;
        if (nonce == null) {
            onFailed(response);
            return;
        }
        DomainBillPayApi.fetchDomainBillInfoWithNonce(new TaggedDelegate(activity, 2),
                activity.invoiceIdInput.getText().toString(), nonce);
    }

    @Override
    public void onFailed(String message) {
        new TaggedDelegate(activity, 2).onFailed(message);
    }
}
