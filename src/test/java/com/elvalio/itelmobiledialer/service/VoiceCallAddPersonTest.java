package com.elvalio.itelmobiledialer.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.elvalio.itelmobiledialer.signalling.SIPProvider;
import com.elvalio.itelmobiledialer.ui.activity.sign_up_login.LoginActivity;
import com.solnetro.base.callrtc.ui.CallSessionWebRTC;
import com.solnetro.base.data.db.repo.CallLogRepo;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.common.constants.CallSettings;
import standin.Servers;
import standin.Store;
import start.Phone;
import start.Provisioning;

/**
 * A person picked on the screen of an answered one-to-one voice call (its own RTP, no WebRTC) is called too: the
 * first commit's addcall branch places a second call, which the switch relays to the picked user's phone; with both
 * calls answered, each End Call, and the far end's hang-up, ends one call (its BYE to its own peer, its call-log row)
 * and the other goes on.
 */
@RunWith(RobolectricTestRunner.class)
public class VoiceCallAddPersonTest {

    @Test
    public void aPersonPickedInAnAnsweredVoiceCallIsCalledAndEachCallEndsOnItsOwn() throws Exception {
        Store store = Servers.startIfNotRunning();
        store.createAccount("8801711000791", "pw791");
        Phone phone = new Phone();
        phone.launch();
        phone.step("contact Carol 01711000793").step("open " + LoginActivity.class.getName())
                .step("type etPhoneNumber 8801711000791").step("type etPassword pw791").step("wait 0.2");
        Provisioning.awaitAnswer(phone);
        phone.step("click Login").step("wait 5").step("click Allow").step("wait 20");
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
            // carol answers: two calls run, and each End Call ends the call that the screen shows, the other goes on
            carol.answer(invite, "200 OK");
            carol.receive("ACK ");
            // carol hangs up: her call ends here, bob's goes on on the screen; alice adds her again
            String first = PeerPhone.header(invite, "Call-ID");
            carol.send(carol.request("BYE", "8801711000791", first, "", ""));
            assertNull(bob.poll("BYE ", 2000));
            assertEquals(bob.number, CallSessionWebRTC.INSTANCE.getGlobalCallState().getValue().getName());
            phone.step("wait 2").step("click POSITIVE#2").step("wait 2").step("click Carol").step("wait 2");
            invite = carol.receive("INVITE ");
            carol.answer(invite, "200 OK");
            carol.receive("ACK ");
            phone.step("wait 2").step("click End Call").step("wait 2");
            assertEquals("voice@bob", PeerPhone.header(bob.receive("BYE "), "Call-ID"));
            assertNull(carol.poll("BYE ", 2000));
            assertEquals("Carol", CallSessionWebRTC.INSTANCE.getGlobalCallState().getValue().getName());
            phone.step("click End Call").step("wait 2");
            assertEquals(PeerPhone.header(invite, "Call-ID"), PeerPhone.header(carol.receive("BYE "), "Call-ID"));
            assertNull(bob.poll("BYE ", 1000));
            // alice's call log has a row for each call
            List<String> rows = new ArrayList<>();
            Thread read = new Thread(() -> CallLogRepo.get().getAll().forEach(row -> rows.add(row.callId)));
            read.start();
            read.join();
            assertEquals(3, rows.size());
            assertTrue(rows.toString(), rows.contains("voice@bob") && rows.contains(first)
                    && rows.contains(PeerPhone.header(invite, "Call-ID")));
        }
    }
}
