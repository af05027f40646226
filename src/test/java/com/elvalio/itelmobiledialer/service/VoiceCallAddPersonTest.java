package com.elvalio.itelmobiledialer.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.elvalio.itelmobiledialer.signalling.SIPProvider;
import com.elvalio.itelmobiledialer.ui.activity.sign_up_login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.common.constants.CallSettings;
import standin.Servers;
import standin.Store;
import start.Phone;

/**
 * A person picked on the screen of an answered one-to-one voice call (its own RTP, no WebRTC) is called too: the
 * first commit's addcall branch places a second call, which the switch relays to the picked user's phone.
 */
@RunWith(RobolectricTestRunner.class)
public class VoiceCallAddPersonTest {

    @Test
    public void aPersonPickedInAnAnsweredVoiceCallIsCalled() throws Exception {
        Store store = Servers.startIfNotRunning();
        store.createAccount("8801711000791", "pw791");
        Phone phone = new Phone();
        phone.launch();
        phone.step("contact Carol 01711000793").step("open " + LoginActivity.class.getName()).step("wait 5")
                .step("type etPhoneNumber 8801711000791").step("type etPassword pw791").step("wait 0.2")
                .step("click Login").step("wait 5").step("click Allow").step("wait 20");
        // the provisioned conference limit, which BaseApplication reads from the provider at the app's next start
        assertEquals(4, SIPProvider.getInstance().maxConferenceCallParticipants);
        CallSettings.maxAudioCallParticipants = SIPProvider.getInstance().maxConferenceCallParticipants;

        try (PeerPhone bob = new PeerPhone(store, "8801711000792"); PeerPhone carol = new PeerPhone(store, "8801711000793")) {
            String sdp = "v=0\r\no=- 1 1 IN IP4 127.0.0.1\r\ns=-\r\nc=IN IP4 127.0.0.1\r\nt=0 0\r\nm=audio 9 RTP/AVP 120\r\n"
                    + "a=rtpmap:120 opus/48000/2\r\n";
            bob.send(bob.request("INVITE", "8801711000791", "voice@bob", "X-Call-Type: CALLTYPE_AUDIO\r\n"
                    + "X-Payment-Type: FREE_CALL\r\nContent-Type: application/sdp\r\n", sdp));
            phone.step("wait 5").step("click Ok").step("click Accept Audio Call").step("wait 2");
            // the connected screen's minimize comes first, then the add-person icon (both POSITIVE)
            phone.step("click POSITIVE#2").step("wait 2").step("click Carol").step("wait 2");
            String invite = carol.receive("INVITE ");
            assertTrue(invite, PeerPhone.header(invite, "From").contains("8801711000791"));
        }
    }
}
