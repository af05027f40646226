package com.solnetro.base.data.db.repo;

/**
 * The end-to-end key pair of one buddy or group as the repos hand it out: the buddy's public key
 * seed and the private key. Either stays null while no key is stored.
 */
public final class E2EKeyHolder {
    public String publicKeySeed;
    public String privateKey;

    public E2EKeyHolder(String publicKeySeed, String privateKey) {
        this.publicKeySeed = publicKeySeed;
        this.privateKey = privateKey;
    }
}
