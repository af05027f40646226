package com.elvalio.itelmobiledialer.ui.activity.settings_call_forward;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.elvalio.itelmobiledialer.ui.feature.BillingStandIn;
import com.elvalio.itelmobiledialer.util.ChatUtils;
import com.solnetro.base.data.preference.PreferenceDataManager;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.databinding.CallForwardingBinding;
import app.res.ViewIds;

/**
 * The call forwarding screen's voicemail row against the billing stand-in: tapping the row while voicemail
 * and GSM forwarding are off asks for voicemail when unreachable, the server keeps it and the screen shows
 * it when opened again; a request with a wrong password is refused and leaves voicemail off.
 */
@RunWith(RobolectricTestRunner.class)
public class CallForwardingVoiceMailTest {
    private static final String USER = "8801711000601";

    @Before
    public void setUp() throws Exception {
        BillingStandIn.signIn(USER, 0);
        PreferenceDataManager.setVoicemailEnabled(false);
        PreferenceDataManager.setVoicemailToEmailEnabled(false);
    }

    private CallForwardingFragment open() throws Exception {
        CallForwardingActivity activity = Robolectric.buildActivity(CallForwardingActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        CallForwardingFragment fragment = (CallForwardingFragment) activity.getSupportFragmentManager()
                .findFragmentById(ViewIds.callForwardingHolder);
        CallForwardingViewModel model = fragment.getViewModel();
        BillingStandIn.await(() -> Boolean.FALSE.equals(model.isLoading().getValue())
                && model.getVoiceMailStatus().getValue().getValue() != null);
        return fragment;
    }

    @Test
    public void tappingTheRowSetsVoiceMailWhenUnreachableAndTheServerKeepsIt() throws Exception {
        CallForwardingFragment fragment = open();
        CallForwardingViewModel model = fragment.getViewModel();
        assertFalse(model.getVoiceMailEnabled().getValue());

        CallForwardingBinding binding = DataBindingUtil.getBinding(fragment.requireView());
        binding.llForwardAll.performClick();
        BillingStandIn.await(() -> Boolean.TRUE.equals(model.getVoiceMailEnabled().getValue()));
        Map<String, String> kept = BillingStandIn.store.billing(USER).fields;
        assertEquals("1", kept.get("voiceMailStatus"));
        assertEquals("UNAVAILABLE", kept.get("voiceMailCondition"));

        PreferenceDataManager.setVoicemailEnabled(false);
        CallForwardingFragment again = open();
        BillingStandIn.await(() -> Boolean.TRUE.equals(again.getViewModel().getVoiceMailEnabled().getValue()));
        assertTrue(PreferenceDataManager.isVoicemailEnabled());
        assertEquals(View.VISIBLE, ((CallForwardingBinding) DataBindingUtil.getBinding(again.requireView())).llForwardAll.getVisibility());
    }

    @Test
    public void aWrongPasswordIsRefusedAndLeavesVoiceMailOff() throws Exception {
        PreferenceDataManager.setUserPassword("not-the-password");
        ChatUtils.initFileApi();

        CallForwardingViewModel model = open().getViewModel();
        assertFalse(model.getVoiceMailStatus().getValue().getValue());
        assertFalse(model.getVoiceMailEnabled().getValue());
        assertFalse(PreferenceDataManager.isVoicemailEnabled());
    }

    /** A fixed-line (BTCL) user's forwarding row: set with the condition picked in its dialog, then cleared. */
    @Test
    public void aFixedLineUsersForwardingIsSetWithItsConditionAndCleared() throws Exception {
        String user = "880255000611";
        BillingStandIn.signIn(user, 0);
        PreferenceDataManager.setUserPhoneNo(user);
        CallForwardingFragment fragment = open();
        CallForwardingBinding binding = DataBindingUtil.getBinding(fragment.requireView());
        Map<String, String> kept = BillingStandIn.store.billing(user).fields;

        binding.llNoAnswer.performClick();
        ShadowDialog.getLatestDialog().findViewById(ViewIds.busy).performClick();
        BillingStandIn.await(() -> "1".equals(kept.get("CallForwardStatus")));
        assertEquals("CFB", kept.get("condition"));
        BillingStandIn.await(() -> binding.forwardingSwitch.isChecked());

        binding.llNoAnswer.performClick();
        BillingStandIn.await(() -> "0".equals(kept.get("CallForwardStatus")));
        BillingStandIn.await(() -> !binding.forwardingSwitch.isChecked());
    }
}
