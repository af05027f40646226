package com.elvalio.itelmobiledialer.ui.feature.packages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.widget.ExpandableListView;

import com.elvalio.itelmobiledialer.ui.feature.BillingStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.res.ViewIds;

/** The packages screen draws its offer: the grouped list's adapter is on the screen's list view. */
@RunWith(RobolectricTestRunner.class)
public class PackageListShownTest {
    @Test
    public void theOfferedGroupsAreOnTheList() throws Exception {
        BillingStandIn.signIn("8801711000211", 20);
        PackageActivity activity = Robolectric.buildActivity(PackageActivity.class).setup().get();
        PackageViewModel model = activity.getViewModel();
        BillingStandIn.await(() -> Boolean.FALSE.equals(model.getVisibleProgressBarAvailablePackages().getValue())
                && activity.getExpandableListAdapter().getGroupCount() > 0);

        ExpandableListView list = activity.findViewById(ViewIds.elvAvailablePlans);
        assertSame(activity.getExpandableListAdapter(), list.getExpandableListAdapter());
        assertEquals(2, list.getCount());
    }
}
