package com.elvalio.itelmobiledialer.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.solnetro.base.callrtc.compose.ui.component.MoreOptionButtonAction;
import com.solnetro.base.callrtc.compose.ui.component.OptionalButton;
import com.solnetro.base.callrtc.ui.CallViewModel;
import com.elvalio.itelmobiledialer.ui.activity.settings_call_record.CallRecordingSettingsActivity;
import com.elvalio.itelmobiledialer.ui.activity.sign_up_login.LoginActivity;

import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.Servers;
import standin.Store;
import start.GoogleAccount;
import start.Phone;
import start.Provisioning;

/**
 * A user who turned the call recordings' Drive upload on records an answered call from the call screen's more
 * options: when the call ends, the recording (a WAV file) is uploaded into the CallRecords folder of the phone's
 * Google account on the Drive stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class CallRecordingToDriveTest {

    @Test
    public void aRecordedCallIsUploadedIntoTheCallRecordsFolder() throws Exception {
        Store store = Servers.startIfNotRunning();
        store.createAccount("8801711000771", "pw771");
        Phone phone = new Phone();
        phone.launch();
        phone.step("open " + LoginActivity.class.getName()).step("type etPhoneNumber 8801711000771")
                .step("type etPassword pw771").step("wait 0.2");
        Provisioning.awaitAnswer(phone);
        phone.step("click Login").step("wait 5").step("click Allow")
                .step("wait 20").step("open " + CallRecordingSettingsActivity.class.getName())
                .step("click Upload in google drive").step("click " + GoogleAccount.EMAIL).step("back").step("wait 5");

        try (PeerPhone peer = new PeerPhone(store, "8801711000772");
             DatagramSocket media = new DatagramSocket(0, InetAddress.getLoopbackAddress())) {
            String sdp = "v=0\r\no=- 1 1 IN IP4 127.0.0.1\r\ns=-\r\nc=IN IP4 127.0.0.1\r\nt=0 0\r\nm=audio "
                    + media.getLocalPort() + " RTP/AVP 120\r\na=rtpmap:120 opus/48000/2\r\n";
            peer.send(peer.request("INVITE", "8801711000771", "recorded@peer", "X-Call-Type: CALLTYPE_AUDIO\r\n"
                    + "X-Payment-Type: FREE_CALL\r\nContent-Type: application/sdp\r\n", sdp));
            phone.step("wait 5").step("click Ok").step("click Accept Audio Call").step("wait 2");
            // the more-options sheet's Call record row (the sheet's own animation never lets the test's looper idle)
            new MoreOptionButtonAction(new CallViewModel()).invoke(OptionalButton.BTN_CALL_RECORD);
            phone.step("wait 3").step("click End Call").step("wait 15");
        }

        synchronized (store) {
            Map<String, Store.DriveFile> files = store.drive.get(GoogleAccount.EMAIL);
            Store.DriveFile folder = files.values().stream().filter(f -> f.name.startsWith("CallRecords-")).findFirst().get();
            Store.DriveFile recording = files.values().stream().filter(f -> f.name.endsWith(".wav")).findFirst().get();
            assertEquals(folder.id, recording.parents.get(0));
            assertTrue(recording.name, recording.name.startsWith("Call_8801711000772_"));
            // a WAV file of the call's audio: RIFF header, then samples (silence from the phone's microphone here)
            assertEquals("RIFF", new String(recording.content, 0, 4, StandardCharsets.US_ASCII));
            assertTrue("" + recording.content.length, recording.content.length > 44 + 16000);
        }
    }
}
