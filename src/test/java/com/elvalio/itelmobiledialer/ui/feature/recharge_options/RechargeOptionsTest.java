package com.elvalio.itelmobiledialer.ui.feature.recharge_options;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.elvalio.itelmobiledialer.recharge.InAppPurchase.GoogleInAppPurchaseActivity;
import com.elvalio.itelmobiledialer.service.DialerService;
import com.elvalio.itelmobiledialer.signalling.SIPProvider;
import com.elvalio.itelmobiledialer.signalling.sipUtil.ByteArray;
import com.elvalio.itelmobiledialer.ui.activity.webview.WebViewActivity;
import com.elvalio.itelmobiledialer.ui.feature.recharge_options.mpesa.MpesaRechargeActivity;
import com.elvalio.itelmobiledialer.ui.feature.recharge_options.mpesa.RechargeResponseCollector;
import com.elvalio.itelmobiledialer.ui.feature.BillingStandIn;
import com.elvalio.itelmobiledialer.ui.feature.recharge_options.card.debit_credit.DebitCreditCardActivity;
import com.solnetro.base.data.api.ApiResponse;
import com.solnetro.base.data.preference.PreferenceDataManager;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.databinding.CardPaymentBinding;
import standin.Store;

/**
 * The recharge page as the More page's Recharge opens it, against the billing stand-in and its payment stand-ins:
 * its rows open the voucher and card screens; a card or bKash amount opens the gateway page, which takes no payment;
 * a voucher that the server does not know is refused with the server's reason; M-Pesa's screen reaches the M-Pesa
 * server, and GeoPesa's top-up that the same click sends is refused; Google Play's amounts come from the server and
 * none is bought.
 */
@RunWith(RobolectricTestRunner.class)
public class RechargeOptionsTest {

    private static String shown() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView message = dialog == null || !dialog.isShowing() ? null : dialog.findViewById(android.R.id.message);
        return message == null ? null : message.getText().toString();
    }

    /** Signs in as a user of the test's own, with the billing address that provisioning hands the switch. */
    private static Store.Account signIn(String number) throws Exception {
        Store.Account account = BillingStandIn.signIn(number, 3);
        SIPProvider.getInstance().billingUrl = new ByteArray(DialerService.billingUrl);
        PreferenceDataManager.setNIDVerified();
        return account;
    }

    private static RechargeFragment rechargePage() {
        RechargeOptionsActivity options = Robolectric.buildActivity(RechargeOptionsActivity.class).setup().get();
        Fragment host = options.getSupportFragmentManager().getFragments().get(0);
        return (RechargeFragment) host.getChildFragmentManager().getFragments().get(0);
    }

    /** Waits for the condition; when it does not come, says what the screen shows. */
    private static void await(java.util.function.BooleanSupplier condition) throws InterruptedException {
        try {
            BillingStandIn.await(condition);
        } catch (AssertionError timedOut) {
            throw new AssertionError("timed out, showing: " + shown());
        }
    }

    /** The screen that the last click started, built from the intent the app made. */
    private static Intent started() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no screen was started", intent);
        return intent;
    }

    private static CardPaymentBinding open(Intent intent) {
        DebitCreditCardActivity activity = Robolectric.buildActivity(DebitCreditCardActivity.class, intent).setup().get();
        return DataBindingUtil.getBinding(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
    }

    private static void submit(CardPaymentBinding card, String text) {
        card.amountEditText.setText(text);
        card.submit_btn_confirm.performClick();
    }

    /** The payment page that the web view loads, and what the gateway's stand-in answers on it. */
    private static String gatewayPage(Intent webIntent) throws Exception {
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, webIntent).setup().get();
        String url = shadowOf(web.getWebView()).getLastLoadedUrl();
        assertEquals(webIntent.getStringExtra("url"), url);
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void theRechargePageShowsItsRowsAndAnUnknownVoucherIsRefusedWithItsReason() throws Exception {
        Store.Account account = signIn("8801711000501");
        RechargeFragment page = rechargePage();
        assertEquals(View.VISIBLE, page.binding.getDebitCardItem().getVisibility());
        assertEquals(View.VISIBLE, page.binding.getRechargeReportItem().getVisibility());
        assertEquals(View.VISIBLE, page.binding.getRechargeCardItem().getVisibility());

        page.binding.getRechargeCardItem().performClick();
        submit(open(started()), "1212121212");
        await(() -> "Unknown voucher".equals(shown()));
        assertEquals(3.0, account.balance, 0.001);
    }

    @Test
    public void aCardAmountOpensTheGatewayPageWhichTakesNoPayment() throws Exception {
        Store.Account account = signIn("8801711000502");
        rechargePage().binding.getDebitCardItem().performClick();
        CardPaymentBinding card = open(started());

        submit(card, "5");
        assertEquals("Valid recharge amount: 10 1000", shown());

        submit(card, "20");
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent web = started();
        assertTrue(web.getStringExtra("url"), web.getStringExtra("url").contains("api/v2/paymentAPI.jsp?user=8801711000502"));
        assertTrue(gatewayPage(web).contains("nothing was paid"));
        assertEquals(3.0, account.balance, 0.001);
    }

    @Test
    public void aBkashAmountOpensItsPageWhichTakesNoPayment() throws Exception {
        Store.Account account = signIn("8801711000503");
        Intent bkash = new Intent(RuntimeEnvironment.getApplication(), DebitCreditCardActivity.class).putExtra("paymentType", "Bkash");
        CardPaymentBinding card = open(bkash);
        card.offlineLoadCheckbox.setChecked(true);
        submit(card, "20");
        // the page opens only with the nonce that bKash's route gives beside status 106
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent web = started();
        assertTrue(web.getStringExtra("url"), web.getStringExtra("url").contains("type=Bkash&amount=20"));
        assertTrue(gatewayPage(web).contains("nothing was paid"));
        assertEquals(3.0, account.balance, 0.001);
    }

    @Test
    public void anMpesaRechargeReachesTheMpesaServerWhichTakesNoPayment() throws Exception {
        Store.Account account = signIn("8801711000504");
        java.io.ByteArrayOutputStream printed = new java.io.ByteArrayOutputStream();
        java.io.PrintStream out = System.out;
        System.setOut(new java.io.PrintStream(new org.apache.commons.io.output.TeeOutputStream(out, printed), true));
        try {
            MpesaRechargeActivity mpesa = Robolectric.buildActivity(MpesaRechargeActivity.class).setup().get();
            mpesa.getBinding().accountInput.setText("254700000504");
            mpesa.getBinding().amountInput.setText("100");
            mpesa.getBinding().saveButton.performClick();
            // the number, then the payment with the server's nonce: the stand-in answers it unpaid
            await(() -> printed.toString().contains("m-pesa: packet 0xf01"));
            assertTrue(printed.toString().contains("m-pesa: packet 0xc0a"));
            // the same click sends GeoPesa's top-up, which its stand-in refuses (HTTP 402)
            await(() -> "Request failed".equals(shown()));
        } finally {
            System.setOut(out);
        }
        assertEquals(3.0, account.balance, 0.001);
    }

    @Test
    public void anMpesaSuccessThatCarriesAPayloadShowsTheSuccessAlert() throws Exception {
        MpesaRechargeActivity mpesa = Robolectric.buildActivity(MpesaRechargeActivity.class).setup().get();
        kotlinx.coroutines.BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                (scope, c) -> new RechargeResponseCollector(mpesa).emit(new ApiResponse.Success<>("paid"), c));
        assertEquals("Success message", shown());
    }

    @Test
    public void theGooglePlayAmountsComeFromTheServerAndNoneIsBought() throws Exception {
        Store.Account account = signIn("8801711000505");
        GoogleInAppPurchaseActivity play = Robolectric.buildActivity(GoogleInAppPurchaseActivity.class).setup().get();
        await(() -> play.binding.amountList.getAdapter().getItemCount() == 2);
        play.binding.agreeCheckBox.setChecked(true);
        play.binding.buyButton.performClick();
        await(() -> "Failed to purchase: Billing service unavailable on device. (response: 3:Billing Unavailable)".equals(shown()));
        assertEquals(3.0, account.balance, 0.001);
    }
}
