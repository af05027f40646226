package com.elvalio.itelmobiledialer.contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import com.elvalio.itelmobiledialer.contact.details.ContactDetailsActivity;
import com.elvalio.itelmobiledialer.ui.activity.sign_up_login.LoginActivity;
import com.solnetro.base.data.preference.PreferenceDataManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.Servers;
import standin.Store;
import start.Phone;
import start.Provisioning;

/**
 * A signed-in user makes a phone contact (an app user) a favourite from the Contacts page's menu, and the Favorites screen lists it,
 * also after a later contacts sync; a contact who is no app user shows no presence.
 */
@RunWith(RobolectricTestRunner.class)
public class FavouriteFromContactsPageTest {

    @Test
    public void aContactPickedOnFavoritesIsListedThere() throws Exception {
        Store store = Servers.startIfNotRunning();
        PreferenceDataManager.clearAll();
        store.createAccount("8801711000651", "pw651");
        store.createAccount("8801711000652", "pw652");
        Phone phone = new Phone();
        phone.start(new Intent(phone.app, LoginActivity.class));
        phone.step("contact Anwar 8801711000652").step("contact Akash 8801711000653").step("type etPhoneNumber 8801711000651").step("type etPassword pw651").step("wait 0.2");
        Provisioning.awaitAnswer(phone);
        phone.step("click Login").step("wait 5").step("click Allow").step("wait 8").step("click Contacts");

        // a phone contact who is no app user shows no presence in his details
        phone.step("click Akash");
        assertEquals(ContactDetailsActivity.class, phone.shown().getClass());
        assertNull(phone.findOrNull("Online"));
        phone.step("back").step("menu actionFavorite");
        assertEquals(FavoriteContactsActivity.class, phone.shown().getClass());
        phone.step("click btnAdd").step("wait 2").step("click Anwar").step("click doneButton").step("wait 2");

        assertEquals(FavoriteContactsActivity.class, phone.shown().getClass());
        assertNotNull(phone.findOrNull("Anwar"));
        assertEquals(null, phone.findOrNull("Akash"));
        // a later contacts sync (a new phone contact, or the dashboard of the next start) reads only the changed contacts
        phone.step("back").step("contact Bina 8801711000654").step("wait 3").step("menu actionFavorite");
        assertNotNull(phone.findOrNull("Anwar"));
    }
}
