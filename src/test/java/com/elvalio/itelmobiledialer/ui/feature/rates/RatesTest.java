package com.elvalio.itelmobiledialer.ui.feature.rates;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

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
import org.robolectric.shadows.ShadowNetworkCapabilities;

import app.res.ViewIds;
import views.RateItemViews;

/**
 * The rates screen as the app starts it: opening a country's row asks the billing server for that
 * country's rates and shows the lowest of each kind, the landline rate falling back to the mobile one.
 */
@RunWith(RobolectricTestRunner.class)
public class RatesTest {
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
        PreferenceDataManager.setCurrency("USD");
        DialerService.billingUrl = server.url();
        ChatUtils.initFileApi();
    }

    @After
    public void tearDown() {
        server.close();
    }

    private static RateViewHolder2 firstRow(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);
        return (RateViewHolder2) list.findViewHolderForAdapterPosition(0);
    }

    @Test
    public void openedCountryShowsItsLowestRatesFromTheServer() throws Exception {
        server.answer = request -> "[{\"name\":\"SMS\",\"rate\":0.05},{\"name\":\"SMS\",\"rate\":0.03},"
                + "{\"name\":\"Mobile\",\"rate\":0.1}]";
        RatesActivity activity = Robolectric.buildActivity(RatesActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(ViewIds.ratesHolder);
        RatesFragment fragment = (RatesFragment) host.getChildFragmentManager().getFragments().get(0);
        RecyclerView list = (RecyclerView) ((ViewGroup) fragment.requireView()).getChildAt(0);
        String country = fragment.getCountries().get(0).name;

        firstRow(list).getBinding().getDropDownBtn().performClick();
        BillingServer.await(() -> {
            RateViewHolder2 row = firstRow(list);
            return row != null && row.getBinding().getRateHolder().getVisibility() == View.VISIBLE;
        });

        BillingServer.Request sent = server.requests.get(0);
        assertEquals("/api/checkRateJSON.jsp", sent.path);
        assertEquals(country, sent.form.get("country"));
        RateItemViews row = firstRow(list).getBinding();
        assertEquals("Unit per min: 0.03 USD", ((TextView) row.getTvMessageRate()).getText().toString());
        assertEquals("Unit per min: 0.1 USD", ((TextView) row.getTvMobileCallRate()).getText().toString());
        assertEquals("Unit per min: 0.1 USD", ((TextView) row.getTvPhoneCallRate()).getText().toString());
    }
}
