package com.elvalio.itelmobiledialer.service;

import static org.junit.Assert.assertEquals;

import com.elvalio.itelmobiledialer.ui.activity.sign_up_login.LoginActivity;
import com.solnetro.base.data.db.mapper.CallLogEntry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.dispatch.TaskRunner;
import standin.Servers;
import standin.Store;
import start.Phone;
import start.Provisioning;

/**
 * A call-log row's audio icon, clicked on the Call log tab: on a row whose call was recorded it places a free call,
 * which rings the other user's phone through the stand-in switch.
 */
@RunWith(RobolectricTestRunner.class)
public class CallLogRowCallTest {

    @Test
    public void aRecordedRowsAudioIconRingsTheOtherUser() throws Exception {
        Store store = Servers.startIfNotRunning();
        store.createAccount("8801711000781", "pw781");
        try (PeerPhone peer = new PeerPhone(store, "8801711000782")) {
            // the peer is the phone's contact Bob, an app user once the contacts are synced
            Phone phone = new Phone();
            phone.launch();
            phone.step("contact Bob 01711000782").step("open " + LoginActivity.class.getName())
                    .step("type etPhoneNumber 8801711000781").step("type etPassword pw781").step("wait 0.2");
            Provisioning.awaitAnswer(phone);
            phone.step("click Login").step("wait 5").step("click Allow").step("wait 20");
            recordedCall(peer.number);
            // the tab icons come first: the row's call type icon is #6, then video, audio and paid call
            phone.step("wait 3").step("click Call log").step("wait 3").step("click AppCompatImageView#8")
                    .step("click Allow").step("wait 3");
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
