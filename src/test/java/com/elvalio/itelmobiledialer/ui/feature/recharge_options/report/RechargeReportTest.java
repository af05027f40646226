package com.elvalio.itelmobiledialer.ui.feature.recharge_options.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.elvalio.itelmobiledialer.service.DialerService;
import com.elvalio.itelmobiledialer.ui.feature.BillingServer;
import com.elvalio.itelmobiledialer.util.ChatUtils;
import com.solnetro.base.data.model.ReportObj;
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

/**
 * The recharge report as the app starts it: it asks the billing server for the whole recharge
 * history, lists it newest first, and says so when the server refuses.
 */
@RunWith(RobolectricTestRunner.class)
public class RechargeReportTest {
    private static final String USER = "8801711000001";
    private BillingServer server;

    @Before
    public void setUp() throws Exception {
        server = new BillingServer();
        Context app = RuntimeEnvironment.getApplication();
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities internet = ShadowNetworkCapabilities.newInstance();
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), internet);
        PreferenceDataManager.setUserName(USER);
        PreferenceDataManager.setUserPassword("secret");
        DialerService.billingUrl = server.url();
        ChatUtils.initFileApi();
    }

    @After
    public void tearDown() {
        server.close();
    }

    private static RechargeReportFragment open() {
        RechargeReportActivity activity = Robolectric.buildActivity(RechargeReportActivity.class).setup().get();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof RechargeReportFragment) return (RechargeReportFragment) fragment;
        }
        throw new AssertionError("no report fragment");
    }

    @Test
    public void historyIsAskedForAndListedNewestFirst() throws Exception {
        server.answer = request -> "{\"status\":0,\"historyList\":["
                + "{\"amount\":5.0,\"time\":100,\"description\":\"Voucher\"},"
                + "{\"amount\":2.5,\"time\":200,\"description\":\"did\"}]}";
        RechargeReportFragment fragment = open();
        RechargeReportViewModel model = fragment.getViewModel();
        BillingServer.await(() -> Boolean.FALSE.equals(model.isLoading().getValue()));

        BillingServer.Request sent = server.requests.get(0);
        assertEquals("/api/v2/rechargeHistory.jsp", sent.path);
        assertEquals(USER, sent.form.get("user"));
        assertEquals("0", sent.form.get("fromTime"));
        assertEquals("BOTH", sent.form.get("requestType"));
        assertEquals(2, fragment.getAdapter().reports.size());
        assertEquals(200L, ((ReportObj) fragment.getAdapter().reports.get(0)).getTime());
        assertEquals(100L, ((ReportObj) fragment.getAdapter().reports.get(1)).getTime());
        assertFalse(model.isEmpty().getValue());
    }

    @Test
    public void refusedHistoryIsReportedWithTheServersAnswer() throws Exception {
        String refusal = "{\"status\":5,\"message\":\"no\"}";
        server.answer = request -> refusal;
        RechargeReportFragment fragment = open();
        RechargeReportViewModel model = fragment.getViewModel();
        BillingServer.await(() -> Boolean.FALSE.equals(model.isLoading().getValue()));

        assertTrue(model.isEmpty().getValue());
        Dialog shown = ShadowDialog.getLatestDialog();
        assertEquals("Something went wrong try again (" + refusal + ")",
                ((TextView) shown.findViewById(android.R.id.message)).getText().toString());
    }
}
