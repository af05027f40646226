package com.elvalio.itelmobiledialer.ui.feature.roaming;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.navigation.fragment.NavHostFragment;

import com.elvalio.itelmobiledialer.ui.feature.BillingStandIn;
import com.elvalio.itelmobiledialer.ui.feature.roaming.roaming_did.RoamingDidFragment;
import com.solnetro.base.data.preference.PreferenceDataManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.res.ViewIds;
import standin.Store;

/**
 * Roaming DID from its screen's button: a user with no roaming DID is offered the DIDs for sale in
 * their country, buys one from the balance, and is shown the code that forwards their calls to it.
 */
@RunWith(RobolectricTestRunner.class)
public class RoamingDidActivationTest {
    private static final String USER = "8801711000931";

    @Test
    public void aRoamingDidOfTheUsersCountryIsBoughtAndItsForwardingCodeShown() throws Exception {
        Store.Account account = BillingStandIn.signIn(USER, 5);
        PreferenceDataManager.setBalance("5.00");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RoamingActivity.class)
                .putExtra("fragment_class_name", RoamingDidFragment.class.getName());
        RoamingActivity activity = Robolectric.buildActivity(RoamingActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(ViewIds.fragmentContainer);
        RoamingDidFragment fragment = (RoamingDidFragment) host.getChildFragmentManager().getFragments().get(0);

        fragment.getBinding().actionButton.performClick();
        // the list holds a header, the Bangladeshi DID for sale and a footer
        BillingStandIn.await(() -> fragment.getBinding().listView.getChildCount() == 3);
        fragment.getBinding().listView.getChildAt(1).performClick();
        ShadowDialog.getLatestDialog().findViewById(ViewIds.buttonYes).performClick();
        BillingStandIn.await(() -> "8809638000101".equals(PreferenceDataManager.quickGet("KEY_DID_NUMBER", "")));

        assertEquals("1", BillingStandIn.store.billing(USER).dids.get("8809638000101").get("didServiceType"));
        assertEquals(4.0, account.balance, 0.001);
        Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) shown.findViewById(android.R.id.message)).getText().toString().startsWith("**21*+8809638000101#"));
    }
}
