package com.elvalio.itelmobiledialer.ui.feature.did;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;

import com.elvalio.itelmobiledialer.service.DialerService;
import com.elvalio.itelmobiledialer.ui.feature.BillingServer;
import com.elvalio.itelmobiledialer.ui.feature.did.numbers.DIDNumbersActivity;
import com.elvalio.itelmobiledialer.ui.feature.did.numbers.DIDNumbersFragment;
import com.elvalio.itelmobiledialer.util.ChatUtils;
import com.solnetro.base.data.model.did.DIDV3;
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

/**
 * The DID numbers screen as the app starts it: it asks the billing server for the forwarding DIDs
 * the user holds, stores them and lists them, and makes the first DID that has not expired the
 * user's caller number in place of one that has expired.
 */
@RunWith(RobolectricTestRunner.class)
public class DidNumbersTest {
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

    private static String did(int id, String number, long expireAfterInSec) {
        return "{\"didID\":" + id + ",\"didNumber\":\"" + number + "\",\"expireAfterInSec\":" + expireAfterInSec
                + ",\"expireDate\":\"2027-01-01\",\"didServiceType\":\"2\",\"countryName\":\"USA\","
                + "\"countryISO2\":\"US\",\"type\":\"Monthly\"}";
    }

    @Test
    public void subscribedDidsAreListedAndTheFirstLiveOneReplacesAnExpiredCallerNumber() throws Exception {
        PreferenceDataManager.setUserPhoneNo("12025550100");
        server.answer = request -> "{\"statusCode\":0,\"dids\":["
                + did(7, "12025550100", 0) + "," + did(8, "12025550111", 86400) + "]}";

        DIDNumbersActivity activity = Robolectric.buildActivity(DIDNumbersActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        DIDNumbersFragment fragment = (DIDNumbersFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(DIDNumbersActivity.class.getSimpleName());
        BillingServer.await(() -> fragment.adapter.dids != null && fragment.adapter.dids.size() == 2);
        shadowOf(Looper.getMainLooper()).idle();

        BillingServer.Request sent = server.requests.get(0);
        assertEquals("/api/v2/didAPI.jsp", sent.path);
        Map<String, String> form = sent.form;
        assertEquals("1", form.get("requestType"));
        assertEquals("2", form.get("serviceType"));
        assertEquals(USER, form.get("username"));
        assertEquals("12025550111", PreferenceDataManager.getUserPhoneNo());
        assertEquals("", ((DIDV3) fragment.adapter.dids.get(0)).getVerificationStatus());
        assertFalse(fragment.viewModel.getIdleLive().getValue());
    }
}
