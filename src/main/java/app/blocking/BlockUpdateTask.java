/*
 * Sends a block or unblock command for one user id to the signalling server. Mode 0 takes the
 * block path and any other mode the unblock path. Each path stores a new request holding the user
 * id on the shared BackupState, logs, and then sends a small UDP packet built by send. Any
 * exception from either path, including one thrown inside send, is logged and not rethrown.
 */
package app.blocking;

import app.backup.BackupState;
import app.unblocking.UnblockRequest;
import com.elvalio.itelmobiledialer.service.DialerService;
import com.elvalio.itelmobiledialer.signalling.SIPProvider;
import com.elvalio.logger.Timber;

import java.net.DatagramPacket;

public final class BlockUpdateTask implements Runnable {

    public final int mode;
    public final String userId;
    public final BackupState holder;

    public BlockUpdateTask(BackupState backupState, String userId, int mode) {
        this.mode = mode;
        this.holder = backupState;
        this.userId = userId;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                String userID = this.userId;
                BackupState state = this.holder;
                try {
                    io.grpc.BlockRequest blockRequest = new io.grpc.BlockRequest(1);
                    // The request is stored on the state, where the server's answer reads it back.
                    state.blockRequest = blockRequest;
                    blockRequest.userId = userID;
                    Timber.v("block");
                    send(37, userID);
                }catch (Exception e)
                {
                    Timber.e(e);
                }
                break;
            default:
                String unblockUserId = this.userId;
                BackupState unblockState = this.holder;
                try {
                    UnblockRequest unblockRequest = new UnblockRequest();
                    // As in the block branch, the request stays on the state for the answer.
                    unblockState.unblockRequest = unblockRequest;
                    unblockRequest.userId = unblockUserId;
                    Timber.v("unblock");
                    send(39, unblockUserId);
                }catch (Exception e)
                {
                    Timber.e(e);
                }
        }
    }

    /** Sends a block (37) or unblock (39) packet with the number (attribute 1) to the switch, as the sign-up packets go. */
    private static void send(int type, String number) {
        // String.getBytes uses the platform default charset, so the bytes sent for non-ASCII
        // numbers depend on the device; a null number throws here and run's catch logs it.
        byte[] numberBytes = number.getBytes();
        // The packet is eight header bytes and then the number, with bytes 0, 2, 4 and 6 left
        // zero. For example, "12345" gives 5 bytes and a 13-byte packet, with byte 3 = 9 (4 plus
        // 5) and byte 7 = 5. Each length is cast to one byte, so only its low 8 bits are kept.
        byte[] packet = new byte[8 + numberBytes.length];
        packet[1] = (byte) type;
        packet[3] = (byte) (4 + numberBytes.length);
        packet[5] = 1;
        packet[7] = (byte) numberBytes.length;
        System.arraycopy(numberBytes, 0, packet, 8, numberBytes.length);
        // DialerService.sipProvider must already be set; a null provider throws here, and run's
        // catch logs it.
        SIPProvider sipProvider = DialerService.sipProvider;
        DatagramPacket datagram = new DatagramPacket(packet, packet.length);
        datagram.setSocketAddress(sipProvider.serverAddress);
        sipProvider.sendPacket(datagram);
    }
}
