package com.elvalio.itelmobiledialer.ui.feature.balance_transfer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import com.elvalio.itelmobiledialer.ui.feature.BillingStandIn;
import com.solnetro.base.data.preference.PreferenceDataManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.databinding.ViewDataBindingBase;
import standin.Store;

/**
 * The balance transfer screen as the app starts it, against the billing stand-in: the receiver and amount
 * typed in, the checks on submit, the one-time code that the stand-in prints, and the balance that moves.
 */
@RunWith(RobolectricTestRunner.class)
public class BalanceTransferTest {
    private static final String USER = "8801711000101";
    private static final String RECEIVER = "8801711000102";

    private Store.Account sender;
    private Store.Account receiver;
    private ViewDataBindingBase binding;

    @Before
    public void setUp() throws Exception {
        receiver = BillingStandIn.signIn(RECEIVER, 0);
        sender = BillingStandIn.signIn(USER, 30);
        PreferenceDataManager.setNIDVerified();

        BalanceTransferActivity activity = Robolectric.buildActivity(BalanceTransferActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getSupportFragmentManager()
                .findFragmentByTag(BalanceTransferFragment.class.getSimpleName()).requireView();
        binding = DataBindingUtil.getBinding(root);
    }

    private void enter(String receiver, String amount) {
        binding.receiverEditText.setText(receiver);
        shadowOf(Looper.getMainLooper()).idle();
        binding.amountEditText.setText(amount);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String message(Dialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    /** Waits until the dialog on top shows the message; the answers come back on other threads. */
    private static void awaitShown(String expected) throws InterruptedException {
        try {
            BillingStandIn.await(() -> expected.equals(shownMessage()));
        } catch (AssertionError timedOut) {
            assertEquals(expected, shownMessage());
        }
    }

    private static String shownMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) return null;
        TextView text = dialog.findViewById(android.R.id.message);
        return text == null ? null : text.getText().toString();
    }

    @Test
    public void transferConfirmedWithThePrintedCodeMovesTheBalance() throws Exception {
        enter("01711000102", "12"); // in local form, as a user types it
        binding.submitButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog confirmation = ShadowDialog.getLatestDialog();
        assertEquals("Transfer $ 12.00?", message(confirmation));
        ((AlertDialog) confirmation).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        BillingStandIn.await(() -> findEditText(ShadowDialog.getLatestDialog().getWindow().getDecorView()) != null);
        Dialog pinDialog = ShadowDialog.getLatestDialog();
        findEditText(pinDialog.getWindow().getDecorView()).setText(BillingStandIn.printedCode(USER));
        ((AlertDialog) pinDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        awaitShown("Balance transfer Successful");

        assertEquals(18.0, sender.balance, 0.001);
        assertEquals(12.0, receiver.balance, 0.001);
    }

    @Test
    public void aTransferBeyondTheBalanceIsRefusedWithTheServersReason() throws Exception {
        enter(RECEIVER, "45");
        binding.submitButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        awaitShown("Any failed: Balance transfer Insufficient balance");
        assertEquals(30.0, sender.balance, 0.001);
    }

    @Test
    public void unverifiedUserOwnNumberAndNonPositiveAmountAreRefusedBeforeSending() {
        PreferenceDataManager.setNIDUnVerified();
        enter(RECEIVER, "25");
        binding.submitButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Nid verification message: Balance transfer", message(ShadowDialog.getLatestDialog()));

        PreferenceDataManager.setNIDVerified();
        enter(USER, "25");
        binding.submitButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Cannot transfer to own account", message(ShadowDialog.getLatestDialog()));

        enter(RECEIVER, "0");
        binding.submitButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Invalid amount", message(ShadowDialog.getLatestDialog()));
    }

    @Test
    public void balanceUpdateBroadcastRefreshesTheShownBalance() {
        PreferenceDataManager.setBalance("12.5");
        Context app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent("com.elvalio.itelmobiledialer.dashboardintent").setPackage(app.getPackageName())
                .putExtra("com.elvalio.itelmobiledialer.message.update_balance", true));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("12.50 USD", binding.viewModel.getBalance().getValue());
    }

    private static EditText findEditText(View view) {
        if (view instanceof EditText) return (EditText) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = findEditText(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
