package io.grpc;

/**
 * A request holder whose kind a says what it stands for: kind 1 is a block request of the block
 * list (BlockUpdateTask puts it on BackupState.blockRequest), b the number to block, which the
 * block status answer reads back; kind 0 is GrpcDefaults' shared instance, which holds nothing.
 */
public final class a_2 {
    public final int a;
    public String b;

    public a_2(int kind) {
        this.a = kind;
    }
}
