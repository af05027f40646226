package com.elvalio.itelmobiledialer.ui.feature.rates;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.elvalio.itelmobiledialer.ui.feature.BillingStandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.databinding.RateItemBinding;
import app.res.LayoutRes;
import app.res.ViewIds;
import views.RateItemViews;

/**
 * The rates screen as the app starts it: opening a country's row asks the billing stand-in for that
 * country's rates (its rate table) and shows the lowest of each kind.
 */
@RunWith(RobolectricTestRunner.class)
public class RatesTest {
    @Before
    public void setUp() throws Exception {
        BillingStandIn.signIn("8801711000301", 0);
    }

    private static CountryRateViewHolder firstRow(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);
        return (CountryRateViewHolder) list.findViewHolderForAdapterPosition(0);
    }

    @Test
    public void openedCountryShowsItsLowestRatesFromTheServer() throws Exception {
        RatesActivity activity = Robolectric.buildActivity(RatesActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(ViewIds.ratesHolder);
        RatesFragment fragment = (RatesFragment) host.getChildFragmentManager().getFragments().get(0);
        RecyclerView list = (RecyclerView) ((ViewGroup) fragment.requireView()).getChildAt(0);
        assertEquals("Afghanistan", fragment.getCountries().get(0).name);

        firstRow(list).getBinding().getDropDownBtn().performClick();
        BillingStandIn.await(() -> {
            CountryRateViewHolder row = firstRow(list);
            return row != null && row.getBinding().getRateHolder().getVisibility() == View.VISIBLE;
        });

        RateItemViews row = firstRow(list).getBinding();
        assertEquals("Unit per min: 0.05 USD", ((TextView) row.getTvMessageRate()).getText().toString());
        assertEquals("Unit per min: 0.12 USD", ((TextView) row.getTvMobileCallRate()).getText().toString());
        assertEquals("Unit per min: 0.1 USD", ((TextView) row.getTvPhoneCallRate()).getText().toString());
    }

    @Test
    public void aCountrysPageShowsItsRatesOnceLoaded() {
        RatesActivity activity = Robolectric.buildActivity(RatesActivity.class).setup().get();
        RateItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(activity), LayoutRes.fragment_rate_item, null, false);
        RatesViewModel viewModel = new RatesViewModel();
        viewModel.hasError.setValue(true);
        binding.setRates(viewModel);
        binding.executePendingBindings();

        assertEquals(View.VISIBLE, binding.rateHolder.getVisibility());
    }
}
