package com.elvalio.itelmobiledialer.websocket;

import com.elvalio.itelmobiledialer.imbackend.WebSocketManager;
import com.elvalio.itelmobiledialer.websocket.WebSocketSignallingManager.WebSocketConnectionState;

/**
 * The IM client's close as its socket reports it. The client keeps one socket's state in statics, and a closed
 * socket's report (onClosed, on the socket's own thread) sets that state CLOSED whichever socket is open by then;
 * the app's disconnect waits for it at most 1 s, a service's shutdown not at all.
 */
public final class SocketClose {

    private SocketClose() {
    }

    /** Waits until a socket that the client closed has reported its close (at most 15 s). */
    public static void await(WebSocketManager manager) {
        WebSocketSignallingManager client;
        try {
            client = manager.getWsCallManager();
        } catch (RuntimeException notInitialized) {
            return;
        }
        long end = System.currentTimeMillis() + 15000;
        synchronized (client.closeEventLock) {
            while (client.getState() == WebSocketConnectionState.CLOSED && !client.closeEvent
                    && System.currentTimeMillis() < end) {
                try {
                    client.closeEventLock.wait(50);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    return;
                }
            }
        }
    }
}
