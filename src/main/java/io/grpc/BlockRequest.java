package io.grpc;

/**
 * A request holder whose kind says what it stands for: kind 1 is a block request of the block
 * list (BlockUpdateTask puts it on BackupState.blockRequest), userId the number to block, which the
 * block status answer reads back; kind 0 is GrpcDefaults' shared instance, which holds nothing.
 */
public final class BlockRequest {
    public final int kind;
    public String userId;

    public BlockRequest(int kind) {
        this.kind = kind;
    }
}
