package app.dialogs;

import android.text.Editable;
import android.text.TextWatcher;

import com.elvalio.itelmobiledialer.ui.feature.billpay.DomainBillActivity;

/**
 * Watches the domain bill screen's invoice ID input. Kind 0, the only kind: the submit button,
 * disabled at first, is enabled exactly while the input is not empty.
 */
public final class InvoiceTextWatcher implements TextWatcher {
    public final DomainBillActivity activity;
    public final int kind;

    public InvoiceTextWatcher(DomainBillActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.paySubmitButton.setEnabled(s.length() > 0);
    }
}
