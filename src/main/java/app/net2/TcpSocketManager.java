/*
 * Runs as a thread that keeps a pool of TcpReceiver connections to one server address and sends
 * outgoing bytes through them. Every two seconds the loop moves receivers that are shut down or no
 * longer running into idleConnections, closing the oldest once more than four would be idle. It
 * then starts new receivers until the active count reaches a target read from SIPProvider's media
 * provisioning. dispatch and shutdown use the same list, and every access to either list is
 * synchronized on activeConnections.
 */
package app.net2;

import com.elvalio.itelmobiledialer.protocol.ProtocolInfo;
import com.elvalio.itelmobiledialer.signalling.SIPProvider;
import com.elvalio.itelmobiledialer.signalling.sipUtil.ByteArray;
import com.elvalio.logger.Timber;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Iterator;

public final class TcpSocketManager extends Thread {
    public static int instanceCount = 0;
    public final TcpListener listener;
    public final ProtocolInfo protocolInfo;
    public final ArrayList activeConnections = new ArrayList<>();
    public final ArrayList idleConnections = new ArrayList<>();
    public final String remoteHost;
    public final ByteArray sendBuffer;
    public InetSocketAddress serverAddress;
    public boolean running;
    public boolean bypassEnabled;

    public TcpSocketManager(TcpListener aListener, ProtocolInfo protocolInfo, String remoteHost, ByteArray buffer, int i) {
        // The thread name is TCPSocketManager_, then the protocol name, an underscore, and a
        // counter shared by all instances.
        super((new StringBuilder("TCPSocketManager_")).append(protocolInfo.getProtocolName()).append("_").append(getInstanceCount()).toString());
        serverAddress = null;
        listener = aListener;
        this.protocolInfo = protocolInfo;
        // Only the first entry of the protocol's address list is used, combined with i; an empty
        // list throws here.
        serverAddress = ProtocolInfo.getSocketAddress((String) protocolInfo.getAddressList().get(0), i);
        this.remoteHost = remoteHost;
        sendBuffer = buffer;
        bypassEnabled = false;
    }

    private static synchronized int getInstanceCount() {
        // Returns the value from before the increment, so the first instance gets 0; being static
        // and synchronized keeps concurrent constructors from getting the same number.
        int count = instanceCount++;
        return count;
    }

    public final boolean isRunning() {
        return running;
    }

    public final boolean dispatch(ByteArray byteArray) throws IOException, InterruptedException {
        byte[] bytes = byteArray.arr;
        int offset = byteArray.offset;
        int length = byteArray.length;
        boolean receiverSent = false;
        // Receivers are tried in list order, and the first one that accepts ends the search; if
        // none accepts, or none is active, the result is false. Holding the lock keeps run from
        // changing the list during a send.
        synchronized (activeConnections) {
            for (Object activeConnection : activeConnections) {
                TcpReceiver tcpReceiver = (TcpReceiver) activeConnection;
                if (tcpReceiver.send(offset, length, bytes)) {
                    receiverSent = true;
                    break;
                }
            }
        }
        return receiverSent;
    }

    public final void shutdown() {
        Timber.i("Shutting down TCP Socket manager: %s", getName());
        // Clearing running ends run's loop at its next check, which can come up to one two-second
        // sleep later.
        running = false;
        try {
            synchronized (activeConnections) {
                Iterator iterator = activeConnections.iterator();
                while (iterator.hasNext()) {
                    TcpReceiver conn = (TcpReceiver) iterator.next();
                    conn.close();
                }
                activeConnections.clear();
            }
        } catch (Exception exception) {
            Timber.e(exception);
        }
    }

    @Override
    public final void run() {
        running = true;
        ArrayList<TcpReceiver> closeableSockets = new ArrayList<>();
        while (running) {
            try {
                listener.getClass();
                // Blocks on this object's monitor until another thread calls notify on it; an
                // interrupt is swallowed and the pass continues.
                if (serverAddress == null) {
                    try {
                        Timber.i("Server address is null. Going to wait");
                        synchronized (this) {
                            wait();
                        }
                    } catch (Exception exception1) {
                    }
                }

                closeableSockets.clear();

                synchronized (activeConnections) {
                    for (Object o : activeConnections) {
                        TcpReceiver socket = (TcpReceiver) o;
                        if (socket.shutdown || !socket.running) {
                            closeableSockets.add(socket);
                        }
                    }
                }

                synchronized (activeConnections) {
                    for (Object closeableSocket : closeableSockets) {
                        TcpReceiver socketToClose = (TcpReceiver) closeableSocket;
                        activeConnections.remove(socketToClose);

                        // Idle receivers are capped at four: with four already idle, the oldest at
                        // index 0 is closed and dropped before the new one is added.
                        while (idleConnections.size() >= 4) {
                            TcpReceiver socketToIdle = (TcpReceiver) idleConnections.get(0);
                            idleConnections.remove(0);
                            socketToIdle.close();
                        }
                        idleConnections.add(socketToClose);
                    }
                }

                // Target count is 1 with social bypass off; with it on, it is the configured
                // socket count, or 2 when that count is 0 or less. For example, bypass on with a
                // count of 5 gives 5.
                int currentCount = SIPProvider.getInstance().provisioningInfoMedia.getEnableSocialBypass() == 1
                        ? SIPProvider.getInstance().provisioningInfoMedia.getSocialMediaSocketCount() > 0
                        ? SIPProvider.getInstance().provisioningInfoMedia.getSocialMediaSocketCount() : 2
                        : 1;
                synchronized (activeConnections) {
                    while (activeConnections.size() < currentCount) {
                        TcpReceiver freshSocket;
                        if (SIPProvider.getInstance().provisioningInfoMedia.getEnableSocialBypass() == 1) {
                            freshSocket = new TcpReceiver(this, serverAddress, protocolInfo.getProtocolName(), sendBuffer, SIPProvider.getInstance().provisioningInfoMedia.getSocialPacketSendingLimit(), remoteHost);
                        } else {
                            freshSocket = new TcpReceiver(this, serverAddress, protocolInfo.getProtocolName(), sendBuffer, Integer.MAX_VALUE, remoteHost);
                        }
                        // The prefix flag is set before start, so the receiver's thread has it
                        // from the outset.
                        freshSocket.hasPrefix = bypassEnabled;
                        freshSocket.start();
                        activeConnections.add(freshSocket);
                    }
                }
                Thread.sleep(2000);
            } catch (Exception exception) {
                // Any exception, including an interrupt during the sleep, is logged only when
                // logging is on, and the loop continues for as long as running is true.
                if (SIPProvider.logEnabled) Timber.e(exception);
            }
        }
    }
}
