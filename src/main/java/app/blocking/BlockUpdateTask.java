package app.blocking;

import app.backup.BackupState;
import app.unblocking.UnblockRequest;
import com.elvalio.logger.Timber;

/**
 * Runs a block (mode 0) or an unblock (any other mode) for userId against the shared BackupState.
 */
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
        // Any mode other than 0 falls through to the unblock branch.
        switch (this.mode) {
            case 0:
                String userID = this.userId;
                BackupState state = this.holder;
                try {
                    io.grpc.a_2 blockRequest = new io.grpc.a_2(1);
                    // The request is stored on the state before the throw, so it stays there after
                    // the exception is logged.
                    state.blockRequest = blockRequest;
                    blockRequest.b = userID;
                    Timber.v("block");
                    // always throws; the resulting NullPointerException is logged below
                    throw null;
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
                    // As in the block branch, the request stays on the state after the exception
                    // is logged.
                    unblockState.unblockRequest = unblockRequest;
                    unblockRequest.userId = unblockUserId;
                    Timber.v("unblock");
                    // always throws; the resulting NullPointerException is logged below
                    throw null;
                }catch (Exception e)
                {
                    Timber.e(e);
                }
        }
    }
}
