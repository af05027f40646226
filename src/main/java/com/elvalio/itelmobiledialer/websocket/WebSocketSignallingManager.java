/*
 * Provides an abstract WebSocket signalling client, and a double-checked `getInstance` that builds
 * one process-wide instance, choosing the concrete transport on first creation only. Credentials,
 * IMEI, nonce, handler and connection state are static, so every constructor call or `getInstance`
 * call overwrites the values that all instances read. Listeners live in a set guarded by its own
 * monitor. Errors go through `reportError`, which logs and posts to the handler, then
 * `notifyWebSocketError`, which switches to ERROR and notifies. Subclasses keep unsent JSON in
 * `wsSendQueue` through `addToFailedQueue`.
 */
package com.elvalio.itelmobiledialer.websocket;

import android.os.Handler;
import android.text.TextUtils;

import com.elvalio.logger.Timber;

import java.security.MessageDigest;
import java.util.HashSet;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.TrustManager;

import org.json.JSONObject;

/**
 * WebSocket signalling client. Events are delivered on the handler passed in a constructor.
 */
public abstract class WebSocketSignallingManager {
    protected static final String TAG = "WSSignallingManager";
    public static final HashSet<String> runningGroupCalls = new HashSet<>();
    /**
     * Static, so the handler of the most recently constructed manager replaces any earlier one;
     * `reportError` posts here, and the three-argument `getInstance` requires it to be set.
     */
    protected static Handler handler;
    /**
     * Volatile static state, written from the handler thread and from socket callback threads
     * alike.
     */
    protected static volatile WebSocketConnectionState state;
    /**
     * Guards `closeEvent`, which the socket close callback sets and notifies so that a waiting
     * `disconnect` can return.
     */
    protected final Object closeEventLock = new Object();
    protected final HashSet<WebSocketChannelEvents> events = new HashSet<>();
    /**
     * Copy-on-write, so iterating the queue while flushing it does not fail when another thread
     * adds to it concurrently.
     */
    protected final CopyOnWriteArrayList<JSONObject> wsSendQueue = new CopyOnWriteArrayList<>();
    protected static String imei = "";
    protected static String number = "";
    protected static String password = "";
    /**
     * Server-issued value stored from a 401 reply and mixed into the hashed password on the next
     * login.
     */
    protected static String nonce = "";
    protected boolean closeEvent;
    protected TrustManager[] trustManagers = null;
    protected HostnameVerifier hostnameVerifier = null;
    private static WebSocketSignallingManager instance;

    /**
     * Callback interface for messages delivered on WebSocket.
     */
    public interface WebSocketChannelEvents {
        void onWebSocketMessage(JSONObject json);

        void onWebSocketClose();

        void onWebSocketError(String description, Exception e);
    }

    /**
     * WebSocket constructor.
     *
     * @param handler    handler on which events are posted.
     * @param events     WebSocket event callbacks.
     * @param number     user number.
     * @param password   user password.
     */
    public WebSocketSignallingManager(Handler handler, WebSocketChannelEvents events, String number, String password) {
        super();
        WebSocketSignallingManager.handler = handler;
        setWebSocketChannelEvents(events);
        state = WebSocketConnectionState.NEW;
        WebSocketSignallingManager.number = number;
        WebSocketSignallingManager.password = password;
    }

    /**
     * The provider, handler and events only take effect when the instance is first created; later
     * calls return the existing instance but still overwrite the static number and password. For
     * example, a first call with ANDROID_ASYNC_PROVIDER and a second with OK_HTTP_PROVIDER both
     * return the AndroidAsync instance.
     */
    public static WebSocketSignallingManager getInstance(WebSocketSignallingProvider signallingProvider, Handler handler, WebSocketChannelEvents events, String number, String password) {
        if (instance == null) {
            synchronized (WebSocketSignallingManager.class) {
                if (instance == null) {

                    if (signallingProvider == WebSocketSignallingProvider.ANDROID_ASYNC_PROVIDER) {
                        instance = new WebSocketSignallingManagerAndroidAsync(handler, events, number, password);
                    } else {
                        instance = new WebSocketSignallingManagerOKHttp(handler, events, number, password);
                    }

                }
            }
        }

        WebSocketSignallingManager.number = number;
        WebSocketSignallingManager.password = password;
        return instance;
    }


    //Use for later dialer initialization
    public static WebSocketSignallingManager getInstance(WebSocketSignallingProvider signallingProvider, java.util.logging.Handler handler, WebSocketChannelEvents events) throws Exception {

        if (instance == null) {
            synchronized (WebSocketSignallingManager.class) {
                if (instance == null) {
                    // Creation needs number, password and handler already stored by an earlier
                    // constructor or `getInstance` call; the instance is built from those static
                    // fields, and otherwise an exception is thrown.
                    if (!(TextUtils.isEmpty(number) || TextUtils.isEmpty(password) || WebSocketSignallingManager.handler == null)) {
                        if (signallingProvider == WebSocketSignallingProvider.ANDROID_ASYNC_PROVIDER) {
                            instance = new WebSocketSignallingManagerAndroidAsync(WebSocketSignallingManager.handler, events, number, password);
                        } else {
                            instance = new WebSocketSignallingManagerOKHttp(WebSocketSignallingManager.handler, events, number, password);
                        }
                    } else
                        throw new Exception("Please initialize by calling WebSocketSignallingManager.getInstance(Handler handler, WebSocketChannelEvents events, String number, String password)");
                }
            }
        }

        return instance;
    }

    /**
     * Returns the lowercase hex MD5 of the UTF-8 bytes of `str`; if getting the digest or encoding
     * fails, the digest stays empty and the result is an empty string.
     */
    public static String getMD5Digest(String str) {
        Timber.tag(TAG).a("Computing MD5 digest");
        MessageDigest md = null;
        try {
            md = MessageDigest.getInstance("MD5");
            md.update(str.getBytes("UTF-8"));
        } catch (Exception e) {
            Timber.e(e);
        }
        byte[] digest = new byte[0];
        if (md != null) {
            digest = md.digest();
        }
        StringBuilder sb = new StringBuilder();
        for (byte b : digest) {
            // Masking with 0xff makes the byte non-negative, and adding 0x100 forces three hex
            // digits so that substring(1) keeps exactly two. For example, 0x0a gives "10a" and
            // then "0a", while -1 gives 255, "1ff", then "ff".
            sb.append(Integer.toString((b & 0xff) + 0x100, 16).substring(1));
        }
        Timber.tag(TAG).a("String after MD5 Conversion: %s", sb.toString());

        return sb.toString();
    }

    public WebSocketConnectionState getState() {
        return state;
    }

    // Switch to ERROR state and notify all listeners once.
    private void notifyWebSocketError(String description, Exception e) {
        // Repeated errors notify listeners only once, until some other code moves the state away
        // from ERROR.
        if (state != WebSocketConnectionState.ERROR) {
            state = WebSocketConnectionState.ERROR;
            synchronized (events) {
                for (WebSocketChannelEvents event : events) {
                    event.onWebSocketError(description, e);
                }
            }
        }
    }

    /** Reports an error of the manager to its listeners, as reportError posts it. */
    public static void handleSendError(WebSocketSignallingManager manager, String description, Exception e) {
        // Runs on the caller's thread, unlike `reportError`, which posts to the handler.
        manager.notifyWebSocketError(description, e);
    }

    public abstract void connect(String wsUrl) throws Exception;

    public abstract void disconnect(boolean waitForComplete);

    public abstract void register(String number, String imei, String password);

    public abstract void send(JSONObject json);

    public void addToFailedQueue(JSONObject json) throws Exception {
        // Messages whose integer `type` field is 1 are dropped instead of queued; a non-integer
        // `type` makes `getInt` throw to the caller.
        if (json.has("type") && json.getInt("type") == 1) {
            return;
        }
        wsSendQueue.add(json);
    }

    public void addWebSocketChannelEvents(WebSocketChannelEvents events) {
        synchronized (this.events) {
            this.events.add(events);
        }
    }

    public String getImei() {
        return imei;
    }

    public String getUsername() {
        return number;
    }

    public void removeWebSocketChannelEvents(WebSocketChannelEvents events) {
        synchronized (this.events) {
            this.events.remove(events);
        }
    }

    public void reportError(final String errorMessage, final Exception e) {
        Timber.tag(TAG).f(e, errorMessage);
        // Posting makes listener error callbacks run on the handler thread, whichever thread
        // reported the error.
        handler.post(() -> notifyWebSocketError(errorMessage, e));
    }

    public void setHostnameVerifier(HostnameVerifier hostnameVerifier) {
        this.hostnameVerifier = hostnameVerifier;
    }

    public void setImei(String imei) {
        WebSocketSignallingManager.imei = imei;
    }

    public void setPassword(String password) {
        WebSocketSignallingManager.password = password;
    }

    public void setTrustManagers(TrustManager[] trustManagers) {
        this.trustManagers = trustManagers;
    }

    public void setUsername(String username) {
        WebSocketSignallingManager.number = username;
    }

    // Replace all registered listeners with this single WebSocketChannelEvents.
    public void setWebSocketChannelEvents(WebSocketChannelEvents events) {
        // Clearing and adding under one lock means other threads never see the set empty between
        // the two steps.
        synchronized (this.events) {
            this.events.clear();
            this.events.add(events);
        }
    }

    public enum WebSocketConnectionState {
        NEW, CONNECTING, CONNECTED, REGISTERING, REGISTERED, CLOSED, ERROR
    }


    public enum WebSocketSignallingProvider {
        OK_HTTP_PROVIDER, ANDROID_ASYNC_PROVIDER
    }

}
