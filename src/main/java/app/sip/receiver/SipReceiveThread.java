package app.sip.receiver;

import com.elvalio.itelmobiledialer.signalling.SIPProvider;
import com.elvalio.itelmobiledialer.signalling.sipUtil.ByteArray;
import com.elvalio.logger.Timber;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.SocketTimeoutException;

/**
 * Receives the switch's packets on the socket that the signalling SocketManager sends from and
 * hands each to the provider. While paused (or without a socket) it waits on pauseLock; the
 * manager gives it a new socket with changeSocket and wakes it after each send.
 */
public final class SipReceiveThread extends Thread {
    private static final int RECEIVE_TIMEOUT_MS = 5000;

    public final SIPProvider sipProvider;
    /** Who else is told of received packets; none here. */
    public final Object observer;
    public final Object pauseLock = new Object();
    public volatile DatagramSocket socket;
    /** The index of the manager's socket that this thread reads. */
    public volatile int socketId = -1;
    public volatile boolean paused = true;
    /** Set when a packet arrived since the manager's last send. */
    public volatile boolean dataReceived;
    public volatile boolean running = true;

    public SipReceiveThread(SIPProvider sipProvider, String name, Object observer, boolean daemon) {
        super(name);
        this.sipProvider = sipProvider;
        this.observer = observer;
        setDaemon(daemon);
    }

    /** Reads from this socket from now on; the old one is left to the manager. */
    public void changeSocket(DatagramSocket newSocket, int newSocketId) {
        synchronized (pauseLock) {
            socket = newSocket;
            socketId = newSocketId;
            paused = false;
            pauseLock.notify();
        }
    }

    @Override
    public void run() {
        byte[] buffer = new byte[8192];
        while (running) {
            DatagramSocket current = socket;
            if (paused || current == null || current.isClosed()) {
                synchronized (pauseLock) {
                    try {
                        pauseLock.wait(RECEIVE_TIMEOUT_MS);
                    } catch (InterruptedException e) {
                        return;
                    }
                }
                continue;
            }
            try {
                current.setSoTimeout(RECEIVE_TIMEOUT_MS);
                DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                current.receive(packet);
                dataReceived = true;
                sipProvider.handleIncoming(new ByteArray(packet.getData(), packet.getOffset(), packet.getLength()));
            } catch (SocketTimeoutException e) {
                // nothing arrived: read again
            } catch (Exception e) {
                if (socket == current) {
                    Timber.w(e, "%s: receive failed", getName());
                    paused = true;
                }
            }
        }
    }
}
