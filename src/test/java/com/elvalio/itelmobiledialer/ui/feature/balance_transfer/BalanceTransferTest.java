package com.elvalio.itelmobiledialer.ui.feature.balance_transfer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import com.elvalio.api.fileApi.BillingApi;
import com.elvalio.itelmobiledialer.service.DialerService;
import com.elvalio.itelmobiledialer.ui.feature.BillingServer;
import com.elvalio.itelmobiledialer.util.ChatUtils;
import com.solnetro.base.data.preference.PreferenceDataManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import app.databinding.ViewDataBindingBase;

/**
 * The balance transfer screen as the app starts it: the receiver and amount typed in, the checks on
 * submit, the request that reaches the billing server, and how its answer is shown.
 */
@RunWith(RobolectricTestRunner.class)
public class BalanceTransferTest {
    private static final String USER = "8801711000001";
    private static final String PASSWORD = "secret";

    private BillingServer server;
    private ViewDataBindingBase binding;

    @Before
    public void setUp() throws Exception {
        server = new BillingServer();
        Context app = RuntimeEnvironment.getApplication();
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities internet = ShadowNetworkCapabilities.newInstance();
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), internet);
        PreferenceDataManager.setUserName(USER);
        PreferenceDataManager.setUserPassword(PASSWORD);
        PreferenceDataManager.setCurrency("USD");
        PreferenceDataManager.setNIDVerified();
        DialerService.billingUrl = server.url();
        ChatUtils.initFileApi();

        BalanceTransferActivity activity = Robolectric.buildActivity(BalanceTransferActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getSupportFragmentManager()
                .findFragmentByTag(BalanceTransferFragment.class.getSimpleName()).requireView();
        binding = DataBindingUtil.getBinding(root);
    }

    @After
    public void tearDown() {
        server.close();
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

    private void confirm() {
        binding.submitButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** Waits until the dialog on top shows the message; the answers come back on other threads. */
    private static void awaitShown(String expected) throws InterruptedException {
        try {
            BillingServer.await(() -> expected.equals(shownMessage()));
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
    public void confirmedTransferIsSentAndItsAcceptanceShown() throws Exception {
        server.answer = request -> BillingServer.encrypted("{\"statusCode\":0,\"message\":\"done\"}");
        enter("+880 1711-000002", "25");
        assertTrue(binding.submitButton.isEnabled());

        binding.submitButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog confirmation = ShadowDialog.getLatestDialog();
        assertEquals("Transfer $ 25.00?", message(confirmation));
        ((AlertDialog) confirmation).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        awaitShown("Any successful: Balance transfer");

        BillingServer.Request sent = server.requests.get(0);
        assertEquals("/api/addFundAPI.jsp", sent.path);
        assertEquals("balanceTransfer", sent.form.get("type"));
        assertEquals("8801711000002", sent.form.get("pinNoToRecharge"));
        assertEquals("25", sent.form.get("transferAmount"));
        assertEquals(USER, sent.form.get("username"));
        assertEquals(BillingServer.md5(sent.form.get("nonce") + USER + PASSWORD), sent.form.get("pass"));
    }

    @Test
    public void unverifiedUserOwnNumberAndNonPositiveAmountAreRefusedBeforeSending() {
        PreferenceDataManager.setNIDUnVerified();
        enter("8801711000002", "25");
        binding.submitButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Nid verification message: Balance transfer", message(ShadowDialog.getLatestDialog()));

        PreferenceDataManager.setNIDVerified();
        enter(USER, "25");
        binding.submitButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Cannot transfer to own account", message(ShadowDialog.getLatestDialog()));

        enter("8801711000002", "0");
        binding.submitButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Invalid amount", message(ShadowDialog.getLatestDialog()));
        assertTrue(server.requests.isEmpty());
    }

    @Test
    public void refusalShowsTheServersReason() throws Exception {
        server.answer = request -> BillingServer.encrypted("{\"statusCode\":7,\"message\":\"Insufficient balance\"}");
        enter("8801711000002", "25");
        confirm();

        awaitShown("Any failed: Balance transfer Insufficient balance");
    }

    @Test
    public void transferThatAsksForAnOtpIsSentAgainWithIt() throws Exception {
        server.answer = request -> request.form.containsKey("otp")
                ? "{\"statusCode\":0}"
                : BillingServer.encrypted("{\"statusCode\":199,\"message\":\"OTP sent\"}");
        enter("8801711000002", "25");
        confirm();

        BillingServer.await(() -> findEditText(ShadowDialog.getLatestDialog().getWindow().getDecorView()) != null);
        Dialog pinDialog = ShadowDialog.getLatestDialog();
        findEditText(pinDialog.getWindow().getDecorView()).setText("4321");
        ((AlertDialog) pinDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        awaitShown("Balance transfer Successful");

        assertEquals(2, server.requests.size());
        BillingServer.Request withOtp = server.requests.get(1);
        assertEquals("4321", withOtp.form.get("otp"));
        assertEquals("8801711000002", withOtp.form.get("pinNoToRecharge"));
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
