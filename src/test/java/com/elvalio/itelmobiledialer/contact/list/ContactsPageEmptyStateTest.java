package com.elvalio.itelmobiledialer.contact.list;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.elvalio.itelmobiledialer.types.ContactType;
import com.elvalio.itelmobiledialer.ui.activity.sign_up_login.LoginActivity;
import com.solnetro.base.data.preference.PreferenceDataManager;

import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.Servers;
import start.Phone;
import start.Provisioning;

/**
 * The Contacts tab's pages: the All page, whose one row is a phone contact of no account, shows it with neither the
 * empty state nor the progress bar; the App page, with no row, shows its empty state and no progress bar.
 */
@RunWith(RobolectricTestRunner.class)
public class ContactsPageEmptyStateTest {

    @Test
    public void aPageWithRowsShowsNoEmptyStateAndNoPageShowsProgressOnceLoaded() throws Exception {
        Servers.startIfNotRunning().createAccount("8801787000021", "pw-dan87");
        PreferenceDataManager.clearAll();
        Phone phone = new Phone();
        phone.start(new Intent(phone.app, LoginActivity.class));
        phone.step("contact Abe 01787000022").step("type etPhoneNumber 8801787000021").step("type etPassword pw-dan87")
                .step("wait 0.2");
        Provisioning.awaitAnswer(phone);
        phone.step("click Login").step("wait 5").step("click Allow");
        until(phone, () -> phone.findOrNull("Contacts") != null);
        phone.step("click Contacts");
        until(phone, () -> page(phone, ContactType.ALL) != null && page(phone, ContactType.ALL).adapter.getItemCount() == 1
                && page(phone, ContactType.APP) != null && shown(page(phone, ContactType.APP).getBinding().content.getRoot())
                && !shown(page(phone, ContactType.ALL).getBinding().loadingBar) && !shown(page(phone, ContactType.APP).getBinding().loadingBar));

        ContactListFragment all = page(phone, ContactType.ALL), app = page(phone, ContactType.APP);
        assertEquals("All page's rows", 1, all.adapter.getItemCount());
        assertEquals("All page's empty state", false, shown(all.getBinding().content.getRoot()));
        assertEquals("All page's progress bar", false, shown(all.getBinding().loadingBar));
        assertEquals("App page's rows", 0, app.adapter.getItemCount());
        assertEquals("App page's empty state", true, shown(app.getBinding().content.getRoot()));
        assertEquals("App page's progress bar", false, shown(app.getBinding().loadingBar));
    }

    private static boolean shown(View view) {
        return view.getVisibility() == View.VISIBLE;
    }

    /** The Contacts tab's page of that type, or null while there is none. */
    private static ContactListFragment page(Phone phone, ContactType type) {
        return page(((FragmentActivity) phone.shown()).getSupportFragmentManager(), type);
    }

    private static ContactListFragment page(FragmentManager fragments, ContactType type) {
        for (Fragment fragment : fragments.getFragments()) {
            if (fragment instanceof ContactListFragment && ((ContactListFragment) fragment).contactType == type) return (ContactListFragment) fragment;
            ContactListFragment child = fragment.isAdded() ? page(fragment.getChildFragmentManager(), type) : null;
            if (child != null) return child;
        }
        return null;
    }

    /** Runs the app until the condition holds, for at most 30 s. */
    private static void until(Phone phone, BooleanSupplier done) throws Exception {
        long end = System.currentTimeMillis() + 30000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) phone.step("wait 0.5");
    }
}
