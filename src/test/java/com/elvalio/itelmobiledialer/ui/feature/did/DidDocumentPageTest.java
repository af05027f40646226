package com.elvalio.itelmobiledialer.ui.feature.did;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.elvalio.itelmobiledialer.ui.feature.BillingStandIn;
import com.elvalio.itelmobiledialer.ui.feature.did.numbers.DIDNumbersActivity;
import com.elvalio.itelmobiledialer.ui.feature.did.numbers.DIDNumbersFragment;
import com.solnetro.base.data.api.did.api.DIDApiV3;
import com.solnetro.base.data.model.did.DIDV3;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import callback.ApiResponseCallback;

/**
 * A held DID's document page: a bought United Kingdom DID waits for its documents, so a click on its row
 * runs the upload step, which builds the page address on the billing address that the app was handed,
 * and the page opens on the billing stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class DidDocumentPageTest {
    @Test
    public void theDocumentPageOfAHeldDidOpens() throws Exception {
        BillingStandIn.signIn("8801711000511", 5);
        String[] bought = {null};
        DIDApiV3.Companion.getAccess().buyDID("3", "GB", 0, 1, DIDApiV3.DID_TYPE.FORWARDING_DID, "442071830551", 0,
                new ApiResponseCallback() {
                    @Override public void onSuccess(String response) {
                        bought[0] = response;
                    }

                    @Override public void onFailed(String message) {
                        bought[0] = "failed: " + message;
                    }
                });
        BillingStandIn.await(() -> bought[0] != null);

        DIDNumbersActivity activity = Robolectric.buildActivity(DIDNumbersActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        DIDNumbersFragment fragment = (DIDNumbersFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(DIDNumbersActivity.class.getSimpleName());
        BillingStandIn.await(() -> fragment.adapter.dids != null && fragment.adapter.dids.size() == 1);

        DIDV3 did = (DIDV3) fragment.adapter.dids.get(0);
        assertEquals("Waiting for Approval", did.getVerificationStatus());
        fragment.adapter.getView(0, null, new android.widget.ListView(activity)).findViewById(app.res.ViewIds.did_layout).performClick();
        Intent[] page = {null};
        BillingStandIn.await(() -> (page[0] = shadowOf(activity).getNextStartedActivity()) != null
                && page[0].getStringExtra("url") != null);

        String url = page[0].getStringExtra("url");
        assertTrue(url, url.startsWith(com.elvalio.itelmobiledialer.service.DialerService.billingUrl));
        try (InputStream in = new URL(url).openStream()) {
            String html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(html, html.contains("Documents for " + did.getDidNumber()));
        }
    }
}
