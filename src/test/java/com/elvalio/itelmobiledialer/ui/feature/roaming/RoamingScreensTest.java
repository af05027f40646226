package com.elvalio.itelmobiledialer.ui.feature.roaming;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.elvalio.itelmobiledialer.ui.feature.BillingStandIn;
import com.elvalio.itelmobiledialer.ui.feature.roaming.roaming_did.RoamingDidFragment;
import com.elvalio.itelmobiledialer.ui.feature.roaming.scheduling_roaming.ScheduleRoamingFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.res.ViewIds;

/**
 * The roaming screen opens the screen that the app's intent names under "fragment_class_name": the
 * roaming DID screen (the dashboard's roaming button), which starts quiet, and the schedule screen
 * (the drawer's schedule entry when nothing is scheduled).
 */
@RunWith(RobolectricTestRunner.class)
public class RoamingScreensTest {

    private static Fragment open(Class<?> screen) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RoamingActivity.class)
                .putExtra("fragment_class_name", screen.getName());
        RoamingActivity activity = Robolectric.buildActivity(RoamingActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(ViewIds.fragmentContainer);
        return host.getChildFragmentManager().getFragments().get(0);
    }

    @Test
    public void theNamedRoamingScreenOpens() throws Exception {
        BillingStandIn.signIn("8801711000901", 0);
        assertEquals(RoamingDidFragment.class, open(RoamingDidFragment.class).getClass());
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals(ScheduleRoamingFragment.class, open(ScheduleRoamingFragment.class).getClass());
    }
}
