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
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;

import com.elvalio.itelmobiledialer.call.CallHoldAction;
import com.elvalio.itelmobiledialer.call.EndCallAction;
import com.elvalio.itelmobiledialer.util.CallLauncher;
import com.solnetro.base.data.db.AppDatabase;
import com.solnetro.base.data.db.entities.callLog.CallLog;
import com.solnetro.base.callrtc.ui.CallViewModel;

import app.call.AppCallbackHolder;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketAddress;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/**
 * Ending a placed call as the app does it: the dialer service runs, its signalling client talks to a
 * switch that the setting "signalling_server" points at (a UDP socket of this test on this machine),
 * the dial pad places the call, the switch answers it, and the call screen's end button ends it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.elvalio.itelmobiledialer.media.codec"},
        shadows = {UnloadedNativeCodecs.UnloadedG729Decoder.class, UnloadedNativeCodecs.UnloadedOpusDecoder.class})
public class CallEndTest {

    private DatagramSocket signallingSwitch;
    private ServiceController<DialerService> service;
    private Activity dialPad;
    private SocketAddress phone;

    @Before
    public void startService() throws Exception {
        // static fields outlive a test: the provider and the calls of an earlier test go, as in a new process
        DialerService.stopSipProvider(null);
        AppCallbackHolder.instance = null;
        Application app = RuntimeEnvironment.getApplication();
        signallingSwitch = new DatagramSocket(0, InetAddress.getLoopbackAddress());
        signallingSwitch.setSoTimeout(100);
        app.getSharedPreferences("signalling", Context.MODE_PRIVATE).edit()
                .putString("signalling_server", "127.0.0.1:" + signallingSwitch.getLocalPort()).commit();
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);

        service = Robolectric.buildService(DialerService.class).create();
        dialPad = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void stopService() {
        service.destroy();
        signallingSwitch.close();
    }

    @Test
    public void anAnsweredCallEndedFromTheCallScreenReachesTheSwitchAsAByeAndLeavesTheCalls() throws Exception {
        CallLauncher.startVideoCall(dialPad, "8801711000666");
        shadowOf(Looper.getMainLooper()).idle();
        String invite = receive("INVITE ");
        assertTrue(invite, invite.contains("\r\nContent-Type: application/sdp\r\n") && invite.contains("\r\nm=audio "));
        String callId = header(invite, "Call-ID");
        // the callee answers in its dialog (To tag) with its media at a port of this test
        try (DatagramSocket media = new DatagramSocket(0, InetAddress.getLoopbackAddress())) {
            media.setSoTimeout(5000);
            String sdp = "v=0\r\no=- 1 1 IN IP4 127.0.0.1\r\ns=-\r\nc=IN IP4 127.0.0.1\r\nt=0 0\r\nm=audio "
                    + media.getLocalPort() + " RTP/AVP 0 101\r\na=rtpmap:0 PCMU/8000\r\n";
            answer(invite, "200 OK", ";tag=callee1", sdp);
            String ack = receive("ACK ");
            assertEquals(callId, header(ack, "Call-ID"));
            assertTrue(ack, header(ack, "To").endsWith(";tag=callee1") && header(ack, "CSeq").endsWith(" ACK"));
            awaitBroadcast("display_duration", callId);
            // the app's RTP (version 2, PCMU) reaches the port that the SDP named
            DatagramPacket rtp = new DatagramPacket(new byte[2048], 2048);
            media.receive(rtp);
            assertEquals(0x80, rtp.getData()[0] & 0xC0);
            assertEquals(0, rtp.getData()[1] & 0x7F);
        }
        // holding the call tells the far end through the switch
        new CallViewModel().performAction(CallHoldAction.INSTANCE);
        String hold = receive("INFO ");
        assertEquals(callId, header(hold, "Call-ID"));
        assertTrue(hold, hold.endsWith("\r\n\r\nhold=1"));

        new CallViewModel().performAction(EndCallAction.INSTANCE);

        String bye = receive("BYE ");
        assertTrue(bye, bye.startsWith("BYE sip:8801711000666@"));
        assertEquals(callId, header(bye, "Call-ID"));
        assertTrue(bye, header(bye, "To").endsWith(";tag=callee1"));
        long end = System.currentTimeMillis() + 5000;
        while (AppCallbackHolder.getActiveCallCount() != 0 && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        assertEquals(0, AppCallbackHolder.getActiveCallCount());
    }

    @Test
    public void aCallThatTheSwitchEndsLeavesTheCallsAndTheCallScreenSendsNoSecondBye() throws Exception {
        CallLauncher.startVideoCall(dialPad, "8801711000777");
        shadowOf(Looper.getMainLooper()).idle();
        String invite = receive("INVITE ");
        String callId = header(invite, "Call-ID");
        answer(invite, "200 OK");
        awaitBroadcast("display_duration", callId);

        send("BYE sip:me@127.0.0.1 SIP/2.0\r\nVia: " + header(invite, "Via") + "\r\nFrom: " + header(invite, "To")
                + "\r\nTo: " + header(invite, "From") + "\r\nCall-ID: " + callId + "\r\nCSeq: 2 BYE\r\nContent-Length: 0\r\n\r\n");
        String taken = receive("SIP/2.0 ");
        assertTrue(taken, taken.startsWith("SIP/2.0 200 OK\r\n") && taken.contains("\r\nCSeq: 2 BYE\r\n"));
        long end = System.currentTimeMillis() + 5000;
        while (AppCallbackHolder.getActiveCallCount() != 0 && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        assertEquals(0, AppCallbackHolder.getActiveCallCount());

        // the screen closes on the ended call: it releases what it holds and sends the switch nothing
        new CallViewModel().performAction(EndCallAction.INSTANCE);
        assertEquals(null, poll("BYE ", 3000));
        // the call log holds the placed call (type 0), answered, so it counts its talk time
        List<CallLog> logged = new CopyOnWriteArrayList<>();
        for (long until = System.currentTimeMillis() + 5000; logged.isEmpty() && System.currentTimeMillis() < until; ) {
            Thread reader = new Thread(() -> logged.addAll(AppDatabase.get().callLogDao().getCallLogByNumber("8801711000777")));
            reader.start();
            reader.join();
        }
        assertEquals(1, logged.size());
        assertEquals(callId, logged.get(0).callId);
        assertEquals(0, logged.get(0).callLogType);
        assertTrue(logged.get(0).isVideoCall);
    }

    /** The next packet that the switch gets and that starts with the prefix; the main thread runs meanwhile. */
    private String receive(String prefix) throws Exception {
        String text = poll(prefix, 10000);
        if (text == null) {
            throw new AssertionError("the switch got no " + prefix.trim());
        }
        return text;
    }

    /** The next packet that starts with the prefix within the time, or null. */
    private String poll(String prefix, long millis) throws Exception {
        byte[] buffer = new byte[8192];
        long end = System.currentTimeMillis() + millis;
        StringBuilder seen = new StringBuilder();
        while (System.currentTimeMillis() < end) {
            DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
            try {
                signallingSwitch.receive(packet);
            } catch (SocketTimeoutException e) {
                shadowOf(Looper.getMainLooper()).idle();
                continue;
            }
            String text = new String(packet.getData(), packet.getOffset(), packet.getLength(), StandardCharsets.ISO_8859_1);
            seen.append(text, 0, Math.min(40, text.length())).append(" | ");
            if (text.startsWith(prefix)) {
                phone = packet.getSocketAddress();
                return text;
            }
        }
        System.err.println("the switch got no " + prefix.trim() + "; it got: " + seen);
        return null;
    }

    private static String header(String message, String name) {
        int at = message.indexOf("\r\n" + name + ": ") + name.length() + 4;
        return message.substring(at, message.indexOf("\r\n", at)).trim();
    }

    /** The switch answers the request with the status. */
    private void answer(String request, String status) throws Exception {
        answer(request, status, "", "");
    }

    /** The switch answers the request with the status, the callee's To tag and the SDP body. */
    private void answer(String request, String status, String toTag, String sdp) throws Exception {
        StringBuilder response = new StringBuilder("SIP/2.0 ").append(status).append("\r\n");
        for (String name : new String[]{"Via", "From", "To", "Call-ID", "CSeq"}) {
            response.append(name).append(": ").append(header(request, name)).append("To".equals(name) ? toTag : "").append("\r\n");
        }
        send(response.append(sdp.isEmpty() ? "" : "Content-Type: application/sdp\r\n")
                .append("Content-Length: ").append(sdp.length()).append("\r\n\r\n").append(sdp).toString());
    }

    private void send(String text) throws Exception {
        byte[] bytes = text.getBytes(StandardCharsets.ISO_8859_1);
        signallingSwitch.send(new DatagramPacket(bytes, bytes.length, phone));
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
