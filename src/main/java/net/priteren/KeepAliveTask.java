/*
 * Sends a pending request for one session as a UDP datagram to the SIP provider's server address,
 * then removes the session's entries from SessionRegistry.threads and
 * PacketDispatcher.pendingSessions. PacketDispatcher interrupts the thread stored under the
 * matching key when a reply arrives. If this task runs on that thread, the interrupt breaks the
 * sleep and ends the loop early. Cleanup runs however the loop ends.
 */
package net.priteren;

import app.util3.E2eTransport;

import com.elvalio.logger.Timber;

import java.net.DatagramPacket;
import java.util.HashMap;

/**
 * Resends a pending request up to three times, five seconds apart, then drops the session
 * from the registries. Mode 0 uses the sip id, any other mode uses the token.
 */
public final class KeepAliveTask implements Runnable {
    /**
     * 0 selects sip id requests; any other value selects token requests.
     */
    public final int mode;
    public final PendingSession session;

    public KeepAliveTask(PendingSession session, int mode) {
        this.mode = mode;
        this.session = session;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0: {
                boolean keepRunning = true;
                int attempt = 0;
                // Each round sleeps first, so sends go out about 5, 10 and 15 seconds after start.
                while (attempt < 3 && keepRunning) {
                    try {
                        // An interrupt throws InterruptedException here. In this mode that, or any
                        // other failure, stops the retries.
                        Thread.sleep(5000L);
                        PendingSession s = session;
                        // The builder writes into the buffer and returns the number of bytes used,
                        // which becomes the datagram length.
                        byte[] sendBuffer = new byte[1000];
                        int packetLen = E2eTransport.buildSipIdRequest(s.sipId, sendBuffer);
                        DatagramPacket packet = new DatagramPacket(sendBuffer, packetLen);
                        packet.setSocketAddress(E2eTransport.sipProvider.serverAddress);
                        E2eTransport.sipProvider.sendPacket(packet);
                    } catch (Exception e) {
                        Timber.e(e);
                        keepRunning = false;
                    }
                    attempt++;
                }
                // Cleanup is keyed by sipId. The containsKey checks make it a no-op when the
                // dispatcher already removed the entries.
                if (SessionRegistry.threads.containsKey(session.sipId)) {
                    SessionRegistry.threads.remove(session.sipId);
                }
                String targetSipId = session.sipId;
                if (PacketDispatcher.pendingSessions.containsKey(targetSipId)) {
                    PacketDispatcher.pendingSessions.remove(targetSipId);
                }
                return;
            }
            default: {
                boolean keepRunning;
                int attempt;
                keepRunning = true;
                attempt = 0;
                while (attempt < 3 && keepRunning) {
                    try {
                        Thread.sleep(5000L);
                        PendingSession s = session;
                        byte[] sendBuffer = new byte[1000];
                        int packetLen = E2eTransport.buildTokenRequest(s.token, sendBuffer);
                        DatagramPacket packet = new DatagramPacket(sendBuffer, packetLen);
                        packet.setSocketAddress(E2eTransport.sipProvider.serverAddress);
                        E2eTransport.sipProvider.sendPacket(packet);
                    } catch (InterruptedException e) {
                        Timber.e(e);
                        keepRunning = false;
                    } catch (Exception e) {
                        Timber.e(e);
                    }
                    attempt++;
                }
                if (SessionRegistry.threads.containsKey(session.token)) {
                    SessionRegistry.threads.remove(session.token);
                }
                String targetToken = session.token;
                if (PacketDispatcher.pendingSessions.containsKey(targetToken)) {
                    PacketDispatcher.pendingSessions.remove(targetToken);
                }
                return;
            }
        }
    }
}
