package com.elvalio.itelmobiledialer.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;

import com.elvalio.itelmobiledialer.media.codec.g729.G729Decoder;
import com.elvalio.itelmobiledialer.media.codec.opus.OPUSDecoder;
import com.elvalio.itelmobiledialer.signalling.SIPProvider;
import com.elvalio.itelmobiledialer.signalling.data.CallState;
import com.solnetro.base.callrtc.ui.CallActivityWebRTC;
import com.solnetro.base.callrtc.ui.CallSessionWebRTC;
import com.solnetro.base.callrtc.ui.CallViewModel;
import com.elvalio.itelmobiledialer.call.AcceptAudioCallAction;
import com.elvalio.itelmobiledialer.call.CallLifecycle;
import com.elvalio.itelmobiledialer.call.GlobalCallState;
import com.elvalio.itelmobiledialer.call.RejectCallAction;
import com.solnetro.base.data.preference.PreferenceDataManager;

import app.call.AppCallbackHolder;
import app.call.CallParameters;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketAddress;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/**
 * A call that the switch brings in, as the app takes it: the dialer service runs and registers with a
 * switch that the setting "signalling_server" points at (a UDP socket of this test on this machine),
 * the switch sends an INVITE, and the app rings. The native audio decoders that a new call builds
 * can't be loaded on this machine (README): their construction is skipped here, nothing else.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.elvalio.itelmobiledialer.media.codec"},
        shadows = {IncomingCallTest.UnloadedG729Decoder.class, IncomingCallTest.UnloadedOpusDecoder.class})
public class IncomingCallTest {

    /** G.729 decoding lives in a native library that this machine lacks. */
    @Implements(G729Decoder.class)
    public static class UnloadedG729Decoder {
        @Implementation
        protected static void __staticInitializer__() {
        }

        @Implementation
        protected void __constructor__() {
        }
    }

    /** Opus decoding lives in a native library that this machine lacks. */
    @Implements(OPUSDecoder.class)
    public static class UnloadedOpusDecoder {
        @Implementation
        protected static void __staticInitializer__() {
        }

        @Implementation
        protected void __constructor__(int sampleRate) {
        }
    }

    private DatagramSocket signallingSwitch;
    private ServiceController<DialerService> service;
    private SocketAddress phone;

    @Before
    public void startService() throws Exception {
        // static state outlives a test: the provider and the call session of an earlier test go, as in a new process
        DialerService.stopSipProvider(null);
        AppCallbackHolder.instance = null;
        CallSessionWebRTC.INSTANCE.releaseResources();
        Application app = RuntimeEnvironment.getApplication();
        signallingSwitch = new DatagramSocket(0, InetAddress.getLoopbackAddress());
        signallingSwitch.setSoTimeout(100);
        app.getSharedPreferences("signalling", Context.MODE_PRIVATE).edit()
                .putString("signalling_server", "127.0.0.1:" + signallingSwitch.getLocalPort()).commit();
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
        // the splash screen marks the dialer as running when the app starts
        PreferenceDataManager.setDialerRunning(true);

        service = Robolectric.buildService(DialerService.class).create();
    }

    @After
    public void stopService() {
        service.destroy();
        signallingSwitch.close();
    }

    @Test
    public void anInviteFromTheSwitchRingsAndOpensTheCallScreen() throws Exception {
        answer(receive("REGISTER "), "200 OK");
        send(invite("incoming-1@switch"));

        String ringing = receive("SIP/2.0 ");
        assertTrue(ringing, ringing.startsWith("SIP/2.0 180 Ringing\r\n"));
        assertTrue(ringing, ringing.contains("\r\nCall-ID: incoming-1@switch\r\n"));
        assertTrue(ringing, ringing.contains("\r\nCSeq: 1 INVITE\r\n"));

        CallParameters call = ringingCall("incoming-1@switch");
        assertEquals(CallState.INCOMING, call.callState);
        assertEquals("8801711000555", call.dialedNumber.toString());
        assertEquals(CallState.INCOMING, SIPProvider.callState);
        Intent screen = nextStarted(CallActivityWebRTC.class.getName());
        assertTrue(screen.toString(), (screen.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        // the call screen's state: the call comes in from the caller
        GlobalCallState state = CallSessionWebRTC.INSTANCE.getGlobalCallState().getValue();
        for (long end = System.currentTimeMillis() + 5000; state.getLifecycle() != CallLifecycle.INCOMING
                && System.currentTimeMillis() < end; state = CallSessionWebRTC.INSTANCE.getGlobalCallState().getValue()) {
            Thread.sleep(50);
        }
        assertEquals(CallLifecycle.INCOMING, state.getLifecycle());
        assertTrue(state.toString(), state.getName().contains("1711000555"));
    }

    @Test
    public void theAcceptedCallIsAnsweredInTheDialogThatRang() throws Exception {
        answer(receive("REGISTER "), "200 OK");
        send(invite("incoming-2@switch"));
        String ringing = receive("SIP/2.0 ");
        String tag = ringing.substring(ringing.indexOf(";tag=", ringing.indexOf("\r\nTo: ")), ringing.indexOf("\r\n", ringing.indexOf("\r\nTo: ") + 2));

        ringingCall("incoming-2@switch");
        nextStarted(CallActivityWebRTC.class.getName());
        new CallViewModel().performAction(AcceptAudioCallAction.INSTANCE);

        String ok = receive("SIP/2.0 ");
        assertTrue(ok, ok.startsWith("SIP/2.0 200 OK\r\n"));
        assertTrue(ok, ok.contains("\r\nContent-Type: application/sdp\r\n") && ok.contains("\r\nm=audio "));
        assertTrue(ok, ok.contains("\r\nCall-ID: incoming-2@switch\r\n"));
        assertTrue(ringing + ok, ok.contains("\r\nTo: <sip:me@127.0.0.1>" + tag + "\r\n"));
        assertEquals(CallState._200_OK, SIPProvider.callState);

        // the caller's ACK ends the INVITE's exchange: it is not answered
        send("ACK sip:me@127.0.0.1 SIP/2.0\r\nVia: SIP/2.0/UDP 127.0.0.1:" + signallingSwitch.getLocalPort()
                + "\r\nFrom: <sip:8801711000555@127.0.0.1>;tag=sw1\r\nTo: <sip:me@127.0.0.1>" + tag
                + "\r\nCall-ID: incoming-2@switch\r\nCSeq: 1 ACK\r\nContent-Length: 0\r\n\r\n");
        assertEquals(null, poll("SIP/2.0 ", 2000));
    }

    @Test
    public void aDeclinedCallIsAnsweredBusy() throws Exception {
        answer(receive("REGISTER "), "200 OK");
        send(invite("incoming-3@switch"));
        receive("SIP/2.0 ");
        ringingCall("incoming-3@switch");

        new CallViewModel().performAction(RejectCallAction.INSTANCE);

        String busy = receive("SIP/2.0 ");
        assertTrue(busy, busy.startsWith("SIP/2.0 486 Busy Here\r\n"));
        assertTrue(busy, busy.contains("\r\nCall-ID: incoming-3@switch\r\n"));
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

    /** An audio call from 8801711000555 that the switch brings in. */
    private String invite(String callId) {
        return "INVITE sip:me@127.0.0.1 SIP/2.0\r\n"
                + "Via: SIP/2.0/UDP 127.0.0.1:" + signallingSwitch.getLocalPort() + ";branch=z9hG4bK" + callId.hashCode() + "\r\n"
                + "From: <sip:8801711000555@127.0.0.1>;tag=sw1\r\n"
                + "To: <sip:me@127.0.0.1>\r\n"
                + "Call-ID: " + callId + "\r\n"
                + "CSeq: 1 INVITE\r\n"
                + "X-Call-Type: CALLTYPE_AUDIO\r\n"
                + "X-Payment-Type: FREE_CALL\r\n"
                + "Content-Length: 0\r\n\r\n";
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

    /** The switch answers the request with the status. */
    private void answer(String request, String status) throws Exception {
        StringBuilder response = new StringBuilder("SIP/2.0 ").append(status).append("\r\n");
        for (String name : new String[]{"Via", "From", "To", "Call-ID", "CSeq"}) {
            int at = request.indexOf("\r\n" + name + ": ");
            response.append(request, at + 2, request.indexOf("\r\n", at + 2)).append("\r\n");
        }
        send(response.append("Content-Length: 0\r\n\r\n").toString());
    }

    private void send(String text) throws Exception {
        byte[] bytes = text.getBytes(StandardCharsets.ISO_8859_1);
        signallingSwitch.send(new DatagramPacket(bytes, bytes.length, phone));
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
