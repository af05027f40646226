package com.elvalio.itelmobiledialer.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.elvalio.itelmobiledialer.signalling.SIPProvider;
import com.elvalio.itelmobiledialer.signalling.data.CallState;
import com.solnetro.base.callrtc.compose.ui.component.MoreOptionButtonAction;
import com.solnetro.base.callrtc.compose.ui.component.OptionalButton;
import com.elvalio.itelmobiledialer.apprtc.RtcCallManager;
import com.elvalio.itelmobiledialer.imbackend.ImPeer;
import com.elvalio.itelmobiledialer.imbackend.ImStandIn;
import com.solnetro.base.data.db.repo.GroupRepo;
import com.solnetro.base.data.db.repo.MessageRepo;
import com.solnetro.base.data.mime.MimeType;
import com.solnetro.base.callrtc.ui.CallActivityWebRTC;
import com.solnetro.base.callrtc.ui.CallSessionWebRTC;
import com.solnetro.base.callrtc.ui.CallViewModel;
import com.elvalio.itelmobiledialer.call.AcceptAudioCallAction;
import com.elvalio.itelmobiledialer.call.ButtonState;
import com.elvalio.itelmobiledialer.call.CallLifecycle;
import com.elvalio.itelmobiledialer.call.EndCallAction;
import com.elvalio.itelmobiledialer.call.GlobalCallState;
import com.elvalio.itelmobiledialer.call.RejectCallAction;
import com.elvalio.itelmobiledialer.call.ToggleMute;
import com.solnetro.base.data.db.entities.callLog.CallLog;
import com.solnetro.base.data.db.repo.CallLogRepo;
import com.solnetro.base.data.preference.PreferenceDataManager;

import java.util.ArrayList;
import java.util.List;

import app.call.AppCallbackHolder;
import app.signal2.SoundLevelDetector;
import io.github.jaredmdobson.concentus.OpusApplication;
import io.github.jaredmdobson.concentus.OpusDecoder;
import io.github.jaredmdobson.concentus.OpusEncoder;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import app.call.CallParameters;


import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import kotlinx.coroutines.flow.MutableStateFlow;
import standin.Store;

/**
 * A call that another user places through the stand-in switch, as the app takes it: the dialer service
 * runs and registers with the switch as its user, the other user (a phone of this test, registered with
 * the same switch) calls it, the switch relays the INVITE, and the app rings and answers through it.
 */
@RunWith(RobolectricTestRunner.class)
public class IncomingCallTest {

    /** Each test's user is another: a call of an earlier test that nobody ended keeps its user busy. */
    private static int users;

    private String user;
    private Store store;
    private ServiceController<DialerService> service;
    private PeerPhone peer;

    @Before
    public void startService() throws Exception {
        DialerService.stopSipProvider(null);
        // the calls and the call screen's session of an earlier test go, as in a new process
        AppCallbackHolder.instance = null;
        CallSessionWebRTC.INSTANCE.releaseResources();
        user = "88017190005" + (10 + users++);
        store = PeerPhone.signIn(user);
        start.PhoneMicrophone.install();
        service = Robolectric.buildService(DialerService.class).create();
        PeerPhone.awaitRegistered();
    }

    @After
    public void stopService() {
        service.destroy();
        if (peer != null) peer.close();
    }

    @Test
    public void anInviteFromAnotherUserRingsAndOpensTheCallScreen() throws Exception {
        peer = new PeerPhone(store, "8801719000502");
        peer.send(invite("incoming-1@peer"));

        String ringing = peer.receive("SIP/2.0 18");
        assertTrue(ringing, ringing.startsWith("SIP/2.0 180 Ringing\r\n"));
        assertTrue(ringing, ringing.contains("\r\nCall-ID: incoming-1@peer\r\n"));
        assertTrue(ringing, ringing.contains(" INVITE\r\n"));

        CallParameters call = ringingCall("incoming-1@peer");
        assertEquals(CallState.INCOMING, call.callState);
        assertEquals("8801719000502", call.dialedNumber.toString());
        assertEquals(CallState.INCOMING, SIPProvider.callState);
        Intent screen = nextStarted(CallActivityWebRTC.class.getName());
        assertTrue(screen.toString(), (screen.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        // the call screen's state: the call comes in from the caller
        assertTrue(incomingState().toString(), incomingState().getName().contains("1719000502"));
    }

    @Test
    public void theAcceptedCallIsAnsweredInTheDialogThatRangAndSendsOpusRtp() throws Exception {
        peer = new PeerPhone(store, "8801719000503");
        DatagramSocket media = new DatagramSocket(0, InetAddress.getLoopbackAddress());
        media.setSoTimeout(5000);
        String sdp = "v=0\r\no=- 1 1 IN IP4 127.0.0.1\r\ns=-\r\nc=IN IP4 127.0.0.1\r\nt=0 0\r\nm=audio "
                + media.getLocalPort() + " RTP/AVP 120 101\r\na=rtpmap:120 opus/48000/2\r\na=rtpmap:101 telephone-event/8000\r\n";
        peer.send(peer.request("INVITE", user, "incoming-2@peer", "X-Call-Type: CALLTYPE_AUDIO\r\nX-Payment-Type: FREE_CALL\r\n"
                + "Content-Type: application/sdp\r\n", sdp));
        String ringing = peer.receive("SIP/2.0 18");
        String tag = ringing.substring(ringing.indexOf(";tag=", ringing.indexOf("\r\nTo: ")), ringing.indexOf("\r\n", ringing.indexOf("\r\nTo: ") + 2));

        ringingCall("incoming-2@peer");
        incomingState();
        DialerService.acceptCall(service.get(), "incoming-2@peer");

        String ok = peer.receive("SIP/2.0 200");
        assertTrue(ok, ok.contains("\r\nContent-Type: application/sdp\r\n") && ok.contains("\r\nm=audio "));
        assertTrue(ok, ok.contains("\r\nCall-ID: incoming-2@peer\r\n"));
        assertTrue(ringing + ok, ok.contains("\r\nTo: <sip:" + user + "@127.0.0.1>" + tag + "\r\n"));
        assertEquals(CallState._200_OK, SIPProvider.callState);
        assertEquals("answered", store.calls.get(store.calls.size() - 1).state);

        // the answered call's audio goes to the caller as Opus RTP (payload 120), which an Opus decoder reads: the
        // phone's microphone (a tone) is heard; the caller's Opus RTP (a tone) is taken out of the call's jitter
        // queue and decoded (the mixer's level detector hears it); muted, the app sends silence, unmuted sound again
        try (DatagramSocket rtp = media) {
            assertTrue("the app's RTP carries no sound", level(rtp, 0, 25) > 1000);
            int heard = SoundLevelDetector.lastLoudFrame;
            int port = Integer.parseInt(ok.replaceAll("(?s).*\r\nm=audio (\\d+) .*", "$1"));
            // as the other app encodes its 8 kHz microphone
            OpusEncoder encoder = new OpusEncoder(8000, 1, OpusApplication.OPUS_APPLICATION_VOIP);
            short[] tone = new short[160];
            byte[] packet = new byte[1500];
            for (int n = 0; n < 100 && SoundLevelDetector.lastLoudFrame == heard; n++, Thread.sleep(20)) {
                for (int i = 0; i < 160; i++) tone[i] = (short) (8000 * Math.sin(2 * Math.PI * 440 * (n * 160 + i) / 8000));
                int length = encoder.encode(tone, 0, 160, packet, 12, 1488);
                packet[0] = (byte) 0x80;
                packet[1] = 120;
                packet[3] = (byte) n;
                packet[6] = (byte) (n * 960 >> 8);
                packet[7] = (byte) (n * 960);
                rtp.send(new DatagramPacket(packet, 12 + length, InetAddress.getLoopbackAddress(), port));
            }
            assertTrue("the caller's RTP was not decoded", SoundLevelDetector.lastLoudFrame != heard);
            new CallViewModel().performAction(ToggleMute.INSTANCE);
            assertTrue("the muted app sends sound", level(rtp, 25, 10) < 100);
            new CallViewModel().performAction(ToggleMute.INSTANCE);
            assertTrue("the unmuted app sends no sound", level(rtp, 25, 10) > 1000);
        }

        // the callee ends the call from its screen: a BYE in the dialog, and its call log lists the taken call (type 1)
        new CallViewModel().performAction(EndCallAction.INSTANCE);
        String bye = peer.receive("BYE ");
        assertTrue(bye, bye.contains("\r\nCall-ID: incoming-2@peer\r\n"));
        List<CallLog> log = new ArrayList<>();
        for (long end = System.currentTimeMillis() + 5000; log.isEmpty() && System.currentTimeMillis() < end; Thread.sleep(50)) {
            Thread read = new Thread(() -> log.addAll(CallLogRepo.get().getAll()));
            read.start();
            read.join();
        }
        assertEquals(1, log.size());
        assertEquals("8801719000503", log.get(0).number);
        assertEquals(1, log.get(0).callLogType);
    }

    @Test
    public void aDeclinedCallIsAnsweredBusy() throws Exception {
        peer = new PeerPhone(store, "8801719000504");
        peer.send(invite("incoming-3@peer"));
        peer.receive("SIP/2.0 18");
        ringingCall("incoming-3@peer");

        new CallViewModel().performAction(RejectCallAction.INSTANCE);

        String busy = peer.receive("SIP/2.0 ");
        assertTrue(busy, busy.startsWith("SIP/2.0 486 Busy Here\r\n"));
        assertTrue(busy, busy.contains("\r\nCall-ID: incoming-3@peer\r\n"));
        assertEquals("refused", store.calls.get(store.calls.size() - 1).state);
    }

    @Test
    public void theAnsweredCallShowsTheInCallMenuWhoseHoldReachesTheCaller() throws Exception {
        peer = new PeerPhone(store, "8801719000505");
        peer.send(invite("incoming-4@peer"));
        peer.receive("SIP/2.0 18");
        ringingCall("incoming-4@peer");
        incomingState();
        DialerService.acceptCall(service.get(), "incoming-4@peer");
        peer.receive("SIP/2.0 200");

        // the answered call's screen shows the more-options menu (hold, dial pad), and its hold row holds the call
        MutableStateFlow<ButtonState> more = CallSessionWebRTC.INSTANCE.getButtonStatesMap().get("MoreOption");
        for (long end = System.currentTimeMillis() + 5000; !more.getValue().isVisible() && System.currentTimeMillis() < end; ) {
            Thread.sleep(50);
        }
        assertTrue(more.getValue().toString(), more.getValue().isVisible());
        new MoreOptionButtonAction(new CallViewModel()).invoke(OptionalButton.BTN_CALL_HOLD);
        String info = peer.receive("INFO ");
        assertTrue(info, info.contains("\r\nCall-ID: incoming-4@peer\r\n") && info.endsWith("\r\n\r\nhold=1"));
    }

    @Test
    public void aRingingVideoCallOffersItsWebRtcDescriptionAndCandidateOverTheImServerAndConnectsOnTheAnswer() throws Exception {
        start.PhoneCamera.install(RuntimeEnvironment.getApplication());
        peer = new PeerPhone(store, "8801719000506");
        ImPeer caller = new ImPeer(peer.number).signIn(ImStandIn.URL, "peer-secret");
        try {
            peer.send(peer.request("INVITE", user, "incoming-5@peer", "X-Call-Type: CALLTYPE_VIDEO\r\nX-Payment-Type: FREE_CALL\r\n", ""));
            peer.receive("SIP/2.0 18");
            ringingCall("incoming-5@peer");
            // the video call's session offers its audio and video to the caller, with a candidate on this machine
            JSONObject offer = null;
            JSONObject candidate = null;
            while (offer == null || candidate == null) {
                JSONObject frame = caller.next(f -> webRtc(f, "sdp") || webRtc(f, "candidate"));
                if (webRtc(frame, "sdp")) offer = frame;
                else candidate = frame;
            }
            JSONObject description = new JSONObject(offer.getJSONObject("body").getString("wbRtcMsg"));
            assertEquals("offer", description.getString("type"));
            String sdp = description.getString("sdp");
            assertTrue(sdp, sdp.contains("\r\nm=audio ") && sdp.contains("\r\nm=video ") && sdp.contains("a=sendrecv"));
            assertTrue(candidate.toString(), new JSONObject(candidate.getJSONObject("body").getString("wbRtcMsg")).getString("candidate").contains(" 127.0.0.1 "));

            // the caller's answer reaches the session's peer connection, which connects
            String answer = sdp.replace("a=sendrecv", "a=recvonly");
            caller.send(new JSONObject().put("type", 250).put("to", user).put("cid", "incoming-5@peer").put("body", new JSONObject()
                    .put("wbRtcMsgType", "sdp").put("wbRtcMsg", new JSONObject().put("type", "answer").put("sdp", answer))));
            RtcCallManager manager = CallSessionWebRTC.INSTANCE.getAppRtcCallManagerMap().get(peer.number);
            for (long end = System.currentTimeMillis() + 10000; !manager.iceConnected && System.currentTimeMillis() < end; ) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            assertTrue("the peer connection did not connect on the answer", manager.iceConnected);
        } finally {
            caller.close();
        }
    }

    @Test
    public void aGroupCallRingsTheMemberWhoJoinsAndLeavesAndTheCallerEndsIt() throws Exception {
        start.PhoneCamera.install(RuntimeEnvironment.getApplication());
        peer = new PeerPhone(store, "8801719000507");
        ImPeer caller = new ImPeer(peer.number).signIn(ImStandIn.URL, "peer-secret");
        try {
            // the caller makes a group of the app's user and a third, and calls it
            caller.send(new JSONObject().put("type", 8).put("body", new JSONObject().put("gn", "Trio").put("gt", 1)
                    .put("mem", new org.json.JSONArray().put(user).put("8801719000599"))));
            long gid = caller.next(f -> f.optInt("rType", -1) == 8).getLong("gid");
            ImStandIn.waitFor(() -> GroupRepo.get().checkForGroup(String.valueOf(gid))); // the app stores the group meanwhile
            caller.send(new JSONObject().put("type", 200).put("gid", gid).put("video", 0).put("body", new org.json.JSONArray()));
            assertEquals(200, caller.next(f -> f.optInt("rType", -1) == 200).getInt("sts"));

            // the app rings with the group's call, joins it on Accept, and leaves it on End Call
            ringing();
            assertTrue(CallSessionWebRTC.INSTANCE.getGroup().isGroupCall());
            // it rings 4 s, which neither the joiner's timer nor the call's duration counts: they count from the first join
            for (long end = System.currentTimeMillis() + 4000; System.currentTimeMillis() < end; Thread.sleep(50)) {
                shadowOf(Looper.getMainLooper()).idle();
            }
            new CallViewModel().performAction(AcceptAudioCallAction.INSTANCE);
            JSONObject joined = caller.next(f -> f.optInt("type", -1) == 206);
            assertEquals(user, joined.getString("from"));
            assertEquals(0, joined.getInt("nt"));
            // the joiner offers WebRTC to those in the call and counts as connected
            assertEquals("offer", new JSONObject(caller.next(f -> webRtc(f, "sdp")).getJSONObject("body").getString("wbRtcMsg")).getString("type"));
            assertTrue(CallSessionWebRTC.INSTANCE.getGlobalCallState().getValue().getLifecycle().isCallConnected());
            assertTrue("timer " + CallSessionWebRTC.INSTANCE.getPrimaryCall().getDuration(), CallSessionWebRTC.INSTANCE.getPrimaryCall().getDuration() < 3);
            new CallViewModel().performAction(EndCallAction.INSTANCE);
            assertEquals(user, caller.next(f -> f.optInt("type", -1) == 206 && f.optInt("nt") == 1).getString("from"));

            // the caller ends the call, which ends it for the group
            caller.send(new JSONObject().put("type", 204).put("gid", gid));
            JSONObject ended = caller.next(f -> f.optInt("type", -1) == 205);
            assertEquals(gid, ended.getLong("gid"));
            assertTrue(ended.toString(), ended.getJSONObject("body").getLong("dur") < 3);

            // the caller's next call, rung here and declined, is joined from the group chat's Join call, audio, while it runs
            caller.send(new JSONObject().put("type", 200).put("gid", gid).put("video", 0).put("body", new org.json.JSONArray()));
            assertEquals(200, caller.next(f -> f.optInt("rType", -1) == 200).getInt("sts"));
            ringing();
            new CallViewModel().performAction(RejectCallAction.INSTANCE);
            // the group's Chats row shows the join mark, whose tap is the Join call that follows
            com.solnetro.base.data.db.entities.chat.QueryItemChatList row = new com.solnetro.base.data.db.entities.chat.QueryItemChatList();
            row.groupid = String.valueOf(gid);
            row.mime_type = MimeType.Text.name();
            row.messagecontent = "hi";
            row.callerid = "";
            assertEquals(android.view.View.VISIBLE, com.elvalio.itelmobiledialer.util.ChatListItem.fromQueryItem(row).joinCallVisibility);
            joinWithAudio(gid, true);
            assertEquals(user, caller.next(f -> f.optInt("type", -1) == 206 && f.optInt("nt") == 0).getString("from"));
            new CallViewModel().performAction(EndCallAction.INSTANCE);
            caller.send(new JSONObject().put("type", 204).put("gid", gid));
            assertEquals(gid, caller.next(f -> f.optInt("type", -1) == 205).getLong("gid"));

            // a Join call with no call running marks a pending join, and its audio choice is released (the first commit's answer), with no call screen
            joinWithAudio(gid, false);
            // the group's call option (CallLauncher.placeCall's task), no join, then creates a group call from the app, which rings the others
            new app.dialer.tasks.MessageStatusTask(String.valueOf(gid), 0, 1).run();
            assertEquals(user, caller.next(f -> f.optInt("type", -1) == 201 && f.optLong("gid") == gid).getString("from"));
            // with it the app's marker goes to the group, stored as the Group_Call row that the chat shows as "Group call started"
            String marker = caller.next(f -> f.optInt("type", -1) == 100 && f.optLong("gid") == gid).getString("msgId");
            assertEquals(MimeType.Group_Call, MessageRepo.get().getMessageByCallId(marker).mimeType);
            new CallViewModel().performAction(EndCallAction.INSTANCE);
            assertEquals(gid, caller.next(f -> f.optInt("type", -1) == 205).getLong("gid"));
        } finally {
            caller.close();
        }
    }

    @Test
    public void aPersonAddedToAnAnsweredVideoCallJoinsAGroupWhoseCallGrowsFromIt() throws Exception {
        start.PhoneCamera.install(RuntimeEnvironment.getApplication());
        peer = new PeerPhone(store, "8801719000508");
        ImPeer caller = new ImPeer(peer.number).signIn(ImStandIn.URL, "peer-secret");
        try {
            peer.send(peer.request("INVITE", user, "incoming-7@peer", "X-Call-Type: CALLTYPE_VIDEO\r\nX-Payment-Type: FREE_CALL\r\n", ""));
            peer.receive("SIP/2.0 18");
            ringingCall("incoming-7@peer");
            incomingState();
            DialerService.acceptCall(service.get(), "incoming-7@peer");
            peer.receive("SIP/2.0 200");

            // the call screen's pick of a third: a group of the three is made, and its call grows from this one
            CallSessionWebRTC.INSTANCE.handleAddAudioConferenceMember("8801719000598");
            JSONObject group = caller.next(f -> f.optInt("type", -1) == 8);
            assertTrue(group.toString(), group.toString().contains("8801719000598") && group.toString().contains(user));
            JSONObject ring = caller.next(f -> f.optInt("type", -1) == 201);
            assertEquals(group.getLong("gid"), ring.getLong("gid"));
            assertEquals("incoming-7@peer", ring.getString("callID"));

            // the next pick, while the group's call runs, is added to the group and rung into its call
            store.createAccount("8801719000597", "pw-597");
            ImPeer added = new ImPeer("8801719000597").signIn(ImStandIn.URL, "pw-597");
            try {
                CallSessionWebRTC.INSTANCE.handleAddAudioConferenceMember("8801719000597");
                assertEquals(group.getLong("gid"), added.next(f -> f.optInt("type", -1) == 201).getLong("gid"));
            } finally {
                added.close();
            }
        } finally {
            caller.close();
        }
    }

    /** The loudest RMS level of count Opus RTP packets (payload 120) that come after skip others from now. */
    private static double level(DatagramSocket rtp, int skip, int count) throws Exception {
        OpusDecoder decoder = new OpusDecoder(48000, 1);
        DatagramPacket packet = new DatagramPacket(new byte[1500], 1500);
        rtp.setSoTimeout(1);
        try {
            while (true) rtp.receive(packet);
        } catch (java.net.SocketTimeoutException e) {
            rtp.setSoTimeout(5000);
        }
        short[] pcm = new short[960];
        double loudest = 0;
        for (int n = 0; n < skip + count; n++) {
            rtp.receive(packet);
            assertEquals(120, packet.getData()[1] & 0x7F);
            assertEquals(960, decoder.decode(packet.getData(), 12, packet.getLength() - 12, pcm, 0, 960, false));
            double sum = 0;
            for (short sample : pcm) sum += sample * sample;
            if (n >= skip) loudest = Math.max(loudest, Math.sqrt(sum / 960));
        }
        return loudest;
    }

    /** Waits, while the main thread runs, until the session rings with an incoming call. */
    private static void ringing() throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10000; CallSessionWebRTC.INSTANCE.getGlobalCallState().getValue().getLifecycle()
                != CallLifecycle.INCOMING && System.currentTimeMillis() < end; Thread.sleep(50)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        incomingState();
    }

    /** The group chat's Join call, once no call is held here, and its choice's first item, Join with audio, up to the call screen that it opens while the call runs. */
    private void joinWithAudio(long gid, boolean running) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 5000; com.elvalio.itelmobiledialer.call.CallSession.getInstance().hasCall()
                && System.currentTimeMillis() < end; Thread.sleep(50)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) { }
        android.app.Activity chat = Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity.class).setup().get();
        com.elvalio.itelmobiledialer.util.GroupCallJoiner.joinGroupCall(chat, String.valueOf(gid));
        shadowOf(Looper.getMainLooper()).idle();
        ((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        if (running) {
            nextStarted(CallActivityWebRTC.class.getName());
        } else {
            shadowOf(Looper.getMainLooper()).idle();
            assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        }
    }

    /** A WebRTC frame (IM type 250) of that kind. */
    private static boolean webRtc(JSONObject frame, String kind) {
        JSONObject body = frame.optInt("type") == 250 ? frame.optJSONObject("body") : null;
        return body != null && kind.equals(body.optString("wbRtcMsgType"));
    }

    /** The call screen's state once the session shows the incoming call. */
    private static GlobalCallState incomingState() throws InterruptedException {
        GlobalCallState state = CallSessionWebRTC.INSTANCE.getGlobalCallState().getValue();
        for (long end = System.currentTimeMillis() + 5000; state.getLifecycle() != CallLifecycle.INCOMING
                && System.currentTimeMillis() < end; state = CallSessionWebRTC.INSTANCE.getGlobalCallState().getValue()) {
            Thread.sleep(50);
        }
        assertEquals(CallLifecycle.INCOMING, state.getLifecycle());
        return state;
    }

    /** The call that the call manager holds under the Call-ID, waited for while the app takes the INVITE. */
    private static CallParameters ringingCall(String callId) throws InterruptedException {
        CallParameters call = null;
        for (long end = System.currentTimeMillis() + 10000; call == null && System.currentTimeMillis() < end; ) {
            Thread.sleep(50);
            call = AppCallbackHolder.instance == null ? null : AppCallbackHolder.instance.getCall(callId);
        }
        assertTrue("the call manager holds no call " + callId, call != null);
        return call;
    }

    /** An audio call from the other user to this app's user. */
    private String invite(String callId) {
        return peer.request("INVITE", user, callId, "X-Call-Type: CALLTYPE_AUDIO\r\nX-Payment-Type: FREE_CALL\r\n", "");
    }

    /** The next screen of the class that the app starts, waited for while the main thread runs. */
    private Intent nextStarted(String className) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        StringBuilder seen = new StringBuilder();
        while (System.currentTimeMillis() < end) {
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (started == null) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            } else if (started.getComponent() != null && className.equals(started.getComponent().getClassName())) {
                return started;
            } else {
                seen.append(started).append(' ');
            }
        }
        throw new AssertionError("no " + className + " was started; started: " + seen + "; the dialer runs: "
                + PreferenceDataManager.isDialerRunning() + ", call state: " + CallSessionWebRTC.INSTANCE.getGlobalCallState().getValue());
    }
}
