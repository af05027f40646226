/*
 * Implements the signalling client over the AndroidAsync `AsyncHttpClient`. `connect` issues the
 * upgrade request, and `onConnected` installs the frame and close callbacks, then posts a
 * registration with the stored credentials. Each incoming text frame is posted to the handler and
 * parsed in `handleIncomingMessage`, which drives the login handshake. A 401 reply with a nonce
 * triggers a re-sent hashed login, and a 200 reply sets REGISTERED and flushes the queue; messages
 * reach listeners only in CONNECTED or REGISTERED. `send` writes only when REGISTERED and queues
 * otherwise. On close, the callback signals `closeEventLock` for `disconnect` and posts
 * `notifyClosed`.
 */
package com.elvalio.itelmobiledialer.websocket;

import android.net.Uri;
import android.os.Handler;

import com.koushikdutta.async.http.AsyncHttpClient;
import com.koushikdutta.async.http.AsyncHttpRequest;
import com.koushikdutta.async.http.WebSocket;
import com.elvalio.logger.Timber;

import java.security.SecureRandom;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

import org.json.JSONObject;

public class WebSocketSignallingManagerAndroidAsync extends WebSocketSignallingManager {
    /**
     * Static and volatile, so one socket is shared by all instances: `onConnected` sets it,
     * `connect` closes the old one, and `disconnect` clears it.
     */
    private static volatile WebSocket webSocket;

    public WebSocketSignallingManagerAndroidAsync(Handler handler, WebSocketChannelEvents events, String number, String password) {
        super(handler, events, number, password);
    }

    /**
     * Runs on the handler thread via `postMessage`. Only replies whose `rType` is 0 affect the
     * handshake; every other message just passes the state check below.
     */
    private void handleIncomingMessage(String payload, final WebSocket ws) {
        try {
            JSONObject jsonObject = new JSONObject(payload);
            Timber.tag(TAG).h("WSS->C: %s", jsonObject.toString(4));

            if (jsonObject.has("rType") && jsonObject.getInt("rType") == 0) {
                // Status 200 means the login was accepted. Queued messages are flushed in
                // insertion order, and because the state is now REGISTERED, `send` writes each one
                // directly instead of re-queueing it.
                if (jsonObject.has("sts") && jsonObject.getInt("sts") == 200) {
                    state = WebSocketConnectionState.REGISTERED;
                    Timber.tag(TAG).a("C->WSS: Sending pending messages if any");
                    synchronized (wsSendQueue) {
                        for (JSONObject jsonObject1 : wsSendQueue) {
                            if (jsonObject1.has("uid")) {
                                String time = jsonObject1.getString("uid");
                                // Queued messages carrying an empty `uid` are not sent, and the
                                // clear below discards them too.
                                if (time.length() == 0 || time.isEmpty())
                                    continue;
                            }

                            Timber.tag(TAG).s("C->WSS: pending message: " + jsonObject1.toString());
                            send(jsonObject1);
                        }
                        wsSendQueue.clear();
                    }
                } else if (jsonObject.has("sts") && jsonObject.getInt("sts") == 401) {
                    // A 401 reply without a nonce changes nothing. With a nonce, the login is
                    // re-sent with pass = MD5(nonce + number + password); for nonce "n1", number
                    // "100" and password "pw", the digest is taken over "n1100pw".
                    if (jsonObject.has("nonce")) {
                        nonce = jsonObject.getString("nonce");
                        JSONObject jsonObject1 = new JSONObject();
                        try {
                            jsonObject1.put("type", 0);
                            jsonObject1.put("uid", number);
                            jsonObject1.put("pass", getMD5Digest(nonce + number + password));
                            jsonObject1.put("nonce", nonce);
                            jsonObject1.put("imei", imei);
                            final String message = jsonObject1.toString(4);
                            ws.send(message);
                            Timber.tag(TAG).h("C->WSS: %s", jsonObject1.toString(4));
                        } catch (Exception e) {
                            Timber.tag(TAG).f(e, "error sending login");

                            reportError("WebSocket register JSON error", e);
                        }

                    }
                } else {
                    // Any other status on an `rType` 0 reply drops the state back to CONNECTED, so
                    // the message below is still forwarded.
                    state = WebSocketConnectionState.CONNECTED;
                }
            }

            // While REGISTERING, CONNECTING, CLOSED or ERROR, incoming messages are parsed but not
            // passed to listeners; the 200 reply itself is forwarded because the state was just
            // set to REGISTERED.
            if (state == WebSocketConnectionState.CONNECTED || state == WebSocketConnectionState.REGISTERED) {
                synchronized (events) {
                    for (WebSocketChannelEvents event : events) {
                        event.onWebSocketMessage(jsonObject);
                    }
                }
            }
        } catch (Exception e) {
            // Covers bad JSON, missing fields and exceptions thrown by listeners; the error is
            // logged here and reaches listeners later through the posted `reportError`.
            Timber.tag(TAG).f(e, "JSON Parsing error: payload : %s", payload);
            reportError("JSON Parsing error", e);
        }
    }


    /** Handles a text frame that the socket received, as postMessage posts it. */
    public static void handleWebSocket(WebSocket ws, WebSocketSignallingManagerAndroidAsync manager, String payload) {
        manager.handleIncomingMessage(payload, ws);
    }

    private void postMessage(final WebSocket ws, final String payload) {
        // The string callback fires on the library's thread, so posting moves parsing and listener
        // calls onto the handler thread.
        handler.post(() -> handleIncomingMessage(payload, ws));
    }

    private void notifyClosed() {
        // A close notifies listeners only when the state is not already CLOSED. `disconnect` sets
        // CLOSED itself, so a locally requested close does not call `onWebSocketClose`.
        if (state != WebSocketConnectionState.CLOSED) {
            state = WebSocketConnectionState.CLOSED;
            synchronized (events) {
                for (WebSocketChannelEvents event : events) {
                    event.onWebSocketClose();
                }
            }
        }
    }

    private void onSocketClosed(Exception ex) {
        Timber.tag(TAG).h("WebSocket Closed");
        // Setting the flag under the lock and notifying wakes a `disconnect(true)` that is waiting
        // for this close.
        synchronized (closeEventLock) {
            closeEvent = true;
            closeEventLock.notify();
        }

        // Notify listeners on the handler thread
        handler.post(this::notifyClosed);
    }

    private void registerStoredCredentials() {
        // `register` returns early unless the state is CONNECTED, so this only sends a login right
        // after a successful connection.
        if (WebSocketSignallingManager.number != null) {
            register(WebSocketSignallingManager.number, WebSocketSignallingManager.imei, WebSocketSignallingManager.password);
        }
    }

    private void onConnected(Exception ex, WebSocket ws) {
        // A null `ws` means the upgrade failed: the state becomes CLOSED without any listener
        // callback.
        if (ex != null)
            Timber.tag(TAG).e(ex);
        if (ws != null) {
            state = WebSocketConnectionState.CONNECTED;
            Timber.tag(TAG).h("WSS WebSocket connected " + state + " ws: " + ws + " ex: " + ex);
            webSocket = ws;
            webSocket.setStringCallback(message -> postMessage(ws, message));
            webSocket.setClosedCallback(this::onSocketClosed);
            // Posted so that registration runs on the handler thread, after both callbacks are
            // installed.
            handler.post(this::registerStoredCredentials);
        } else {
            state = WebSocketConnectionState.CLOSED;
            Timber.tag(TAG).f(ex, "WS is null. Could not set callbacks");
        }
    }

    @Override
    public void connect(String wsUrl) throws Exception {
        // Resetting the flag makes a later `disconnect(true)` wait for this connection's close,
        // not an earlier one.
        state = WebSocketConnectionState.CONNECTING;
        closeEvent = false;

        // The shared client on the default server, made on first use.
        AsyncHttpClient asyncHttpClient = AsyncHttpClient.getDefaultInstance();
        // The SSL context and hostname verifier are set on the shared default client, so they also
        // apply to its other users.
        if (trustManagers != null) {
            SSLContext ctx = SSLContext.getInstance("SSL");
            TrustManager[] trustAll = trustManagers;
            SecureRandom secureRandom = new SecureRandom();
            ctx.init(null, trustAll, secureRandom);
            SSLContext sslContext = (ctx);
            asyncHttpClient.getSSLSocketMiddleware().setSSLContext(sslContext);
        }
        if (hostnameVerifier != null) {
            asyncHttpClient.getSSLSocketMiddleware().setHostnameVerifier(hostnameVerifier);
        }
        try {
            if (webSocket != null) {
                // The old socket's close callback is replaced with a no-op before closing, so its
                // late close cannot set CLOSED or notify listeners during the new connection.
                webSocket.setClosedCallback(e -> { });
                webSocket.close();
            }
        } catch (Exception e) {
            Timber.e(e);
        }
        Timber.tag(TAG).h("WSS WebSocket Going to connect to:" + wsUrl + " state: " + state);
        AsyncHttpRequest request = new AsyncHttpRequest(Uri.parse(wsUrl.replace("ws://", "http://").replace("wss://", "https://")), "GET", null);
        request.setTimeout(1000 * 10);

        try {
            // Returns immediately; the outcome arrives later in `onConnected` on a library thread.
            asyncHttpClient.websocket(request, (String) null, (ex, ws) -> onConnected(ex, ws));
        } catch (AssertionError e) {
            Timber.tag(TAG).e(e);
        }
    }

    @Override
    public void disconnect(boolean waitForComplete) {
        Timber.tag(TAG).s("Disconnect WebSocket. State: %s", state);
        // REGISTERED is treated as CONNECTED so a registered socket is closed too; CONNECTING,
        // REGISTERING, NEW or CLOSED sockets are left as they are.
        if (state == WebSocketConnectionState.REGISTERED) {
            state = WebSocketConnectionState.CONNECTED;
        }

        if (webSocket != null && (state == WebSocketConnectionState.CONNECTED || state == WebSocketConnectionState.ERROR)) {
            webSocket.close();
            state = WebSocketConnectionState.CLOSED;
            // With `waitForComplete`, the caller blocks once for up to 1000 ms and then leaves the
            // loop; an interrupt is logged and the wait repeats.
            if (waitForComplete) {
                synchronized (closeEventLock) {
                    while (!closeEvent) {
                        try {
                            closeEventLock.wait(1000);
                            break;
                        } catch (InterruptedException e) {

                            Timber.tag(TAG).f(e, "Wait error: ");
                        }
                    }
                }
            }
            webSocket = null;
        }
        Timber.tag(TAG).s("Disconnecting WebSocket done.");
    }

    @Override
    public void register(String number, String imei, String password) {
        // Only a CONNECTED socket can register. The credentials are stored statically for later
        // reconnects, and the hash uses the nonce from the most recent 401 reply.
        if (state != WebSocketConnectionState.CONNECTED) {
            Timber.tag(TAG).s("WebSocket register() in state %s", state);
            return;
        }
        state = WebSocketConnectionState.REGISTERING;
        WebSocketSignallingManager.number = number;
        WebSocketSignallingManager.imei = imei;
        WebSocketSignallingManager.password = password;

        Timber.tag(TAG).h("Registering WebSocket for number %s", number);

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", 0);
            jsonObject.put("uid", number);
            jsonObject.put("pass", getMD5Digest(nonce + number + password));
            jsonObject.put("nonce", nonce);
            jsonObject.put("imei", imei);

            if (webSocket != null) {
                final String message = jsonObject.toString(4);
                webSocket.send(message);
            }
            Timber.tag(TAG).h("C->WSS: %s", jsonObject.toString(4));
        } catch (Exception e) {
            Timber.tag(TAG).f(e, "error sending login");

            reportError("WebSocket register JSON error", e);
        }
    }

    @Override
    public void send(JSONObject json) {
        Timber.tag(TAG).h("WSSignallingManager WS State during sending : " + state);
        try {
            // NEW, CONNECTED, ERROR and CLOSED queue the message, as does the default case
            // (CONNECTING, REGISTERING); only REGISTERED writes it, as compact JSON. Exceptions
            // from `addToFailedQueue` are caught and logged below.
            switch (state) {
                case NEW:
                case CONNECTED:
                    // Store outgoing messages and send them after websocket client
                    // is registered.
                    Timber.tag(TAG).s("WSSignallingManager WS putting to wsSendQueue : " + json);
                    addToFailedQueue(json);

                    return;
                case ERROR:
                case CLOSED:
                    Timber.tag(TAG).d("WSSignallingManager WebSocket send() in error or closed state : " + json);
                    addToFailedQueue(json);
                    return;
                case REGISTERED:
                    try {
                        if (webSocket != null) {
                            final String message = json.toString();
                            webSocket.send(message);
                        }
                        Timber.tag(TAG).h("WSSignallingManager C->WSS: " + json.toString(4));
                    } catch (Exception e) {
                        reportError("WebSocket send JSON error", e);
                    }

                    return;

                default:
                    addToFailedQueue(json);
                    Timber.tag(TAG).s("WSSignallingManager WS putting to wsSendQueue : %s", json);
            }
        } catch (Exception e) {
            Timber.w(e);
        }
    }

    /**
     * Runs the stored-credential registration on the caller's thread, not through the handler.
     */
    static void runRegisterTask(WebSocketSignallingManagerAndroidAsync manager) {
        manager.registerStoredCredentials();
    }

    /**
     * Runs the close notification on the caller's thread, with the same once-only guard as the
     * posted version.
     */
    static void runClosedEventTask(WebSocketSignallingManagerAndroidAsync manager) {
        manager.notifyClosed();
    }

    /**
     * Runs the whole close path, so it also wakes any waiting `disconnect` and posts
     * `notifyClosed`.
     */
    static void handleCallbackException(WebSocketSignallingManagerAndroidAsync manager, Exception ex) {
        manager.onSocketClosed(ex);
    }
}
