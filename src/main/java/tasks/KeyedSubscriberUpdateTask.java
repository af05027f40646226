package tasks;

import com.solnetro.base.data.db.repo.GroupRepo;

/**
 * Stores a group's end-to-end keys as the signalling server handed them out (PacketDispatcher, on
 * the answer to a token request): the group id, its public key, seed and private key. The buddy
 * form of the same answer is SubscriberUpdateTask's mode 0.
 */
public final class KeyedSubscriberUpdateTask implements Runnable {
    public final String groupId;
    public final String publicKey;
    public final String seed;
    public final String privateKey;

    public KeyedSubscriberUpdateTask(String groupId, String publicKey, String seed, String privateKey) {
        this.groupId = groupId;
        this.publicKey = publicKey;
        this.seed = seed;
        this.privateKey = privateKey;
    }

    @Override
    public void run() {
        GroupRepo.get().updateE2EPublicKeySeedAndPrivateKeyForGroup(groupId, publicKey, seed, privateKey);
    }
}
