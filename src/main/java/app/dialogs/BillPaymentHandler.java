package app.dialogs;

import com.elvalio.itelmobiledialer.ui.feature.billpay.BillPayActivity;

/**
 * The bill payment screen's state for its binding: the screen that opens the chosen bill's page.
 */
public final class BillPaymentHandler {
    public final BillPayActivity activity;

    public BillPaymentHandler(BillPayActivity activity) {
        this.activity = activity;
    }
}
