/*
 * Sends UDP datagrams through the socket at the head of a one-slot queue, keeps a receive thread
 * bound to that same socket, and calls the pauser's wakeUp() when the socket is missing, closed or
 * fails, or after a set number of sends. The constructor starts the receiver and leaves the
 * manager paused, and resume() clears the pause and resets the socket index. Callers of send and
 * the receive thread share socketIndex, the receiver's pause flag and socketId, and the receiver's
 * pauseLock monitor. Most of these fields are volatile or accessed under a monitor.
 */
package signalling.socket;

import com.elvalio.itelmobiledialer.signalling.SIPProvider;
import com.elvalio.itelmobiledialer.signalling.sipUtil.ByteArray;
import com.elvalio.logger.Timber;

import app.sip.receiver.SipReceiveThread;
import app.util2.NetUtils;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.util.concurrent.ArrayBlockingQueue;

public final class SocketManager {
    /**
     * Capacity is 1. send only peeks, so a socket stays at the head until send removes it.
     */
    public ArrayBlockingQueue sockets;
    public final int sendingLimit;
    /**
     * Bumped once per rotation. send compares it with receiver.socketId to tell whether the
     * receiver is still bound to an older socket.
     */
    public volatile int socketIndex;
    /**
     * Counted only in social-bypass mode with a positive sendingLimit, and reset to 0 at each
     * rotation.
     */
    public volatile int sentCount;
    public SipReceiveThread receiver;
    public volatile boolean paused;
    public final SocketProviderThread pauser;

    public SocketManager(SIPProvider sipProvider) {
        sockets = null;
        receiver = null;
        // Read once here, so later changes to the provider setting do not affect this manager.
        sendingLimit = SIPProvider.H().signallingPacketSendingLimit;
        sockets = new ArrayBlockingQueue(1);
        receiver = new SipReceiveThread(sipProvider, "SIPRecvThreadDU", null, true);
        receiver.start();
        socketIndex = 0;
        sentCount = 0;
        pauser = new SocketProviderThread(this);
        // Starts paused, so resume() is expected before normal sending.
        paused = true;
    }

    public final boolean isPaused() {
        return paused;
    }

    public final void resume() {
        paused = false;
        socketIndex = 0;
        // The pauser is reset and notified only when it is both idle and pending. The notify sits
        // inside synchronized because Object.notify requires holding that monitor.
        if (pauser.idle && pauser.pending) {
            if (SIPProvider.d4) {
                Timber.d("resuming socket provider");
            }
            pauser.idle = false;
            pauser.pending = false;
            pauser.socketCount = 0;
            synchronized (pauser) {
                pauser.notify();
            }
        }

        if (receiver != null) {
            if (SIPProvider.d4) {
                Timber.w("%s pauseReceiving()", receiver.getName());
            }
            // Marking the receiver paused with socketId -1 makes the next send rebind it through
            // changeSocket.
            receiver.paused = true;
            receiver.socketId = -1;
        }
        Timber.i("SocketManager resume time: " + System.currentTimeMillis());

    }

    public final void send(ByteArray data, InetSocketAddress casn) throws IOException {
        NetUtils.logTunnelCheckTime();
        long t = System.currentTimeMillis();
        // Returns null when the queue is empty, and never removes the socket.
        DatagramSocket socket = (DatagramSocket) (sockets.peek());

        // Takes one snapshot of the volatile index so every check in this call uses the same
        // value.
        int socketIndex_ = socketIndex;
        NetUtils.logTunnelCheckTime();

        // Used only in the log message below.
        int port = socketIndex_ % 2;
        if (receiver != null && socket != null) {
            // && binds tighter than ||, so the open-socket test applies only to the socketId
            // mismatch. Example: socketIndex 3, receiver.socketId 2 and an open socket cause a
            // rebind, as does a paused receiver in any case.
            if (receiver.paused || receiver.socket == null || receiver.socket.isClosed() || receiver.socketId != socketIndex_ && !socket.isClosed()) {
                if (SIPProvider.d4) {
                    Timber.i("closing old socket at " + port);
                }
                try {
                    if (SIPProvider.d4) {
                        Timber.w("%s pauseReceiving()", receiver.getName());
                    }
                    receiver.paused = true;
                    if (SIPProvider.d4) {
                        Timber.i("Going to change socket of receiver " + receiver.getName() + " with new socket :" + socket.getRemoteSocketAddress()
                                + " status :" + socket.isConnected()
                                + " receiver status: " + receiver.paused);
                    }
                    // A failure here is logged and swallowed, and the send still goes ahead.
                    receiver.changeSocket(socket, socketIndex_);
                } catch (Exception ex) {
                    if (SIPProvider.d4) {
                        Timber.e("Could not close old socket : " + ex);
                    }
                    Timber.e(ex);
                }
            }
        }

        if (SIPProvider.d4) {
            Timber.d("Going to send data using socket at " + socketIndex + " and sentCount: " + sentCount + " signallingSocketQueue.size(): " + sockets.size());
        }

        // With no socket nothing is sent, the pauser is woken, and control still reaches the
        // rotation check below.
        if (socket == null) {
            if (SIPProvider.d4) {
                Timber.e("Socket at " + socketIndex + " is null. ");
            }
            pauser.wakeUp();
        } else if (socket.isClosed()) {
            boolean is_removed = sockets.remove(socket);
            if (SIPProvider.d4) {
                Timber.e("Socket is closed! removed:" + is_removed + ". creating new Socket. Old Soc: " + socket);
            }
            pauser.wakeUp();
            return;
        } else {
            try {
                if (!socket.isClosed()) {

                    DatagramPacket packet = new DatagramPacket(data.arr, data.offset, data.length);
                    Timber.i("server address " + casn);
                    // The destination is set on each packet, so the socket does not need to be
                    // connected to casn.
                    packet.setSocketAddress(casn);
                    if (SIPProvider.d4) {
                        Timber.d("SocketProviderTCP: data sent over ip addr: " + socket.getRemoteSocketAddress() + " index: " + socketIndex);
                    }

                    socket.send(packet);
                    // Clears the receiver's flag and wakes any thread waiting on pauseLock,
                    // holding the monitor as notify requires.
                    receiver.dataReceived = false;
                    synchronized (receiver.pauseLock) {
                        receiver.pauseLock.notify();
                    }
                    // Outside bypass mode, or with a limit of 0 or less, sentCount stays 0 and
                    // rotation never triggers.
                    if (SIPProvider.H().provisioningInfoMedia.getEnableSocialBypass() == 1) {
                        if (this.sendingLimit > 0) {
                            this.sentCount++;
                        }
                    }

                } else {
                    try {
                        sockets.remove(socket);
                    } catch (Exception ex) {
                    }
                    pauser.wakeUp();
                }
            } catch (Exception ex) {
                if (SIPProvider.d4) {
                    Timber.e("SocketProviderTCP: data sent failed. Exception: " + ex);
                }
                try {
                    // The no-argument remove() drops the head of the queue. If the queue is
                    // already empty it throws, and that exception is ignored here before the
                    // original one is rethrown.
                    sockets.remove();
                } catch (Exception ex2) {

                }
                pauser.wakeUp();
                throw ex;
            }

        }
        // The sentCount > 0 test short-circuits before the modulo, so a zero limit never reaches
        // it. Example with a limit of 5: the fifth counted send gives 5 % 5 == 0, which resets the
        // count, wakes the pauser, raises socketIndex and drops the current socket.
        if (sentCount > 0 && sentCount % sendingLimit == 0) {
            if (SIPProvider.d4) {
                Timber.i("sendPacketCount>0 && (sendPacketCount '%' signallingpacketSendingLimit) == 0 : Going to create new socket");
            }
            sentCount = 0;
            pauser.wakeUp();
            socketIndex++;
            if (socket != null) {
                sockets.remove(socket);
            }
        }
        if (SIPProvider.d4) {
            Timber.d("Time needed to send over tcp : " + (System.currentTimeMillis() - t));
        }
    }
}
