package com.elvalio.itelmobiledialer.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;

import com.elvalio.itelmobiledialer.dialogues.DialogActivity;
import com.elvalio.itelmobiledialer.signalling.SIPProvider;
import com.elvalio.itelmobiledialer.types.DialogType;
import com.elvalio.itelmobiledialer.util.CallLauncher;
import com.elvalio.itelmobiledialer.util.CallSessionUtil;
import com.elvalio.itelmobiledialer.util.GroupCallJoiner;
import com.solnetro.base.data.preference.PreferenceDataManager;

import app.call.AppCallbackHolder;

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
import org.robolectric.shadows.ShadowNetworkCapabilities;

/**
 * Placing a call as the app does it: the dialer service runs, its signalling client talks to a
 * switch that the setting "signalling_server" points at (a UDP socket of this test on this
 * machine), and the dial pad's CallLauncher starts the call. Each placed call builds its media, whose
 * native decoders this machine can't load (UnloadedNativeCodecs).
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.elvalio.itelmobiledialer.media.codec"},
        shadows = {UnloadedNativeCodecs.UnloadedG729Decoder.class, UnloadedNativeCodecs.UnloadedOpusDecoder.class})
public class DialerServiceCallTest {

    private DatagramSocket signallingSwitch;
    private ServiceController<DialerService> service;
    private Activity dialPad;
    private SocketAddress phone;

    @Before
    public void startService() throws Exception {
        // static fields outlive a test: a provider that an earlier test's tasks left behind is stopped,
        // as a new process would not have it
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
    public void aVideoCallFromTheDialPadReachesTheSwitchAsAVideoInvite() throws Exception {
        CallLauncher.startVideoCall(dialPad, "+880 1711-000222");
        shadowOf(Looper.getMainLooper()).idle();

        String invite = receive("INVITE ");
        assertTrue(invite, invite.startsWith("INVITE sip:8801711000222@"));
        assertTrue(invite, invite.contains("\r\nX-Call-Type: CALLTYPE_VIDEO\r\n"));
        assertTrue(invite, invite.contains("\r\nX-Payment-Type: FREE_CALL\r\n"));
        assertEquals(CallSessionUtil.CallType.FREE_CALL, GroupCallJoiner.pendingCallType);
    }

    @Test
    public void aPaidCallWithItsPermissionsReachesTheSwitchAsAPaidAudioInvite() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE);

        // a signed-in user's country code; the number is dialled as typed, in the national form
        PreferenceDataManager.setUserCountryCode("880");
        CallLauncher.makePaidAudioCallWithPermission(dialPad, "01711000444");
        shadowOf(Looper.getMainLooper()).idle();

        String invite = receive("INVITE ");
        assertTrue(invite, invite.startsWith("INVITE sip:8801711000444@"));
        assertTrue(invite, invite.contains("\r\nX-Call-Type: CALLTYPE_AUDIO\r\n"));
        assertTrue(invite, invite.contains("\r\nX-Payment-Type: PAID_CALL\r\n"));
        assertEquals(CallSessionUtil.CallType.PAID_CALL, GroupCallJoiner.pendingCallType);
    }

    @Test
    public void aRefusedInviteShowsTheDialogOfItsCauseAndEndsTheCall() throws Exception {
        // busy callee
        CallLauncher.startVideoCall(dialPad, "8801711000222");
        shadowOf(Looper.getMainLooper()).idle();
        answer(receive("INVITE "), "486 Busy Here", "");
        assertEquals(DialogType.BUSY, nextDialog().getSerializableExtra(DialogActivity.KEY_DIALOG_TYPE));
        assertFalse(SIPProvider.isAlreadyOnCall);

        // the switch names the cause in its Reason text, which wins over the status code
        CallLauncher.startVideoCall(dialPad, "8801711000333");
        shadowOf(Looper.getMainLooper()).idle();
        answer(receive("INVITE "), "403 Forbidden", "Reason: SIP ;cause=403;text=\"Call Limit Exceeded\"\r\n");
        assertEquals(DialogType.CALL_LIMIT_EXCEED, nextDialog().getSerializableExtra(DialogActivity.KEY_DIALOG_TYPE));
    }

    /** The next packet that the switch gets and that starts with the prefix; the main thread runs meanwhile. */
    private String receive(String prefix) throws Exception {
        byte[] buffer = new byte[8192];
        long end = System.currentTimeMillis() + 10000;
        StringBuilder seen = new StringBuilder();
        while (System.currentTimeMillis() < end) {
            DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
            try {
                signallingSwitch.receive(packet);
            } catch (SocketTimeoutException e) {
                // the app's main thread runs on while the switch waits, as on a phone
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
        throw new AssertionError("the switch got no " + prefix.trim() + "; it got: " + seen + " and the app sends to "
                + (DialerService.sipProvider == null ? null : DialerService.sipProvider.serverAddress));
    }

    /** The switch answers the request with the status and the extra header lines. */
    private void answer(String request, String status, String headers) throws Exception {
        StringBuilder response = new StringBuilder("SIP/2.0 ").append(status).append("\r\n");
        for (String name : new String[]{"Via", "From", "To", "Call-ID", "CSeq"}) {
            int at = request.indexOf("\r\n" + name + ": ");
            response.append(request, at + 2, request.indexOf("\r\n", at + 2)).append("\r\n");
        }
        response.append(headers).append("Content-Length: 0\r\n\r\n");
        byte[] bytes = response.toString().getBytes(StandardCharsets.ISO_8859_1);
        signallingSwitch.send(new DatagramPacket(bytes, bytes.length, phone));
    }

    /** The next dialog screen that the app starts, waited for while the answer is read. */
    private Intent nextDialog() throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (started == null) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            } else if (started.getComponent() != null
                    && DialogActivity.class.getName().equals(started.getComponent().getClassName())) {
                return started;
            }
        }
        throw new AssertionError("no dialog was shown");
    }
}
