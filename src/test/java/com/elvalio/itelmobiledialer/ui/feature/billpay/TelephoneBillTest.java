package com.elvalio.itelmobiledialer.ui.feature.billpay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.elvalio.itelmobiledialer.ui.feature.BillingStandIn;
import android.widget.TextView;
import com.elvalio.itelmobiledialer.ui.feature.billpay.tele.OtpRequired;
import com.elvalio.itelmobiledialer.ui.feature.billpay.tele.PaymentLoading;
import com.elvalio.itelmobiledialer.ui.feature.billpay.tele.PaymentSuccess;
import com.elvalio.itelmobiledialer.ui.feature.billpay.tele.TelephoneBillActivity;
import com.elvalio.itelmobiledialer.ui.feature.billpay.tele.TelephoneBillViewModel;
import com.solnetro.base.data.preference.PreferenceDataManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.Store;

/**
 * The telephone bill screen (opened as the bill pay screen opens it) against the billing stand-in: the
 * number's pending bill is fetched, and paid from the balance with the PIN that the stand-in sends. The
 * domain bill screen shows an invoice and pays it with the PIN, a wrong PIN refused.
 */
@RunWith(RobolectricTestRunner.class)
public class TelephoneBillTest {

    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return (T) view;
        if (view instanceof ViewGroup group) {
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void confirm(String pin) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (pin != null) find(dialog.getWindow().getDecorView(), EditText.class).setText(pin);
        (dialog instanceof AlertDialog alert ? alert.getButton(DialogInterface.BUTTON_POSITIVE)
                : ((android.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aPendingBillIsPaidFromTheBalanceWithThePin() throws Exception {
        String user = "8801711000701";
        Store.Account account = BillingStandIn.signIn(user, 50);
        PreferenceDataManager.setNIDVerified(); // bill pay asks for a verified NID first (its own job)
        TelephoneBillActivity activity = Robolectric.buildActivity(TelephoneBillActivity.class).setup().get();
        TelephoneBillViewModel model = activity.getViewModel();
        View root = activity.findViewById(android.R.id.content);

        find(root, EditText.class).setText("029550001");
        find(root, Button.class).performClick();
        BillingStandIn.await(() -> model.getBillResponses().getValue() != null);
        assertEquals("B-7001", model.getBillResponses().getValue().getBills().get(0).get(0).getBillNo());

        RecyclerView list = find(root, RecyclerView.class);
        BillingStandIn.await(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1000, 2000);
            return list.findViewHolderForAdapterPosition(0) != null;
        });
        find(list.findViewHolderForAdapterPosition(0).itemView, Button.class).performClick();
        assertTrue(shownMessage(), shownMessage().contains(" 9.00 ")); // the amount that is charged below
        confirm(null);
        BillingStandIn.await(() -> model.getPaymentState().getValue() != null && !(model.getPaymentState().getValue() instanceof PaymentLoading));
        assertTrue(String.valueOf(model.getPaymentState().getValue()), model.getPaymentState().getValue() instanceof OtpRequired);
        confirm(BillingStandIn.printedCode(user));

        BillingStandIn.await(() -> model.getPaymentState().getValue() instanceof PaymentSuccess);
        assertEquals(41.0, account.balance, 0.001);
        assertTrue(BillingStandIn.store.billing(user).fields.containsKey("paid.B-7001"));
    }

    private static String shownMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView message = dialog == null || !dialog.isShowing() ? null : dialog.findViewById(android.R.id.message);
        return message == null ? null : message.getText().toString();
    }

    @Test
    public void aDomainBillIsPaidWithThePinAndAWrongPinIsRefused() throws Exception {
        String user = "8801711000702";
        Store.Account account = BillingStandIn.signIn(user, 50);
        DomainBillActivity activity = Robolectric.buildActivity(DomainBillActivity.class).setup().get();
        activity.invoiceIdInput.setText("INV-1001");
        for (String pin : new String[]{"000000", null}) {
            activity.paySubmitButton.performClick();
            BillingStandIn.await(() -> String.valueOf(shownMessage()).startsWith("Client Name: Example Hosting"));
            confirm(null);
            BillingStandIn.await(() -> "Enter otp msg".equals(shownMessage()));
            confirm(pin == null ? BillingStandIn.printedCode(user) : pin);
            BillingStandIn.await(() -> shownMessage() != null && !shownMessage().isEmpty() && !shownMessage().equals("Please wait"));
            assertEquals(pin == null ? "Paid domain bill INV-1001" : "Failed to payment: Wrong PIN", shownMessage());
            confirm(null);
        }
        assertEquals(36.2, account.balance, 0.001);
        assertTrue(BillingStandIn.store.billing(user).fields.containsKey("paid.INV-1001"));
    }
}
