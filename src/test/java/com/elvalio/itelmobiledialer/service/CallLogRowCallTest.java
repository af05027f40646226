package com.elvalio.itelmobiledialer.service;

import static org.junit.Assert.assertEquals;

import com.elvalio.itelmobiledialer.ui.activity.sign_up_login.LoginActivity;
import com.solnetro.base.data.db.mapper.CallLogEntry;
import com.solnetro.base.data.preference.PreferenceDataManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.dispatch.TaskRunner;
import standin.Servers;
import standin.Store;
import start.Phone;

/**
 * A call-log row's call icons, clicked on the Call log tab by a user past NID with a balance: the audio icon of a
 * row whose call was recorded places a free call, and the paid-call icon, after the rate, a paid call; each rings the
 * other user's phone through the stand-in switch.
 */
@RunWith(RobolectricTestRunner.class)
public class CallLogRowCallTest {

    @Test
    public void aRecordedRowsAudioIconAndItsPaidCallIconRingTheOtherUser() throws Exception {
        Store store = Servers.startIfNotRunning();
        store.createAccount("8801711000781", "pw781").balance = 10;
        Phone phone = new Phone();
        phone.launch();
        phone.step("open " + LoginActivity.class.getName()).step("wait 5").step("type etPhoneNumber 8801711000781")
                .step("type etPassword pw781").step("wait 0.2").step("click Login").step("wait 5").step("click Allow")
                .step("wait 20");
        // the NID registration needs the phone's camera (NidRegistrationTest)
        PreferenceDataManager.setNIDVerified();

        try (PeerPhone peer = new PeerPhone(store, "8801711000782")) {
            recordedCall(peer.number);
            // the tab icons come first: the row's call type icon is #6, then video, audio and paid call
            phone.step("wait 3").step("click Call log").step("wait 3").step("click AppCompatImageView#9").step("wait 3");
            assertEquals("Rate for this user is: 0.02 USD", phone.text("message"));
            phone.step("click button1").step("click Allow").step("wait 3");
            assertEquals("PAID_CALL", PeerPhone.header(peer.receive("INVITE "), "X-Payment-Type"));
            phone.step("click Ok").step("click End Call").step("wait 5");

            // the row shows its latest call: another recorded one brings the audio icon back
            recordedCall(peer.number);
            phone.step("click Call log").step("wait 3").step("click AppCompatImageView#8").step("wait 3");
            assertEquals("FREE_CALL", PeerPhone.header(peer.receive("INVITE "), "X-Payment-Type"));
        }
    }

    /** A placed call to the number that was recorded, as the dialer posts it when the call ends. */
    private static void recordedCall(String number) throws InterruptedException {
        CallLogEntry entry = new CallLogEntry();
        entry.callID = "recorded-" + System.nanoTime();
        entry.number = number;
        entry.type = 0;
        entry.time = System.currentTimeMillis();
        entry.duration = 30_000;
        entry.recordFilePath = "/recordings/Call_" + number + ".wav";
        Thread writer = new Thread(new TaskRunner(entry, 18));
        writer.start();
        writer.join();
    }
}
