package com.elvalio.itelmobiledialer.ui.feature.did;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.elvalio.itelmobiledialer.ui.feature.BillingStandIn;
import com.elvalio.itelmobiledialer.ui.feature.did.callerid.CallerIDSelectionActivity;
import com.elvalio.itelmobiledialer.ui.feature.did.numbers.DIDNumbersActivity;
import com.elvalio.itelmobiledialer.ui.feature.did.numbers.DIDNumbersFragment;
import com.solnetro.base.data.model.did.DIDV3;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import start.Phone;
import standin.Store;

/**
 * A DID bought as its user buys it: the Caller ID screen's add button, the DID numbers' add button, a country, Search,
 * the number's Info and its monthly plan; the billing stand-in takes the month's price from the balance and holds the
 * DID, which the DID numbers list then shows.
 */
@RunWith(RobolectricTestRunner.class)
public class DidBoughtOnItsInfoScreenTest {
    @Test
    public void aNumberForSaleIsBoughtOnItsInfoScreenAndListed() throws Exception {
        Store.Account account = BillingStandIn.signIn("8801711000521", 5);
        Phone phone = new Phone();
        phone.start(new Intent(phone.app, CallerIDSelectionActivity.class));
        for (String step : new String[]{"click FloatingActionButton", "click FloatingActionButton", "select Bangladesh",
                "wait 3", "click Search", "wait 3", "click Info", "wait 2", "click Monthly subscription", "click button1",
                "wait 4"}) {
            phone.step(step);
        }
        assertTrue(BillingStandIn.store.billing("8801711000521").dids.containsKey("8809638000101"));
        assertEquals(4.0, account.balance, 0.001);
        DIDNumbersActivity numbers = (DIDNumbersActivity) phone.shown();
        DIDNumbersFragment fragment = (DIDNumbersFragment) numbers.getSupportFragmentManager()
                .findFragmentByTag(DIDNumbersActivity.class.getSimpleName());
        BillingStandIn.await(() -> fragment.adapter.dids != null && fragment.adapter.dids.size() == 1);
        assertEquals("8809638000101", ((DIDV3) fragment.adapter.dids.get(0)).getDidNumber());
    }
}
