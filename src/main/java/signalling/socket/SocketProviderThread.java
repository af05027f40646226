package signalling.socket;

import com.elvalio.logger.Timber;

import java.net.DatagramSocket;

/**
 * Supplies the SocketManager with a fresh UDP socket whenever it is woken (the socket in use is
 * gone, or the manager rotates after its packet limit). While the manager is paused a wake-up is
 * only noted (pending) and served when the manager resumes.
 */
public final class SocketProviderThread extends Thread {
    public final SocketManager manager;
    /** True while waiting for a wake-up. */
    public volatile boolean idle;
    /** A wake-up that came while the manager was paused. */
    public volatile boolean pending;
    /** Sockets made since the manager last resumed. */
    public volatile int socketCount;
    private boolean wanted;

    public SocketProviderThread(SocketManager manager) {
        super("SocketProvider");
        this.manager = manager;
        setDaemon(true);
        start();
    }

    /** Asks for a new socket. */
    public void wakeUp() {
        synchronized (this) {
            if (manager.isPaused()) {
                pending = true;
                return;
            }
            wanted = true;
            notify();
        }
    }

    @Override
    public void run() {
        while (true) {
            synchronized (this) {
                while (!wanted) {
                    idle = true;
                    try {
                        wait();
                    } catch (InterruptedException e) {
                        return;
                    }
                    // SocketManager.resume clears idle before it wakes this thread for a socket.
                    if (!idle) {
                        break;
                    }
                }
                idle = false;
                wanted = false;
            }
            try {
                DatagramSocket socket = new DatagramSocket();
                if (!manager.sockets.offer(socket)) {
                    socket.close();
                } else {
                    socketCount++;
                }
            } catch (Exception e) {
                Timber.e(e, "no socket for signalling");
            }
        }
    }
}
