package com.elvalio.itelmobiledialer.ui.feature.packages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.navigation.fragment.NavHostFragment;

import com.elvalio.itelmobiledialer.ui.feature.BillingStandIn;
import com.elvalio.itelmobiledialer.ui.feature.packages.outcall.OutCallPackageActivity;
import com.elvalio.itelmobiledialer.ui.feature.packages.outcall.outcall_package.PopularOutCallPackageFragment;
import com.solnetro.base.data.api.roaming.PackageItem;
import com.solnetro.base.data.preference.PreferenceDataManager;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.databinding.PackageItemBinding;
import app.res.ViewIds;
import standin.Store;

/**
 * The packages screen as the app starts it, against the billing stand-in: the offer listed by group, a
 * row titled with its package's name, a package bought from the balance through the purchase dialog, and one refused when the balance is short;
 * the outcall packages screen's Add more pack lists the packages for sale.
 */
@RunWith(RobolectricTestRunner.class)
public class PackagesTest {

    private static String shown() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView message = dialog == null || !dialog.isShowing() ? null : dialog.findViewById(android.R.id.message);
        return message == null ? null : message.getText().toString();
    }

    private static PackageActivity open() throws Exception {
        PackageActivity activity = Robolectric.buildActivity(PackageActivity.class).setup().get();
        PackageViewModel model = activity.getViewModel();
        BillingStandIn.await(() -> model.getPurchasedPackageItemList().getValue() != null
                && Boolean.FALSE.equals(model.getVisibleProgressBarAvailablePackages().getValue()));
        return activity;
    }

    private static void buy(PackageActivity activity, String group, int index) throws Exception {
        List<?> groups = (List<?>) activity.getExpandableListAdapter().groups;
        PackageItem item = (PackageItem) activity.getExpandableListAdapter().getChild(groups.indexOf(group), index);
        activity.packageListener.showPurchaseDialog(item);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void offeredPackagesAreListedByGroupAndOneIsBoughtFromTheBalance() throws Exception {
        Store.Account account = BillingStandIn.signIn("8801711000201", 20);
        PreferenceDataManager.setBalance("20.00");
        PackageActivity activity = open();

        PackageAdapter adapter = activity.getExpandableListAdapter();
        List<?> groups = (List<?>) adapter.groups;
        assertEquals(2, adapter.getGroupCount());
        assertEquals(2, adapter.getChildrenCount(groups.indexOf("Asia")));
        assertEquals("World 60", ((PackageItem) adapter.getChild(groups.indexOf("World"), 0)).getPackageName());
        PackageItemBinding row = DataBindingUtil.getBinding(adapter.getChildView(groups.indexOf("World"), 0, false, null,
                activity.findViewById(ViewIds.elvAvailablePlans)));
        row.executePendingBindings();
        assertEquals("World 60", row.packageTitle.getText().toString());
        assertTrue(activity.getViewModel().getPurchasedPackageItemList().getValue().isEmpty());

        buy(activity, "Asia", 0);
        BillingStandIn.await(() -> "Package subscription successful".equals(shown()));
        assertEquals(15.0, account.balance, 0.001);
        assertEquals(1, BillingStandIn.store.billing(account.number).packages.size());
    }

    @Test
    public void aPackageBeyondTheBalanceIsRefused() throws Exception {
        Store.Account account = BillingStandIn.signIn("8801711000202", 3);
        PreferenceDataManager.setBalance("20.00");
        PackageActivity activity = open();

        buy(activity, "World", 0);
        BillingStandIn.await(() -> "Package subscription failed".equals(shown()));
        assertEquals(3.0, account.balance, 0.001);
        assertTrue(BillingStandIn.store.billing(account.number).packages.isEmpty());
    }

    @Test
    public void theOutcallScreensAddMorePackListsThePackagesForSale() throws Exception {
        BillingStandIn.signIn("8801711000203", 20);
        OutCallPackageActivity activity = Robolectric.buildActivity(OutCallPackageActivity.class).setup().get();
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(ViewIds.fragmentContainer);
        host.getNavController().navigate(ViewIds.toOulCallPackageFragment);
        shadowOf(Looper.getMainLooper()).idle();
        PopularOutCallPackageFragment popular = (PopularOutCallPackageFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
        BillingStandIn.await(() -> popular.getAdapter() != null);
        assertEquals(3, popular.getAdapter().getGroupCount());
    }
}
