package com.elvalio.itelmobiledialer.ui.activity.settings_call_forward;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.elvalio.itelmobiledialer.service.DialerService;
import com.elvalio.itelmobiledialer.ui.feature.BillingServer;
import com.elvalio.itelmobiledialer.util.ChatUtils;
import com.solnetro.base.data.preference.PreferenceDataManager;

import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import app.databinding.CallForwardingBinding;
import app.res.ViewIds;

/**
 * The call forwarding screen's voicemail row as the app starts it: the screen asks the billing
 * server for the voicemail settings and shows what comes back; tapping the row while voicemail
 * and GSM forwarding are off asks for voicemail when unreachable.
 */
@RunWith(RobolectricTestRunner.class)
public class CallForwardingVoiceMailTest {
    private BillingServer server;

    @Before
    public void setUp() throws Exception {
        server = new BillingServer();
        Context app = RuntimeEnvironment.getApplication();
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities internet = ShadowNetworkCapabilities.newInstance();
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), internet);
        PreferenceDataManager.setUserName("8801711000001");
        PreferenceDataManager.setUserPassword("secret");
        PreferenceDataManager.setVoicemailEnabled(false);
        PreferenceDataManager.setVoicemailToEmailEnabled(false);
        DialerService.billingUrl = server.url();
        ChatUtils.initFileApi();
    }

    @After
    public void tearDown() {
        server.close();
    }

    private CallForwardingFragment open() {
        CallForwardingActivity activity = Robolectric.buildActivity(CallForwardingActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return (CallForwardingFragment) activity.getSupportFragmentManager().findFragmentById(ViewIds.callForwardingHolder);
    }

    @Test
    public void openingTheScreenAsksForTheVoiceMailSettingsAndShowsThem() throws Exception {
        server.answer = request -> BillingServer.encrypted(
                "{\"statusCode\":0,\"VoiceMailSettings\":{\"status\":1,\"forwardVoiceMailToEmail\":1}}");

        CallForwardingFragment fragment = open();
        CallForwardingViewModel model = fragment.getViewModel();
        BillingServer.await(() -> Boolean.TRUE.equals(model.getVoiceMailStatus().getValue().getValue())
                && Boolean.FALSE.equals(model.isLoading().getValue()));

        BillingServer.Request sent = server.requests.get(0);
        assertEquals("/api/v2/voiceMailHandler.jsp", sent.path);
        assertEquals("getVoiceMailSettings", sent.form.get("requestType"));
        assertTrue(model.getVoiceMailEnabled().getValue());
        assertTrue(PreferenceDataManager.isVoicemailEnabled());
        assertTrue(PreferenceDataManager.isVoicemailToEmailEnabled());
        CallForwardingBinding binding = DataBindingUtil.getBinding(fragment.requireView());
        assertEquals(View.VISIBLE, binding.llForwardAll.getVisibility());
    }

    @Test
    public void aRefusedStatusIsReportedAndLeavesVoiceMailOff() throws Exception {
        server.answer = request -> BillingServer.encrypted("{\"statusCode\":4,\"message\":\"no\"}");

        CallForwardingViewModel model = open().getViewModel();
        BillingServer.await(() -> Boolean.FALSE.equals(model.getVoiceMailStatus().getValue().getValue())
                && Boolean.FALSE.equals(model.isLoading().getValue()));

        assertFalse(model.getVoiceMailEnabled().getValue());
        assertFalse(PreferenceDataManager.isVoicemailEnabled());
    }

    @Test
    public void tappingTheRowWhileAllIsOffSetsVoiceMailWhenUnreachable() throws Exception {
        server.answer = request -> BillingServer.encrypted("getVoiceMailSettings".equals(request.form.get("requestType"))
                ? "{\"statusCode\":0,\"VoiceMailSettings\":{\"status\":0}}"
                : "{\"statusCode\":0}");
        CallForwardingFragment fragment = open();
        CallForwardingViewModel model = fragment.getViewModel();
        BillingServer.await(() -> Boolean.TRUE.equals(model.getVoiceMailStatus().getValue().getValue())
                && Boolean.FALSE.equals(model.isLoading().getValue()));
        assertFalse(model.getVoiceMailEnabled().getValue());

        CallForwardingBinding binding = DataBindingUtil.getBinding(fragment.requireView());
        binding.llForwardAll.performClick();
        BillingServer.await(() -> Boolean.TRUE.equals(model.getVoiceMailEnabled().getValue()));

        Map<String, String> set = server.requests.get(1).form;
        assertEquals("setVoiceMailSettings", set.get("requestType"));
        assertEquals("1", set.get("voiceMailStatus"));
        assertEquals("UNAVAILABLE", set.get("voiceMailCondition"));
        assertEquals("", set.get("voiceEmail"));
        assertTrue(PreferenceDataManager.isVoicemailEnabled());
        assertFalse(model.isLoading().getValue());
    }
}
