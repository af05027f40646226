package com.elvalio.itelmobiledialer.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import com.elvalio.itelmobiledialer.call.CallHoldAction;
import com.elvalio.itelmobiledialer.call.EndCallAction;
import com.elvalio.itelmobiledialer.util.CallLauncher;
import com.solnetro.base.data.db.AppDatabase;
import com.solnetro.base.data.db.entities.callLog.CallLog;
import com.solnetro.base.callrtc.ui.CallViewModel;
import com.solnetro.base.data.preference.PreferenceDataManager;

import app.call.AppCallbackHolder;

import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import standin.Store;

/**
 * A call between two users through the stand-in switch, ended as the app ends it: the dialer service
 * runs and registers as its user, the dial pad calls the other user (a phone of this test, registered
 * with the same switch), the switch relays the INVITE and the other phone's answer, and either side's
 * BYE; the switch records the call.
 */
@RunWith(RobolectricTestRunner.class)
public class CallEndTest {

    private static final String USER = "8801719000301";

    private Store store;
    private ServiceController<DialerService> service;
    private Activity dialPad;
    private PeerPhone peer;

    @Before
    public void startService() throws Exception {
        // static fields outlive a test: the provider and the calls of an earlier test go, as in a new process
        DialerService.stopSipProvider(null);
        AppCallbackHolder.instance = null;
        store = PeerPhone.signIn(USER);
        service = Robolectric.buildService(DialerService.class).create();
        dialPad = Robolectric.buildActivity(Activity.class).setup().get();
        PeerPhone.awaitRegistered();
    }

    @After
    public void stopService() {
        service.destroy();
        if (peer != null) peer.close();
    }

    /** The call that the switch recorded under the Call-ID. */
    private Store.Call recorded(String callId) {
        synchronized (store) {
            for (Store.Call call : store.calls) {
                if (call.callId.equals(callId)) return call;
            }
        }
        throw new AssertionError("the switch recorded no call " + callId);
    }

    @Test
    public void anAnsweredCallEndedFromTheCallScreenReachesTheOtherUserAsAByeAndIsRecorded() throws Exception {
        // the new install asked the provisioning stand-in, and the switch told the balance as the app registered
        assertEquals("http://127.0.0.1:8088/", DialerService.billingUrl);
        assertEquals("12.50", PreferenceDataManager.getBalance());
        peer = new PeerPhone(store, "8801719000302");
        CallLauncher.startVideoCall(dialPad, "+880 1719-000302");
        shadowOf(Looper.getMainLooper()).idle();
        String invite = peer.receive("INVITE ");
        String callId = PeerPhone.header(invite, "Call-ID");
        assertTrue(invite, PeerPhone.header(invite, "From").contains("sip:" + USER + "@"));
        assertTrue(invite, invite.contains("\r\nContent-Type: application/sdp\r\n") && invite.contains("\r\nm=audio "));
        peer.answer(invite, "180 Ringing");
        // the other phone answers with its media at a port of this test
        try (DatagramSocket media = new DatagramSocket(0, InetAddress.getLoopbackAddress())) {
            media.setSoTimeout(5000);
            String sdp = "v=0\r\no=- 1 1 IN IP4 127.0.0.1\r\ns=-\r\nc=IN IP4 127.0.0.1\r\nt=0 0\r\nm=audio "
                    + media.getLocalPort() + " RTP/AVP 0 101\r\na=rtpmap:0 PCMU/8000\r\n";
            StringBuilder ok = new StringBuilder("SIP/2.0 200 OK\r\n");
            for (String name : new String[]{"Via", "From", "To", "Call-ID", "CSeq"}) {
                ok.append(name).append(": ").append(PeerPhone.header(invite, name))
                        .append("To".equals(name) ? ";tag=peer8801719000302" : "").append("\r\n");
            }
            peer.send(ok.append("Content-Type: application/sdp\r\nContent-Length: ").append(sdp.length())
                    .append("\r\n\r\n").append(sdp).toString());
            // the answer is acknowledged in its dialog (the connected video call's media then goes to WebRTC)
            String ack = peer.receive("ACK ");
            assertEquals(callId, PeerPhone.header(ack, "Call-ID"));
            assertTrue(ack, PeerPhone.header(ack, "To").endsWith(";tag=peer8801719000302"));
            awaitBroadcast("display_duration", callId);
        }
        assertEquals("answered", recorded(callId).state);
        // holding the call tells the other phone
        new CallViewModel().performAction(CallHoldAction.INSTANCE);
        String hold = peer.receive("INFO ");
        assertEquals(callId, PeerPhone.header(hold, "Call-ID"));
        assertTrue(hold, hold.endsWith("\r\n\r\nhold=1"));
        peer.answer(hold, "200 OK");

        new CallViewModel().performAction(EndCallAction.INSTANCE);

        String bye = peer.receive("BYE ");
        assertEquals(callId, PeerPhone.header(bye, "Call-ID"));
        assertTrue(bye, PeerPhone.header(bye, "To").endsWith(";tag=peer8801719000302"));
        peer.answer(bye, "200 OK");
        long end = System.currentTimeMillis() + 5000;
        while (AppCallbackHolder.getActiveCallCount() != 0 && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        assertEquals(0, AppCallbackHolder.getActiveCallCount());
        Store.Call call = recorded(callId);
        assertEquals(USER + " -> 8801719000302, ended", call.from + " -> " + call.to + ", " + call.state);
        assertTrue(call.video && call.answered > 0 && call.ended >= call.answered);
    }

    @Test
    public void aCallThatTheOtherUserEndsLeavesTheCallsAndTheCallScreenSendsNoSecondBye() throws Exception {
        peer = new PeerPhone(store, "8801719000303");
        CallLauncher.startVideoCall(dialPad, "8801719000303");
        shadowOf(Looper.getMainLooper()).idle();
        String invite = peer.receive("INVITE ");
        String callId = PeerPhone.header(invite, "Call-ID");
        peer.answer(invite, "200 OK");
        awaitBroadcast("display_duration", callId);

        peer.send(peer.request("BYE", USER, callId, "", ""));
        String taken = peer.receive("SIP/2.0 ");
        assertTrue(taken, taken.startsWith("SIP/2.0 200 OK\r\n") && taken.contains(" BYE\r\n"));
        long end = System.currentTimeMillis() + 5000;
        while (AppCallbackHolder.getActiveCallCount() != 0 && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        assertEquals(0, AppCallbackHolder.getActiveCallCount());
        assertEquals("ended", recorded(callId).state);

        // the screen closes on the ended call: it releases what it holds and sends the other user nothing
        new CallViewModel().performAction(EndCallAction.INSTANCE);
        assertEquals(null, peer.poll("BYE ", 3000));
        // the call log holds the placed video call (type 0)
        List<CallLog> logged = new CopyOnWriteArrayList<>();
        for (long until = System.currentTimeMillis() + 5000; logged.isEmpty() && System.currentTimeMillis() < until; ) {
            Thread reader = new Thread(() -> logged.addAll(AppDatabase.get().callLogDao().getCallLogByNumber("8801719000303")));
            reader.start();
            reader.join();
        }
        assertEquals(1, logged.size());
        assertEquals(callId, logged.get(0).callId);
        assertEquals(0, logged.get(0).callLogType);
        assertTrue(logged.get(0).isVideoCall);
    }

    /** Waits, while the main thread runs, until the dialer service has broadcast the value under the key. */
    private void awaitBroadcast(String key, String value) throws InterruptedException {
        List<String> heard = new CopyOnWriteArrayList<>();
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                heard.add(String.valueOf(intent.getStringExtra(key)));
            }
        };
        Application app = RuntimeEnvironment.getApplication();
        app.registerReceiver(receiver, new IntentFilter(DialerService.ACTION_FROM_DIALER), Context.RECEIVER_NOT_EXPORTED);
        try {
            long end = System.currentTimeMillis() + 10000;
            while (!heard.contains(value)) {
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("no " + key + " broadcast for " + value + "; heard " + heard);
                }
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
        } finally {
            app.unregisterReceiver(receiver);
        }
    }
}
