package com.elvalio.itelmobiledialer.ui.feature.rates;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.elvalio.itelmobiledialer.ui.feature.BillingStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.res.ViewIds;

/** The rates screen's country rows are titled with the countries' names. */
@RunWith(RobolectricTestRunner.class)
public class RateRowNamesTest {
    @Test
    public void rowsAreTitledWithTheCountryNames() throws Exception {
        BillingStandIn.signIn("8801711000311", 0);
        RatesActivity activity = Robolectric.buildActivity(RatesActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(ViewIds.ratesHolder);
        RecyclerView list = (RecyclerView) ((ViewGroup) host.getChildFragmentManager().getFragments().get(0).requireView()).getChildAt(0);
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);

        assertEquals("Afghanistan", title(list, 0));
        assertEquals("Albania", title(list, 1));
    }

    private static String title(RecyclerView list, int position) {
        CountryRateViewHolder row = (CountryRateViewHolder) list.findViewHolderForAdapterPosition(position);
        return ((TextView) row.getBinding().getTvCountryName()).getText().toString();
    }
}
