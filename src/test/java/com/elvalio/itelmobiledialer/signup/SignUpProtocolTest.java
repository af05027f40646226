package com.elvalio.itelmobiledialer.signup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;

import com.elvalio.itelmobiledialer.service.DialerService;
import com.solnetro.base.data.preference.PreferenceDataManager;

import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketAddress;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/**
 * The app's side of the sign-up protocol: the sign-up screen's requests (the "dialerguiintent"
 * broadcast, sent here as the screen sends it, after it has stored the entered number) reach the
 * running dialer service, whose signalling client sends the binary sign-up packets to the server
 * that the setting "signalling_server" names (a UDP socket of this test on this machine). The
 * server's answers come back as the screen gets them, on the "signupintent" broadcast.
 */
@RunWith(RobolectricTestRunner.class)
public class SignUpProtocolTest {

    private static final String NUMBER = "8801712345678";
    private static final String TO_SERVICE = "com.elvalio.itelmobiledialer.dialerguiintent";
    private static final String FROM_SERVICE = "com.elvalio.itelmobiledialer.signupintent";

    private Application app;
    private DatagramSocket server;
    private ServiceController<DialerService> service;
    private SocketAddress phone;
    private int answersSeen;

    @Before
    public void startService() throws Exception {
        app = RuntimeEnvironment.getApplication();
        PreferenceDataManager.clearAll();
        server = new DatagramSocket(0, InetAddress.getLoopbackAddress());
        server.setSoTimeout(10000);
        app.getSharedPreferences("signalling", Context.MODE_PRIVATE).edit()
                .putString("signalling_server", "127.0.0.1:" + server.getLocalPort()).commit();
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
        service = Robolectric.buildService(DialerService.class).create();
        // the sign-up screen stores the entered number before it asks for a code
        PreferenceDataManager.setUserName(NUMBER);
    }

    @After
    public void stopService() {
        service.destroy();
        server.close();
    }

    private void ask(String requestType) {
        app.sendBroadcast(new Intent(TO_SERVICE).putExtra("requesttype", requestType).setPackage(app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next sign-up packet of the type that reaches the server (SIP text from the registration is passed over). */
    private byte[] receive(int type) throws Exception {
        byte[] buffer = new byte[2000];
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
            try {
                server.receive(packet);
            } catch (SocketTimeoutException e) {
                break;
            }
            byte[] data = java.util.Arrays.copyOfRange(packet.getData(), packet.getOffset(), packet.getOffset() + packet.getLength());
            if (data.length >= 4 && data[0] == 0 && u16(data, 0) == type) {
                phone = packet.getSocketAddress();
                return data;
            }
        }
        throw new AssertionError("the server got no sign-up packet of type " + type);
    }

    private static int u16(byte[] data, int at) {
        return (data[at] & 0xff) << 8 | data[at + 1] & 0xff;
    }

    /** Each attribute of a packet: two bytes of type, two of length, then the value. */
    private static Map<Integer, String> attributes(byte[] packet) {
        assertEquals("the length field counts what follows it", packet.length - 4, u16(packet, 2));
        Map<Integer, String> attributes = new HashMap<>();
        for (int at = 4; at < packet.length; ) {
            int length = u16(packet, at + 2);
            attributes.put(u16(packet, at), new String(packet, at + 4, length, StandardCharsets.ISO_8859_1));
            at += 4 + length;
        }
        return attributes;
    }

    private static byte[] attribute(int type, byte[] value) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(type >> 8);
        out.write(type);
        out.write(value.length >> 8);
        out.write(value.length);
        out.write(value, 0, value.length);
        return out.toByteArray();
    }

    private static byte[] attribute(int type, String value) {
        return attribute(type, value.getBytes(StandardCharsets.ISO_8859_1));
    }

    /** The server answers the phone with a packet of the type and attributes. */
    private void answer(int type, byte[]... attributes) throws Exception {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        for (byte[] attribute : attributes) body.write(attribute);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(type >> 8);
        out.write(type);
        out.write(body.size() >> 8);
        out.write(body.size());
        body.writeTo(out);
        byte[] bytes = out.toByteArray();
        server.send(new DatagramPacket(bytes, bytes.length, phone));
    }

    /** The next answer that the service hands the sign-up screen. */
    private Intent nextAnswerToScreen() throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            List<Intent> sent = shadowOf(app).getBroadcastIntents();
            for (int i = 0; i < sent.size(); i++) {
                if (FROM_SERVICE.equals(sent.get(i).getAction()) && i >= answersSeen) {
                    answersSeen = i + 1;
                    return sent.get(i);
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("the sign-up screen got no answer");
    }

    /** Asks for a code and has the server acknowledge it with its nonce and wait time. */
    private void codeRequestedAndAcked(String nonce) throws Exception {
        ask("signup");
        receive(1);
        answer(5, attribute(5, nonce), attribute(214, "45"));
        nextAnswerToScreen();
    }

    @Test
    public void theCodeRequestCarriesTheNumberAndTheServersAckReachesTheScreen() throws Exception {
        ask("signup");

        Map<Integer, String> request = attributes(receive(1));
        assertEquals(NUMBER, request.get(1));
        // the code goes by the SMS gateway
        assertEquals("SEND_SMS_BY_SMS_GATEWAY", request.get(0x012D));

        answer(5, attribute(5, "n0nce"), attribute(214, "45"));

        Intent ack = nextAnswerToScreen();
        assertEquals("sms_ack", ack.getStringExtra("requesttype"));
        assertEquals(45, ack.getIntExtra("delay", -1));
    }

    @Test
    public void theCodeIsSentAsADigestWithTheNonceAndTheGrantedPasswordIsDecoded() throws Exception {
        codeRequestedAndAcked("n0nce");
        PreferenceDataManager.putTempPin("482913");
        ask("pinverification");

        Map<Integer, String> verification = attributes(receive(3));
        assertEquals(NUMBER, verification.get(1));
        assertEquals("n0nce", verification.get(5));
        byte[] md5 = MessageDigest.getInstance("MD5").digest(("n0nce" + NUMBER + "482913").getBytes(StandardCharsets.ISO_8859_1));
        assertTrue(verification.get(6), String.format("%032x", new BigInteger(1, md5)).equalsIgnoreCase(verification.get(6)));

        // the server grants the password, masked with the nonce and the number
        byte[] password = "s3cret-pass".getBytes(StandardCharsets.ISO_8859_1);
        byte[] masked = new byte[password.length];
        for (int i = 0; i < password.length; i++) {
            masked[i] = (byte) (password[i] ^ "n0nce".charAt(i % 5) ^ NUMBER.charAt(i % NUMBER.length()));
        }
        byte[] verified = new byte[]{0, 3, 0, 2, 0, 1};
        answer(4, verified, attribute(5, "n0nce"), attribute(1, NUMBER), attribute(8, masked));

        assertEquals("success", nextAnswerToScreen().getStringExtra("requesttype"));
        assertEquals("s3cret-pass", PreferenceDataManager.getUserPassword());
        assertEquals(NUMBER, PreferenceDataManager.getUserName());
    }

    @Test
    public void aCallMeRequestAsksForTheCodeByCall() throws Exception {
        ask("signUpByOtpInCall");

        Map<Integer, String> request = attributes(receive(1));
        assertEquals(NUMBER, request.get(1));
        assertEquals("1", request.get(10));
        assertTrue(!request.containsKey(0x012D));
    }

    @Test
    public void aRefusalOfTheServerReachesTheScreenWithItsReason() throws Exception {
        ask("signup");
        receive(1);

        answer(5, attribute(5, "n0nce"), attribute(25, "Number is barred"));

        assertEquals("Number is barred", nextAnswerToScreen().getStringExtra("failed"));
    }
}
