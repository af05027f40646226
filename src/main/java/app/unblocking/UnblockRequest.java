package app.unblocking;

/** An unblock request of the block list (BlockUpdateTask puts it on BackupState.unblockRequest). */
public final class UnblockRequest {
    /** The user to unblock. */
    public String userId;
}
