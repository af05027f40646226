package com.elvalio.itelmobiledialer.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.EditText;

import androidx.databinding.DataBindingUtil;

import com.elvalio.itelmobiledialer.ui.activity.settings_call_forward.CallForwardingActivity;
import com.elvalio.itelmobiledialer.ui.activity.settings_call_forward.CallForwardingController;
import com.elvalio.itelmobiledialer.ui.activity.settings_call_forward.CallForwardingFragment;
import com.elvalio.itelmobiledialer.ui.activity.settings_call_forward.CallForwardingViewModel;
import com.elvalio.itelmobiledialer.ui.feature.BillingStandIn;
import com.solnetro.base.data.preference.PreferenceDataManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.call.AppCallbackHolder;
import app.databinding.CallForwardingBinding;
import app.res.ViewIds;

/**
 * GSM call forwarding from the call forwarding screen while the dialer service runs: the number typed in
 * the screen's dialog goes to the stand-in switch as the forwarding INFO, its answer sets forwarding on
 * the screen, the toggle clears it; an empty number is refused in the app.
 */
@RunWith(RobolectricTestRunner.class)
public class GsmCallForwardingTest {
    private static final String USER = "8801719000611";
    private ServiceController<DialerService> service;

    @After
    public void stopService() {
        if (service != null) service.destroy();
    }

    @Test
    public void aNumberIsSetAndClearedThroughTheSwitchAndAnEmptyOneIsRefused() throws Exception {
        DialerService.stopSipProvider(null);
        AppCallbackHolder.instance = null;
        BillingStandIn.signIn(USER, 0);
        PreferenceDataManager.setDialerRunning(true);
        service = Robolectric.buildService(DialerService.class).create();
        PeerPhone.awaitRegistered();

        CallForwardingActivity activity = Robolectric.buildActivity(CallForwardingActivity.class).setup().get();
        CallForwardingFragment fragment = (CallForwardingFragment) activity.getSupportFragmentManager()
                .findFragmentById(ViewIds.callForwardingHolder);
        CallForwardingViewModel model = fragment.getViewModel();
        BillingStandIn.await(() -> Boolean.FALSE.equals(model.isLoading().getValue()));
        CallForwardingController controller =
                ((CallForwardingBinding) DataBindingUtil.getBinding(fragment.requireView())).forwardListener;

        Dialog dialog = typeInDialog(controller, "1719000622");
        String number = fragment.getForwardNumber() + "1719000622";
        dialog.findViewById(ViewIds.btnContinue).performClick();
        BillingStandIn.await(() -> Boolean.TRUE.equals(model.getGsmForwardEnabled().getValue()));
        assertEquals(number, PreferenceDataManager.getCallForwardingNumber());

        controller.toggleGsmCallForward();
        BillingStandIn.await(() -> Boolean.FALSE.equals(model.getGsmForwardEnabled().getValue()));
        assertEquals("", PreferenceDataManager.getCallForwardingNumber());
        assertFalse(PreferenceDataManager.isEnableForwardToGSMCall());

        dialog = typeInDialog(controller, "1");
        ((EditText) dialog.findViewById(ViewIds.etNumber)).setText("");
        dialog.findViewById(ViewIds.btnContinue).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Invalid number", ShadowToast.getTextOfLatestToast());
    }

    private static Dialog typeInDialog(CallForwardingController controller, String digits) {
        controller.toggleGsmCallForward();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(ViewIds.etNumber)).setText(digits);
        return dialog;
    }
}
