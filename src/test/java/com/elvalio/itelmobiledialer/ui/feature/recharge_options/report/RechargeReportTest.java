package com.elvalio.itelmobiledialer.ui.feature.recharge_options.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.Menu;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.elvalio.itelmobiledialer.ui.feature.BillingStandIn;
import com.elvalio.itelmobiledialer.ui.feature.recharge_options.card.debit_credit.DebitCreditCardActivity;
import com.solnetro.base.data.model.ReportObj;
import com.solnetro.base.data.preference.PreferenceDataManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.databinding.CardPaymentBinding;
import standin.Store;

/**
 * A voucher recharge on the recharge card screen, against the billing stand-in's voucher table: the
 * voucher raises the balance once and is refused the second time, and the recharge report lists it and its filter by
 * Topup (the Voucher gateway) keeps it.
 */
@RunWith(RobolectricTestRunner.class)
public class RechargeReportTest {

    private static String shown() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView message = dialog == null || !dialog.isShowing() ? null : dialog.findViewById(android.R.id.message);
        return message == null ? null : message.getText().toString();
    }

    private static void awaitShown(String expected) throws InterruptedException {
        try {
            BillingStandIn.await(() -> expected.equals(shown()));
        } catch (AssertionError timedOut) {
            assertEquals(expected, shown());
        }
    }

    private static void recharge(String voucher) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DebitCreditCardActivity.class)
                .putExtra("paymentType", "ITelCodeVoucher");
        DebitCreditCardActivity activity = Robolectric.buildActivity(DebitCreditCardActivity.class, intent).setup().get();
        CardPaymentBinding binding = DataBindingUtil.getBinding(
                ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
        binding.amountEditText.setText(voucher);
        binding.submit_btn_confirm.performClick();
    }

    @Test
    public void aVoucherRechargesOnceAndTheReportListsIt() throws Exception {
        Store.Account account = BillingStandIn.signIn("8801711000401", 1);
        PreferenceDataManager.setNIDVerified();
        recharge("4444555566");
        awaitShown("Successful");
        assertEquals(26.0, account.balance, 0.001);

        recharge("4444555566");
        BillingStandIn.await(() -> shown() != null && shown().contains("Voucher already used"));
        assertEquals(26.0, account.balance, 0.001);

        RechargeReportActivity report = Robolectric.buildActivity(RechargeReportActivity.class).setup().get();
        RechargeReportFragment fragment = null;
        for (Fragment f : report.getSupportFragmentManager().getFragments()) {
            if (f instanceof RechargeReportFragment) fragment = (RechargeReportFragment) f;
        }
        RechargeReportViewModel model = fragment.getViewModel();
        BillingStandIn.await(() -> Boolean.FALSE.equals(model.isLoading().getValue()));
        assertEquals(1, fragment.getAdapter().reports.size());
        ReportObj entry = (ReportObj) fragment.getAdapter().reports.get(0);
        assertEquals(25.0, entry.getAmount(), 0.001);
        assertTrue(entry.getDescription().contains("4444555566"));
        assertFalse(model.isEmpty().getValue());

        Menu menu = shadowOf(report).getOptionsMenu();
        report.onMenuItemSelected(android.view.Window.FEATURE_OPTIONS_PANEL, menu.getItem(0));
        AlertDialog filter = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(fragment.getFilterOptions().size(), filter.getListView().getCount());
        int topup = new java.util.ArrayList<>(fragment.getFilterOptions().keySet()).indexOf("Topup");
        filter.getListView().performItemClick(null, topup, topup);
        filter.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(1, fragment.getAdapter().reports.size());
        assertEquals("Voucher", ((ReportObj) fragment.getAdapter().reports.get(0)).getGatewayType());
    }
}
