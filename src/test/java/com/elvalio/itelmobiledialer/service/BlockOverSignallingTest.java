package com.elvalio.itelmobiledialer.service;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.elvalio.itelmobiledialer.signalling.SIPProvider;
import com.solnetro.base.apputil.dialer.DialerEvent;
import com.solnetro.base.apputil.dialer.DialerEventHook;
import com.solnetro.base.apputil.eventlistener.BlockUnblockEventData;
import com.solnetro.base.data.db.repo.ContactRepo;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

import standin.Store;

/**
 * Block and unblock as the block dialog asks for them (its confirm dispatches the BlockUnblockContact
 * event) with the number in the phone book's form: the running dialer service sends them to the stand-in switch,
 * which keeps the account that it names on the account's block list (the one that the IM stand-in checks senders
 * against), and the switch's answers mark the number blocked and then unblocked in the app's own list. A block sent
 * before the app has registered names no user: the switch challenges it, and neither blocks nor has the app mark it.
 */
@RunWith(RobolectricTestRunner.class)
public class BlockOverSignallingTest {

    private static final String USER = "8801719003101";
    private static final String OTHER = "8801719003102";
    private static final String EARLY = "8801719003103";

    private ServiceController<DialerService> service;

    @After
    public void stopService() {
        if (service != null) service.destroy();
    }

    @Test
    public void aNumberIsBlockedAndUnblockedOnTheSwitch() throws Exception {
        DialerService.stopSipProvider(null);
        // a signalling client that an earlier test's service left running would register as this user too
        if (SIPProvider.instance != null) SIPProvider.instance.shutdown();
        Store store = PeerPhone.signIn(USER);
        service = Robolectric.buildService(DialerService.class).create();
        // a block sent before the app has registered names no user to the switch: it is challenged, and blocks nothing
        String early = "0" + EARLY.substring(3);
        DialerEventHook.getInstance().dispatchEvent(DialerEvent.BlockUnblockContact, new BlockUnblockEventData(early, true));
        PeerPhone.awaitRegistered();

        // the details send the number as the phone book holds it; the switch blocks the account that it names
        String asInPhoneBook = "0" + OTHER.substring(3);
        DialerEventHook.getInstance().dispatchEvent(DialerEvent.BlockUnblockContact, new BlockUnblockEventData(asInPhoneBook, true));
        await(() -> store.account(USER).blocked.contains(OTHER) && onWorker(() -> ContactRepo.get().isBlockedContact(asInPhoneBook)));

        assertFalse(store.account(USER).blocked.contains(EARLY) || onWorker(() -> ContactRepo.get().isBlockedContact(early)));

        DialerEventHook.getInstance().dispatchEvent(DialerEvent.BlockUnblockContact, new BlockUnblockEventData(asInPhoneBook, false));
        await(() -> !store.account(USER).blocked.contains(OTHER));
        await(() -> !onWorker(() -> ContactRepo.get().isBlockedContact(asInPhoneBook)));
    }

    /** Room refuses the main thread, which is the test's; the app reads it from its executor. */
    private static boolean onWorker(BooleanSupplier read) {
        boolean[] result = new boolean[1];
        Thread reader = new Thread(() -> result[0] = read.getAsBoolean());
        reader.start();
        try {
            reader.join();
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        return result[0];
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(done.getAsBoolean());
    }
}
