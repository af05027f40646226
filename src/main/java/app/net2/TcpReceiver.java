package app.net2;

import com.elvalio.itelmobiledialer.signalling.sipUtil.ByteArray;
import com.elvalio.logger.Timber;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * One TCP connection of a TcpSocketManager to the media relay. It connects when started, then
 * reads what the relay sends and hands each message to the manager's listener, with the remote
 * host it was made for. With hasPrefix (social bypass) every message in either direction is
 * framed by a 2-byte big-endian length; without it each write is one message and each read is
 * handed on as it comes. After packetLimit sent messages the connection retires (shutdown), so the
 * manager replaces it.
 */
public final class TcpReceiver extends Thread {
    private static final int CONNECT_TIMEOUT_MS = 10000;

    public final TcpSocketManager manager;
    public final InetSocketAddress address;
    public final String protocolName;
    public final ByteArray sendBuffer;
    public final int packetLimit;
    public final String remoteHost;
    public volatile boolean running;
    public volatile boolean shutdown;
    public volatile boolean hasPrefix;
    private volatile Socket socket;
    private volatile OutputStream output;
    private int sentCount;

    public TcpReceiver(TcpSocketManager manager, InetSocketAddress address, String protocolName,
                       ByteArray sendBuffer, int packetLimit, String remoteHost) {
        super("TCPReceiver_" + protocolName);
        this.manager = manager;
        this.address = address;
        this.protocolName = protocolName;
        this.sendBuffer = sendBuffer;
        this.packetLimit = packetLimit;
        this.remoteHost = remoteHost;
        // counted as running until it fails, so the manager does not retire it while it connects
        this.running = true;
    }

    /** Sends one message; false when the connection is not up or has retired. */
    public synchronized boolean send(int offset, int length, byte[] bytes) throws IOException {
        OutputStream out = output;
        if (out == null || shutdown) {
            return false;
        }
        if (hasPrefix) {
            out.write(length >> 8 & 0xff);
            out.write(length & 0xff);
        }
        out.write(bytes, offset, length);
        out.flush();
        if (++sentCount >= packetLimit) {
            shutdown = true;
        }
        return true;
    }

    public void close() {
        shutdown = true;
        running = false;
        Socket s = socket;
        if (s != null) {
            try {
                s.close();
            } catch (IOException e) {
                Timber.w(e);
            }
        }
    }

    @Override
    public void run() {
        try {
            InetSocketAddress target = address.isUnresolved()
                    ? new InetSocketAddress(address.getHostString(), address.getPort()) : address;
            Socket s = new Socket();
            s.connect(target, CONNECT_TIMEOUT_MS);
            socket = s;
            output = s.getOutputStream();
            InputStream in = s.getInputStream();
            byte[] buffer = new byte[65536];
            while (!shutdown) {
                int length;
                if (hasPrefix) {
                    int high = in.read();
                    int low = in.read();
                    if (high < 0 || low < 0) {
                        break;
                    }
                    length = high << 8 | low;
                    int read = 0;
                    while (read < length) {
                        int n = in.read(buffer, read, length - read);
                        if (n < 0) {
                            throw new IOException("connection closed inside a message");
                        }
                        read += n;
                    }
                } else {
                    length = in.read(buffer);
                    if (length < 0) {
                        break;
                    }
                }
                ByteArray message = new ByteArray(length);
                message.append(buffer, 0, length);
                manager.listener.onMessage(message, remoteHost);
            }
        } catch (IOException e) {
            if (!shutdown) {
                Timber.w(e, "%s to %s failed", getName(), address);
            }
        } finally {
            running = false;
            close();
        }
    }
}
