package com.elvalio.itelmobiledialer.ui.feature.did;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.elvalio.itelmobiledialer.ui.feature.BillingStandIn;
import com.elvalio.itelmobiledialer.ui.feature.did.numbers.DIDNumbersActivity;
import com.elvalio.itelmobiledialer.ui.feature.did.numbers.DIDNumbersFragment;
import com.solnetro.base.data.api.did.api.DIDApiV3;
import com.solnetro.base.data.preference.PreferenceDataManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import callback.ApiResponseCallback;
import standin.Store;

/**
 * DID numbers against the billing stand-in: two numbers of its DID table bought from the balance, a third
 * refused for a short balance, and the DID numbers screen, which lists those held and makes the first DID
 * that has not expired the user's caller number in place of one that has expired.
 */
@RunWith(RobolectricTestRunner.class)
public class DidNumbersTest {
    private static final String USER = "8801711000501";

    @Test
    public void boughtDidsAreListedAndTheFirstLiveOneReplacesAnExpiredCallerNumber() throws Exception {
        Store.Account account = BillingStandIn.signIn(USER, 5);
        List<String> answers = new ArrayList<>();
        ApiResponseCallback answer = new ApiResponseCallback() {
            @Override public void onSuccess(String response) {
                answers.add(response);
            }

            @Override public void onFailed(String message) {
                answers.add("failed: " + message);
            }
        };
        DIDApiV3 api = DIDApiV3.Companion.getAccess();
        api.buyDID("1", "US", 0, 1, DIDApiV3.DID_TYPE.FORWARDING_DID, "12025550141", 0, answer);
        BillingStandIn.await(() -> answers.size() == 1);
        api.buyDID("2", "US", 0, 1, DIDApiV3.DID_TYPE.FORWARDING_DID, "12025550142", 0, answer);
        BillingStandIn.await(() -> answers.size() == 2);
        api.buyDID("4", "US", 0, 1, DIDApiV3.DID_TYPE.FORWARDING_DID, "12025550143", 0, answer);
        BillingStandIn.await(() -> answers.size() == 3);
        assertEquals(List.of("DID bought Successfully.", "DID bought Successfully.", "failed: Insufficient balance"), answers);
        assertEquals(1.0, account.balance, 0.001);

        // a month later the first has expired
        BillingStandIn.store.billing(USER).dids.get("12025550141").put("expires", System.currentTimeMillis() - 1000);
        PreferenceDataManager.setUserPhoneNo("12025550141");
        DIDNumbersActivity activity = Robolectric.buildActivity(DIDNumbersActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        DIDNumbersFragment fragment = (DIDNumbersFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(DIDNumbersActivity.class.getSimpleName());
        BillingStandIn.await(() -> fragment.adapter.dids != null && fragment.adapter.dids.size() == 2);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("12025550142", PreferenceDataManager.getUserPhoneNo());
        assertFalse(fragment.viewModel.getIdleLive().getValue());
    }
}
