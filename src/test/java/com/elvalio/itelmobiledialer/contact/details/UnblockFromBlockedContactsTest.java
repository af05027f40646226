package com.elvalio.itelmobiledialer.contact.details;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.elvalio.itelmobiledialer.ui.activity.sign_up_login.LoginActivity;
import com.solnetro.base.data.preference.PreferenceDataManager;

import java.util.HashSet;
import java.util.Set;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.Servers;
import standin.Store;
import start.Phone;
import start.Provisioning;

/**
 * Bob blocks his contact Ann from her details (which send the phone book's form of her number) and, in the same run,
 * unblocks her from Settings → Blocked contacts (whose row sends the processed form): the switch drops her from his
 * block list, the list empties and her details offer Block again.
 */
@RunWith(RobolectricTestRunner.class)
public class UnblockFromBlockedContactsTest {

    private static final String ANN = "8801782000001";
    private static final String BOB = "8801782000002";

    @Test
    public void anUnblockFromTheListUnblocksWhatTheDetailsBlocked() throws Exception {
        Store store = Servers.startIfNotRunning();
        store.createAccount(ANN, "pw-ann82");
        store.createAccount(BOB, "pw-bob82");
        PreferenceDataManager.clearAll();
        Phone phone = new Phone();
        phone.start(new Intent(phone.app, LoginActivity.class));
        phone.step("contact Ann 01782000001").step("type etPhoneNumber " + BOB).step("type etPassword pw-bob82").step("wait 0.2");
        Provisioning.awaitAnswer(phone);
        phone.step("click Login").step("wait 5").step("click Allow");
        // prepare dialer goes on to the dashboard once the contact sync has run
        until(phone, () -> phone.findOrNull("Contacts") != null);
        phone.step("click Contacts");
        until(phone, () -> phone.findOrNull("Ann") != null);
        phone.step("click Ann");
        // her details offer Block once she shows as an app user and the app has registered
        until(phone, () -> phone.findOrNull("Block") != null);
        phone.step("click Block").step("click Yes");
        until(phone, () -> blocked(store).contains(ANN) && phone.findOrNull("Unblock") != null);

        phone.step("back").step("click More").step("click Settings").step("click Blocked contacts").step("wait 2");
        phone.step("click Unblock").step("click Yes");
        until(phone, () -> blocked(store).isEmpty() && phone.findOrNull("Ann") == null);
        phone.step("back").step("back").step("click Contacts").step("click Ann");
        until(phone, () -> phone.findOrNull("Block") != null && phone.findOrNull("Unblock") == null);
    }

    private static Set<String> blocked(Store store) {
        synchronized (store) {
            return new HashSet<>(store.account(BOB).blocked);
        }
    }

    /** Runs the app until the condition holds, for at most 30 s. */
    private static void until(Phone phone, BooleanSupplier done) throws Exception {
        long end = System.currentTimeMillis() + 30000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) phone.step("wait 0.5");
        assertTrue(done.getAsBoolean());
    }
}
