package com.elvalio.itelmobiledialer.ui.feature.packages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.elvalio.itelmobiledialer.service.DialerService;
import com.elvalio.itelmobiledialer.ui.feature.BillingServer;
import com.elvalio.itelmobiledialer.util.ChatUtils;
import com.solnetro.base.data.api.roaming.PackageItem;
import com.solnetro.base.data.preference.PreferenceDataManager;

import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The packages screen as the app starts it: it asks the billing server for the packages on offer
 * and those bought, lists the offer by group, and empties both lists when the server refuses.
 */
@RunWith(RobolectricTestRunner.class)
public class PackagesTest {
    private BillingServer server;

    @Before
    public void setUp() throws Exception {
        server = new BillingServer();
        PreferenceDataManager.setUserName("8801711000001");
        PreferenceDataManager.setUserPassword("secret");
        DialerService.billingUrl = server.url();
        ChatUtils.initFileApi();
    }

    @After
    public void tearDown() {
        server.close();
    }

    @Test
    public void offeredPackagesAreListedByGroupAndBoughtOnesKept() throws Exception {
        server.answer = request -> BillingServer.encrypted("getAvailablePackages".equals(request.form.get("type"))
                ? "{\"status\":0,\"response\":["
                        + "{\"packageID\":1,\"packageName\":\"Asia 100\",\"groupName\":\"Asia\",\"packageValue\":\"5\"},"
                        + "{\"packageID\":2,\"packageName\":\"Asia 300\",\"groupName\":\"Asia\",\"packageValue\":\"12\"},"
                        + "{\"packageID\":3,\"packageName\":\"Talk more\",\"packageValue\":\"3\"}]}"
                : "{\"status\":0,\"response\":[{\"packageID\":1,\"packageName\":\"Asia 100\",\"groupName\":\"Asia\"}]}");

        PackageActivity activity = Robolectric.buildActivity(PackageActivity.class).setup().get();
        PackageViewModel model = activity.getViewModel();
        BillingServer.await(() -> model.getPurchasedPackageItemList().getValue() != null
                && Boolean.FALSE.equals(model.getVisibleProgressBarAvailablePackages().getValue()));

        Map<String, String> offer = server.requests.stream().filter(r -> "getAvailablePackages".equals(r.form.get("type")))
                .findFirst().get().form;
        assertEquals("true", offer.get("balancePack"));
        assertFalse(offer.containsKey("sortedBy"));
        assertFalse(offer.containsKey("countryCode"));
        assertTrue(server.requests.stream().allMatch(r -> r.path.equals("/api/packageHandler.jsp")));

        PackageAdapter adapter = activity.getExpandableListAdapter();
        assertEquals(2, adapter.getGroupCount());
        List<?> groups = (List<?>) adapter.groups;
        assertEquals(2, adapter.getChildrenCount(groups.indexOf("Asia")));
        assertEquals("Talk more", ((PackageItem) adapter.getChild(groups.indexOf("Unknown"), 0)).getPackageName());
        assertEquals(1, model.getPurchasedPackageItemList().getValue().size());
        assertFalse(model.getVisibleProgressBarPurchasedPackages().getValue());
    }

    @Test
    public void refusedRequestsLeaveBothListsEmptyAndStopTheSpinners() throws Exception {
        server.answer = request -> BillingServer.encrypted("{\"status\":5,\"message\":\"no\"}");

        PackageActivity activity = Robolectric.buildActivity(PackageActivity.class).setup().get();
        PackageViewModel model = activity.getViewModel();
        BillingServer.await(() -> model.getPurchasedPackageItemList().getValue() != null
                && model.getAvailablePackageItemList().getValue() != null);

        assertTrue(model.getAvailablePackageItemList().getValue().isEmpty());
        assertTrue(model.getPurchasedPackageItemList().getValue().isEmpty());
        assertFalse(model.getVisibleProgressBarAvailablePackages().getValue());
        assertFalse(model.getVisibleProgressBarPurchasedPackages().getValue());
    }
}
