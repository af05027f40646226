package com.elvalio.itelmobiledialer.ui.feature.roaming;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.elvalio.itelmobiledialer.ui.feature.BillingStandIn;
import com.elvalio.itelmobiledialer.ui.feature.roaming.roaming_details.RoamingDetailsFragment;
import com.elvalio.itelmobiledialer.ui.feature.roaming.roaming_did.RoamingDidFragment;
import com.elvalio.itelmobiledialer.ui.feature.roaming.scheduling_roaming.ScheduleRoamingFragment;
import com.solnetro.base.data.model.did.DIDV3;
import com.solnetro.base.data.preference.PreferenceDataManager;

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
 * (the drawer's schedule entry when nothing is scheduled); the roaming details show the stored DID's renewal
 * date, and act on an unsubscribe once.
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

    private static DIDV3 roamingDid() {
        DIDV3 did = new DIDV3();
        did.setDidNumber("8809638000101");
        did.setExpireDate("2027-01-20 10:00:00");
        return did;
    }

    @Test
    public void theDetailsShowTheStoredRenewalDateAtTheirFirstOpening() throws Exception {
        PreferenceDataManager.setRoamingDIDInfo(roamingDid());
        RoamingDetailsFragment details = (RoamingDetailsFragment) open(RoamingDetailsFragment.class);
        assertEquals("Renewal date : 2027-01-20", details.viewModel.getDidNumber().getValue());
    }

    @Test
    public void aLaterDetailsPageKeepsTheRoamingDidAfterAnUnsubscribe() throws Exception {
        PreferenceDataManager.setRoamingDIDInfo(roamingDid());
        RoamingDetailsFragment details = (RoamingDetailsFragment) open(RoamingDetailsFragment.class);
        details.viewModel.getUnsubscribeAjuraNumberResponse().setValue(true);
        assertNull(PreferenceDataManager.getRoamingDIDInfo());

        // a roaming DID forwarded again opens a new details page in the same activity
        PreferenceDataManager.setRoamingDIDInfo(roamingDid());
        details.requireActivity().getSupportFragmentManager().beginTransaction()
                .replace(ViewIds.fragmentContainer, new RoamingDetailsFragment()).commitNow();
        assertNotNull(PreferenceDataManager.getRoamingDIDInfo());
    }
}
