package app.backup;

import com.elvalio.logger.Timber;

import sheet.BottomSheetState;

/**
 * The app's block-list state, the target of the block and unblock broadcasts (i0_2 kind 19): the
 * block-list request (vdr.BackgroundTask case 1) puts a fresh block list on it before the request
 * goes out.
 */
public final class BackupState {
    private static BackupState instance;

    public BottomSheetState blockList;
    /** The block request in flight (BlockUpdateTask); its userId is the number to block. */
    public io.grpc.BlockRequest blockRequest;
    /** The unblock request in flight (BlockUpdateTask). */
    public app.unblocking.UnblockRequest unblockRequest;

    /** The one block-list state, which the sign-up handler hands the server's block-list packets. */
    public static synchronized BackupState getInstance() {
        if (instance == null) {
            instance = new BackupState();
        }
        return instance;
    }

    /**
     * The server's block list (message type 44): attributes follow the 4-byte header (whose length counts what
     * follows it) as type (2
     * bytes), length (2 bytes) and value; each number (type 1, as in the sign-up packets) goes into
     * the block list that the request put here, which is then posted. Without a request nothing is
     * kept.
     */
    public void handlePacket(byte[] bs) {
        BottomSheetState list = this.blockList;
        if (list == null) {
            Timber.w("block list packet without a request");
            return;
        }
        int end = Math.min(4 + ((bs[2] & 0xff) << 8 | bs[3] & 0xff), bs.length);
        int pos = 4;
        while (pos + 4 <= end) {
            int type = (bs[pos] & 0xff) << 8 | bs[pos + 1] & 0xff;
            int attributeLength = (bs[pos + 2] & 0xff) << 8 | bs[pos + 3] & 0xff;
            int valueStart = pos + 4;
            if (valueStart + attributeLength > end) {
                break;
            }
            if (type == 1 && attributeLength > 0) {
                String number = new String(bs, valueStart, attributeLength);
                list.data.add(number);
                list.entries.add(number);
            }
            pos = valueStart + attributeLength;
        }
        list.posted = true;
        Timber.d("block list: %s numbers", list.data.size());
    }

    /**
     * A block or unblock status (message types 40 and 42): the status attribute (type 3) is logged; an unblock
     * that the server took (40, status 1) removes the number from the local block list.
     */
    public void handleStatusPacket(byte[] bs) {
        int messageType = (bs[0] & 0xff) << 8 | bs[1] & 0xff;
        int end = Math.min(4 + ((bs[2] & 0xff) << 8 | bs[3] & 0xff), bs.length);
        int status = -1;
        int pos = 4;
        while (pos + 4 <= end) {
            int type = (bs[pos] & 0xff) << 8 | bs[pos + 1] & 0xff;
            int attributeLength = (bs[pos + 2] & 0xff) << 8 | bs[pos + 3] & 0xff;
            int valueStart = pos + 4;
            if (type == 3 && attributeLength > 1 && valueStart + 1 < end) {
                status = (bs[valueStart] & 0xff) << 8 | bs[valueStart + 1] & 0xff;
            }
            pos = valueStart + attributeLength;
        }
        Timber.d("block status of message type " + messageType + ": " + status);
        if (messageType == 40 && status == 1 && unblockRequest != null) {
            // the unblock answer: the number leaves the local block list, as the block answer (38) adds it
            com.solnetro.base.data.db.Executor.ex(new app.dialer.tasks.PendingDbTask(unblockRequest.userId, 9));
        }
    }
}
