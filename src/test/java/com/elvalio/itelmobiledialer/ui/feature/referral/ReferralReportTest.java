package com.elvalio.itelmobiledialer.ui.feature.referral;

import static org.junit.Assert.assertEquals;

import com.elvalio.itelmobiledialer.ui.feature.BillingStandIn;
import com.solnetro.base.data.api.referral.ReferralAPI;
import com.solnetro.base.data.api.referral.ReferralAPIListener;
import com.solnetro.base.data.preference.PreferenceDataManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The referral report against the billing stand-in: two users who signed up with the referrer's code
 * are reported as the referrer's friends, and the screen shows their count and list.
 */
@RunWith(RobolectricTestRunner.class)
public class ReferralReportTest {
    private static final String REFERRER = "8801711000801";

    private static void signUpReferredBy(String number) throws Exception {
        BillingStandIn.signIn(number, 0);
        Boolean[] taken = {null};
        ReferralAPI.getInstance("app", "join").callApiForReportReferralSignUp(REFERRER, new ReferralAPIListener() {
            @Override public void onSuccess() {
                taken[0] = true;
            }

            @Override public void onFail() {
                taken[0] = false;
            }
        });
        BillingStandIn.await(() -> taken[0] != null);
        assertEquals(true, taken[0]);
    }

    @Test
    public void theReportShowsTheReferredFriendsAndTheirCount() throws Exception {
        BillingStandIn.signIn(REFERRER, 0);
        signUpReferredBy("8801711000802");
        signUpReferredBy("8801711000803");
        BillingStandIn.signIn(REFERRER, 0);
        PreferenceDataManager.setCurrency("USD");

        ReferralActivity activity = Robolectric.buildActivity(ReferralActivity.class).setup().get();
        ReferralViewModel model = activity.viewModel;
        BillingStandIn.await(() -> Integer.valueOf(2).equals(model.getTotalInvited().getValue()));
        assertEquals(2, model.getDetailedReportAdapter().getValue().getItemCount());
        assertEquals("0.00 USD", model.getReferAmount().getValue());
    }
}
