package com.elvalio.itelmobiledialer.service;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;

import com.elvalio.itelmobiledialer.signalling.SIPProvider;
import com.solnetro.base.data.preference.PreferenceDataManager;

import java.math.BigInteger;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import standin.Ports;
import standin.Servers;
import standin.Store;

/**
 * The other user's phone in the call tests: a SIP user agent on this machine, with an account of its
 * own on the stand-in switch, that registers there (digest) and answers as a phone does; the app under
 * test is the first user, with an account of its own, signed in as a signed-up user is.
 */
final class PeerPhone implements AutoCloseable {

    private static final InetSocketAddress SWITCH = new InetSocketAddress(Ports.HOST, Ports.SIGNALLING);
    private static final String PASSWORD = "peer-secret";

    final String number;
    private final DatagramSocket socket;
    private int cseq = 1;

    /** The stand-in servers with the app's user signed in and online; gives their store. */
    static Store signIn(String appUser) throws Exception {
        Store store = Servers.startIfNotRunning();
        assertNotNull("the stand-in servers run in another program", store);
        store.createAccount(appUser, "app-secret").password = "app-secret";
        PreferenceDataManager.setUserName(appUser);
        PreferenceDataManager.setUserPassword("app-secret");
        // the splash screen marks the dialer as running when the app starts
        PreferenceDataManager.setDialerRunning(true);
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
        return store;
    }

    /** Waits, while the main thread runs, until the app has registered with the switch. */
    static void awaitRegistered() throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!SIPProvider.isRegistered && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue("the app did not register with the stand-in switch", SIPProvider.isRegistered);
    }

    /** A phone with its own account, registered with the switch. */
    PeerPhone(Store store, String number) throws Exception {
        this.number = number;
        store.createAccount(number, PASSWORD).password = PASSWORD;
        socket = new DatagramSocket(0, InetAddress.getLoopbackAddress());
        socket.setSoTimeout(100);
        String callId = "register-" + number + "-" + socket.getLocalPort();
        send(request("REGISTER", number, callId, "Expires: 3600\r\n", ""));
        String challenge = header(receive("SIP/2.0 401"), "WWW-Authenticate");
        String realm = value(challenge, "realm");
        String nonce = value(challenge, "nonce");
        String uri = "sip:" + Ports.HOST;
        String response = md5(md5(number + ":" + realm + ":" + PASSWORD) + ":" + nonce + ":" + md5("REGISTER:" + uri));
        send(request("REGISTER", number, callId, "Expires: 3600\r\nAuthorization: Digest username=\"" + number
                + "\", realm=\"" + realm + "\", nonce=\"" + nonce + "\", uri=\"" + uri + "\", response=\"" + response
                + "\", algorithm=MD5\r\n", ""));
        receive("SIP/2.0 200");
    }

    /** A request from this phone to the user. */
    String request(String method, String user, String callId, String headers, String body) {
        return method + " sip:" + user + "@" + Ports.HOST + " SIP/2.0\r\n"
                + "Via: SIP/2.0/UDP 127.0.0.1:" + socket.getLocalPort() + ";branch=z9hG4bK" + callId.hashCode() + cseq + "\r\n"
                + "From: <sip:" + number + "@" + Ports.HOST + ">;tag=peer" + number + "\r\n"
                + "To: <sip:" + user + "@" + Ports.HOST + ">\r\n"
                + "Call-ID: " + callId + "\r\n"
                + "CSeq: " + cseq++ + " " + method + "\r\n"
                + headers
                + "Content-Length: " + body.length() + "\r\n\r\n" + body;
    }

    /** Answers the request with the status, in the dialog of this phone's To tag. */
    void answer(String request, String status) throws Exception {
        StringBuilder response = new StringBuilder("SIP/2.0 ").append(status).append("\r\n");
        for (String name : new String[]{"Via", "From", "To", "Call-ID", "CSeq"}) {
            response.append(name).append(": ").append(header(request, name))
                    .append("To".equals(name) ? ";tag=peer" + number : "").append("\r\n");
        }
        send(response.append("Content-Length: 0\r\n\r\n").toString());
    }

    void send(String text) throws Exception {
        byte[] bytes = text.getBytes(StandardCharsets.ISO_8859_1);
        socket.send(new DatagramPacket(bytes, bytes.length, SWITCH));
    }

    /** The next packet that reaches this phone and starts with the prefix; the app's main thread runs meanwhile. */
    String receive(String prefix) throws Exception {
        String text = poll(prefix, 10000);
        if (text == null) {
            throw new AssertionError("the phone of " + number + " got no " + prefix.trim());
        }
        return text;
    }

    /** The next packet that starts with the prefix within the time, or null. */
    String poll(String prefix, long millis) throws Exception {
        byte[] buffer = new byte[8192];
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
            try {
                socket.receive(packet);
            } catch (SocketTimeoutException e) {
                shadowOf(Looper.getMainLooper()).idle();
                continue;
            }
            String text = new String(packet.getData(), packet.getOffset(), packet.getLength(), StandardCharsets.ISO_8859_1);
            if (text.startsWith(prefix)) {
                return text;
            }
        }
        return null;
    }

    static String header(String message, String name) {
        int at = message.indexOf("\r\n" + name + ": ");
        if (at < 0) {
            return "";
        }
        at += name.length() + 4;
        return message.substring(at, message.indexOf("\r\n", at)).trim();
    }

    private static String value(String challenge, String name) {
        int start = challenge.indexOf(name + "=\"") + name.length() + 2;
        return challenge.substring(start, challenge.indexOf('"', start));
    }

    private static String md5(String text) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        return String.format("%032x", new BigInteger(1, digest));
    }

    @Override
    public void close() {
        socket.close();
    }
}
