package com.elvalio.itelmobiledialer.ui2;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.solnetro.base.util.Country;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The country picker started with the caller's own countries. */
@RunWith(RobolectricTestRunner.class)
public class CountrySelectionTest {

    @Test
    public void theListShowsTheCountriesThatTheCallerGave() {
        Intent intent = new Intent().putExtra("country_names", new String[] {"Bangladesh", "Nepal"})
                .putExtra("country_codes", new String[] {"880", "977"});
        CountrySelectionActivity activity = Robolectric.buildActivity(CountrySelectionActivity.class, intent).setup().get();
        assertEquals(2, activity.countryList.getAdapter().getCount());
        assertEquals("977", ((Country) activity.countryList.getAdapter().getItem(1)).dialingCode);
    }
}
