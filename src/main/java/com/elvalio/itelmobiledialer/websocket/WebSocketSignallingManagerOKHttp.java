/*
 * Drives a signalling WebSocket over OkHttp. connect builds a client and opens a socket, and the
 * listener callbacks track the connection state and the shared socket field. Once the socket is
 * open, the handler thread calls register with the stored credentials. The server then sends an
 * rType 0 reply: status 200 marks the client registered and flushes queued messages, and status
 * 401 with a nonce makes the client resend its login. send writes directly only when REGISTERED
 * and otherwise passes the message to addToFailedQueue. The close and failure paths clear the
 * socket, set closeEvent under closeEventLock to wake a waiting disconnect, and notify listeners
 * on the handler.
 */
package com.elvalio.itelmobiledialer.websocket;

import android.os.Handler;
import android.text.TextUtils;


import com.elvalio.logger.Timber;

import okhttp3.internal.concurrent.TaskRunner;

import java.io.IOException;
import java.net.ProtocolException;
import java.security.SecureRandom;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.X509TrustManager;

import okhttp3.internal.ws.RealWebSocket;

import okhttp3.EventListener;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.internal.connection.RealCall;

import okio.ByteString;

import org.json.JSONObject;

/**
 * okhttp3 based implementation
 */
public class WebSocketSignallingManagerOKHttp extends WebSocketSignallingManager{
    private static final String TAG = "WSSignallingManager";

    /**
     * Static, so one socket is shared by every instance of this class; volatile because the
     * listener callbacks and the callers of send, register and disconnect read and write it from
     * different threads.
     */
    protected volatile static WebSocket webSocket;


    public WebSocketSignallingManagerOKHttp(Handler handler, WebSocketChannelEvents events, String sipTrustStorePath, String sipTrustStorePassword) {
        super(handler, events, sipTrustStorePath, sipTrustStorePassword);
    }


    @Override
    public void connect(final String wsUrl) throws Exception {
        // closeEvent is reset so that a later disconnect(true) waits for this connection's close,
        // not for one that already happened.
        state = WebSocketConnectionState.CONNECTING;
        closeEvent = false;

        try {
            // Any earlier socket is closed with normal-closure code 1000 before a new one is
            // opened; a failure here is only logged, so connecting still goes ahead.
            if(null != webSocket) {
                okhttp3.internal.ws.RealWebSocket webSocket1 = (okhttp3.internal.ws.RealWebSocket) webSocket;
                webSocket1.close(1000, "Going to create new connection. So closing this one");
                webSocket = null;
            }
        } catch (Exception e) {
            Timber.w(e);
        }


        Timber.tag(TAG).info("WSS WebSocket Going to connect to:" + wsUrl+" state: "+ state);
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(30, TimeUnit.SECONDS);
        // A read timeout of 0 disables it, so an idle socket that is waiting for server pushes is
        // not dropped.
        builder.readTimeout(0, TimeUnit.MILLISECONDS);

        if(null != trustManagers) {
            SSLContext sslContext = SSLContext.getInstance("SSL");
            sslContext.init(null, trustManagers, new SecureRandom());
            // The first trust manager must be an X509TrustManager, otherwise this cast throws and
            // the exception leaves connect.
            X509TrustManager x509TrustManager = (X509TrustManager) trustManagers[0];
            builder.sslSocketFactory(sslContext.getSocketFactory(), x509TrustManager);
        }
        if(hostnameVerifier != null) {
            // The builder drops its cached routes when the verifier changes.
            builder.hostnameVerifier(hostnameVerifier);
        }
        // Configure base client.
        OkHttpClient base = new OkHttpClient(builder);

        Request request = new Request.Builder()
                .url(wsUrl)
                .build();

        WebSocketListener listener = new WebSocketListener() {
            @Override
            public void onOpen(WebSocket webSocket1, Response response) {
                // The new socket becomes current before registering, because register and send
                // write through the static field.
                webSocket = webSocket1;
                state = WebSocketConnectionState.CONNECTED;
                Timber.tag(TAG).info("WSS WebSocket connected "+state+" ws: "+webSocket1);
                // Registration runs on the handler's thread, and only once a number has been
                // stored by an earlier register call; register itself goes ahead only in
                // CONNECTED, which was set just above.
                handler.post(() -> {
                    if (number != null) {
                        register(number, imei, password);
                    }
                });

            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                try {
                    // Reading the response body can throw IOException, in which case the fallback
                    // logs only the code; -1 marks a failure with no response at all.
                    Timber.tag(TAG).warnWithError(t, "Websocket failed with code %s and body %s", (response!=null)?response.code():-1, (response!=null)?response.body().string():"");
                } catch (IOException e) {
                    Timber.tag(TAG).warnWithError(t, "Websocket failed with code %s ", (response!=null)?response.code():-1);
                }
                // The parameter shadows the static field, hence the qualified names. A failure
                // from a socket that is no longer current, such as one replaced by a reconnect, is
                // ignored; only a null or matching current socket resets the state.
                if (WebSocketSignallingManagerOKHttp.webSocket != null && WebSocketSignallingManagerOKHttp.webSocket != webSocket) return;
                state = WebSocketConnectionState.CLOSED;
                WebSocketSignallingManagerOKHttp.webSocket = null;
                sendWebSocketClosedEvent();
            }

            @Override
            public void onMessage(WebSocket webSocket, String text) {
                try {
                    // Text that is not valid JSON ends up in the outer catch, where it is logged
                    // and reported.
                    JSONObject msg = new JSONObject(text);
                    Timber.tag(TAG).info("WSS->C: \n%s", msg.toString(4));
                    if (msg.has("rType") && msg.getInt("rType") == 0) {
                        if(msg.has("sts") && msg.getInt("sts") == 200) {
                            state = WebSocketConnectionState.REGISTERED;
                            Timber.tag(TAG).verbose("C->WSS: Sending pending messages if any");
                            // Because state is already REGISTERED, each send call here writes
                            // straight to the socket and never re-enters the queue while it is
                            // being iterated.
                            synchronized (wsSendQueue) {
                                for (JSONObject j : wsSendQueue) {
                                    // An entry without a uid, or with a uid such as "123", is
                                    // sent; an entry with an empty uid is skipped, and the clear
                                    // below drops it.
                                    if (!j.has("uid") || !TextUtils.isEmpty(j.getString("uid"))) {
                                        Timber.tag(TAG).debug("C->WSS: pending message: " + j);
                                        send(j);
                                    }
                                }
                                wsSendQueue.clear();
                            }

                        } else if(msg.has("sts") && msg.getInt("sts") == 401) {
                            if(msg.has("nonce")) {
                                // The nonce is stored so that later register calls use it. The
                                // login is resent at once with pass built from
                                // nonce+number+password, plus a timestamp.
                                nonce = msg.getString("nonce");
                                JSONObject m = new JSONObject();
                                try {
                                    m.put("type", 0);
                                    m.put("uid", number);
                                    m.put("pass", getMD5Digest(nonce + number + password));
                                    m.put("nonce", nonce);
                                    m.put("imei", imei);
                                    m.put("ts", System.currentTimeMillis());
                                    ((okhttp3.internal.ws.RealWebSocket) webSocket).send(m.toString(4));
                                    // The login goes to the log as a re-parsed copy with pass
                                    // removed, so the sent object keeps it but the log never shows
                                    // it.
                                    JSONObject logged = new JSONObject(m.toString());
                                    logged.remove("pass");
                                    Timber.tag(TAG).info("C->WSS: %s", logged.toString(4));
                                } catch (Exception e) {
                                    Timber.tag(TAG).error(e, "error sending login");
                                    reportError("WebSocket register JSON error", e);
                                }
                            }

                        } else {
                            // Any other status falls back to CONNECTED, which lets a later
                            // register call try again.
                            state = WebSocketConnectionState.CONNECTED;
                        }
                    }
                    // Messages, the rType 0 reply included, reach listeners only in CONNECTED or
                    // REGISTERED. A 401 reply leaves the state at REGISTERING, so that reply is
                    // not forwarded.
                    if(state == WebSocketConnectionState.CONNECTED || state == WebSocketConnectionState.REGISTERED) {
                        synchronized (events) {
                            for (WebSocketChannelEvents e : events) {
                                e.onWebSocketMessage(msg);


                            }
                        }
                    }
                } catch (Exception e) {
                    Timber.tag(TAG).error(e, "JSON Parsing error: payload : %s", text);
                    reportError("JSON Parsing error", e);
                }

            }

            @Override
            public void onMessage(WebSocket webSocket, ByteString bytes){
            }


            @Override
            public void onClosing(WebSocket webSocket, int code, String reason) {
                Timber.tag(TAG).debug("Websocket going to close with code %s and reason %s", code, reason);
            }

            @Override
            public void onClosed(WebSocket webSocket, int code, String reason) {
                Timber.tag(TAG).debug("Websocket Closed with code %s and reason %s", code, reason);
                // This uses the same current-socket guard as onFailure. The closed event is sent
                // before the field is cleared.
                if (WebSocketSignallingManagerOKHttp.webSocket != null && WebSocketSignallingManagerOKHttp.webSocket != webSocket) return;
                state = WebSocketConnectionState.CLOSED;
                sendWebSocketClosedEvent();
                WebSocketSignallingManagerOKHttp.webSocket = null;
            }
        };

        // The client opens the socket: the HTTP/1.1 upgrade handshake, then the listener's events.
        base.newWebSocket(request, listener);
    }


    /**
     * Setting closeEvent and notifying under closeEventLock wakes a disconnect(true) that is
     * waiting for the close. Listeners are then told on the handler's thread, and state is set to
     * CLOSED again there.
     */
    private void sendWebSocketClosedEvent() {
        Timber.tag(TAG).info("WebSocket Closed");
        synchronized (closeEventLock) {
            closeEvent = true;
            closeEventLock.notify();
        }
        handler.post(() -> {
            state = WebSocketConnectionState.CLOSED;
            synchronized (events) {
                for (WebSocketChannelEvents ev : events) {
                    ev.onWebSocketClose();
                }
            }
        });
    }

    @Override
    public void send(JSONObject msg) {
        Timber.tag(TAG).info("WSSignallingManager WS State during sending : " + state);
        try{
            // Only REGISTERED writes to the socket. If the socket is null in that state, the
            // message is logged but neither sent nor queued. Every other state, including
            // CONNECTING and REGISTERING through the default branch, hands the message to
            // addToFailedQueue.
            switch (state) {
                case REGISTERED:
                    try {
                        if(null != webSocket) {
                            ((okhttp3.internal.ws.RealWebSocket) webSocket).send(msg.toString());
                        }
                        Timber.tag(TAG).info("WSSignallingManager C->WSS: \n" + msg.toString(4));
                    } catch (Exception e) {
                        reportError("WebSocket send JSON error", e);
                    }
                    break;
                case NEW:
                case CONNECTED:
                    Timber.tag(TAG).debug("WSSignallingManager WS putting to wsSendQueue : "+ msg);
                    addToFailedQueue(msg);
                    break;
                case ERROR:
                case CLOSED:
                    Timber.tag(TAG).warn("WSSignallingManager WebSocket send() in error or closed state : " + msg);
                    addToFailedQueue(msg);
                    break;
                default:
                    addToFailedQueue(msg);
                    Timber.tag(TAG).debug("WSSignallingManager WS putting to wsSendQueue : %s", msg);
                    break;
            }
        }catch (Exception e){
            Timber.w(e);
        }
    }

    @Override
    public void disconnect(boolean waitForComplete) {
        Timber.tag(TAG).debug("Disconnect WebSocket. State: %s", state);
        // REGISTERED is demoted to CONNECTED so that the close branch below also covers a
        // registered socket.
        if (state == WebSocketConnectionState.REGISTERED) {
            state = WebSocketConnectionState.CONNECTED;
        }
        // In CONNECTING, REGISTERING or CLOSED, nothing is closed and the socket field is left as
        // it is.
        if (webSocket != null && (state == WebSocketConnectionState.CONNECTED || state == WebSocketConnectionState.ERROR)) {
            okhttp3.internal.ws.RealWebSocket realWebSocket = (okhttp3.internal.ws.RealWebSocket) webSocket;
            realWebSocket.close(1000, "Closing from disconnect method.. :)");
            state = WebSocketConnectionState.CLOSED;

            // The wait lasts at most about one second, because the loop breaks after the first
            // wait returns, whether it was notified or timed out; only an interrupt makes it wait
            // again.
            if (waitForComplete) {
                synchronized (closeEventLock) {
                    while (!closeEvent) {
                        try {
                            closeEventLock.wait(1000);
                            break;
                        } catch (InterruptedException e) {
                            Timber.tag(TAG).error(e, "Wait error: ");
                        }
                    }
                }
            }
            // With the field cleared, the socket's later onClosed passes its guard and still sends
            // the close event.
            webSocket = null;
        }
        Timber.tag(TAG).debug("Disconnecting WebSocket done.");
    }

    @Override
    public void register(final String number, final String imei, final String password) {
        // Registration starts only from CONNECTED. Moving to REGISTERING makes repeat calls no-ops
        // until the server's reply sets the state again.
        if (state != WebSocketConnectionState.CONNECTED) {
            Timber.tag(TAG).debug("WebSocket register() in state %s", state);
            return;
        } else {
            state = WebSocketConnectionState.REGISTERING;
        }
        // The credentials are kept so that onOpen of a later connection can register again and the
        // 401 path can rebuild the login.
        this.number = number;
        this.imei = imei;
        this.password = password;

        Timber.tag(TAG).info("Registering WebSocket for number %s", number);
        JSONObject msg = new JSONObject();
        try {
            msg.put("type", 0);
            msg.put("uid", number);
            // The nonce is the one kept from the latest 401 reply, if any; unlike the 401 resend,
            // this message has no ts field.
            msg.put("pass", getMD5Digest(nonce + number + password));
            msg.put("nonce", nonce);
            msg.put("imei", imei);
            // With no current socket nothing is sent, and the state stays REGISTERING.
            if(null != webSocket) {
                ((okhttp3.internal.ws.RealWebSocket) webSocket).send(msg.toString(4));
            }
            JSONObject logged = new JSONObject(msg.toString());
            logged.remove("pass");
            Timber.tag(TAG).info("C->WSS: %s", logged.toString(4));
        } catch (Exception e) {
            Timber.tag(TAG).error(e, "error sending login");
            reportError("WebSocket register JSON error", e);
        }
    }
}
