package com.elvalio.itelmobiledialer.ui.feature.did;

import static org.junit.Assert.assertEquals;

import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.elvalio.itelmobiledialer.ui.feature.BillingStandIn;
import com.elvalio.itelmobiledialer.ui.feature.did.callerid.CallerIDSelectionActivity;
import com.solnetro.base.data.preference.PreferenceDataManager;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.res.ViewIds;

/**
 * Caller ID: a user who holds a DID picks it on the caller ID screen, confirms, and the billing server
 * keeps it as the caller ID of the user's paid calls.
 */
@RunWith(RobolectricTestRunner.class)
public class CallerIdChosenTest {
    private static final String USER = "8801711000941";
    private static final String DID = "12025550199";

    @Test
    public void aHeldDidChosenAsCallerIdIsKeptByTheServer() throws Exception {
        BillingStandIn.signIn(USER, 0);
        PreferenceDataManager.setUserPhoneNo(USER);
        Map<String, Object> held = new LinkedHashMap<>();
        held.put("didID", 99);
        held.put("didNumber", DID);
        held.put("didServiceType", "2");
        held.put("verificationStatus", "Active");
        held.put("type", "Monthly");
        held.put("countryName", "United States");
        held.put("countryISO2", "US");
        held.put("expires", System.currentTimeMillis() + 30 * 86_400_000L);
        BillingStandIn.store.billing(USER).dids.put(DID, held);

        CallerIDSelectionActivity activity = Robolectric.buildActivity(CallerIDSelectionActivity.class).setup().get();
        RecyclerView list = activity.binding.recyclerView;
        BillingStandIn.await(() -> row(list, "+" + DID) != null);
        row(list, "+" + DID).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        BillingStandIn.await(() -> DID.equals(BillingStandIn.store.billing(USER).fields.get("callerID")));

        assertEquals(DID, PreferenceDataManager.getUserPhoneNo());
    }

    private static View row(RecyclerView list, String number) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView shown = list.getChildAt(i).findViewById(ViewIds.did_item_number);
            if (shown != null && number.contentEquals(shown.getText())) return list.getChildAt(i);
        }
        return null;
    }
}
