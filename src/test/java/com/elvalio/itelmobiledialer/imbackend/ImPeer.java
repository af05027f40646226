package com.elvalio.itelmobiledialer.imbackend;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.math.BigInteger;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.WebSocket;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.concurrent.CompletionStage;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

import org.json.JSONObject;

/**
 * The other user of a chat test: a second phone on the IM stand-in, speaking the frames that the app speaks
 * (sign-in with the nonce and digest, then JSON frames), over the JDK's own websocket client.
 */
public final class ImPeer implements WebSocket.Listener {

    public final String number;
    private final LinkedBlockingQueue<JSONObject> received = new LinkedBlockingQueue<>();
    private final StringBuilder partial = new StringBuilder();
    private WebSocket socket;

    public ImPeer(String number) {
        this.number = number;
    }

    /** Connects to the stand-in and signs in with the password of the number's account. */
    public ImPeer signIn(String url, String password) throws Exception {
        socket = HttpClient.newHttpClient().newWebSocketBuilder().buildAsync(URI.create(url), this).get(10, TimeUnit.SECONDS);
        send(new JSONObject().put("type", 0).put("uid", number).put("nonce", "").put("pass", ""));
        String nonce = next(f -> f.optInt("rType", -1) == 0).getString("nonce");
        String digest = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5")
                .digest((nonce + number + password).getBytes(StandardCharsets.UTF_8))));
        send(new JSONObject().put("type", 0).put("uid", number).put("nonce", nonce).put("pass", digest));
        assertEquals(200, next(f -> f.optInt("rType", -1) == 0).getInt("sts"));
        return this;
    }

    public void send(JSONObject frame) throws Exception {
        socket.sendText(frame.toString(), true).get(10, TimeUnit.SECONDS);
    }

    /** The next frame received that matches; others are passed over. The app's main looper runs meanwhile. */
    public JSONObject next(Predicate<JSONObject> wanted) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            JSONObject frame = received.poll(100, TimeUnit.MILLISECONDS);
            if (frame != null && wanted.test(frame)) {
                return frame;
            }
        }
        throw new AssertionError(number + " did not receive the frame waited for");
    }

    public void close() {
        if (socket != null) {
            socket.sendClose(WebSocket.NORMAL_CLOSURE, "done");
        }
    }

    @Override
    public CompletionStage<?> onText(WebSocket webSocket, CharSequence data, boolean last) {
        partial.append(data);
        if (last) {
            try {
                received.add(new JSONObject(partial.toString()));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            partial.setLength(0);
        }
        webSocket.request(1);
        return null;
    }
}
