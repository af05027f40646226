// Stand-in for Huawei's security kit (no registry serves it): cipher algorithms and their JCA
// transformations.
package com.huawei.wisesecurity.kfs.crypto.cipher;

public enum CipherAlg {
    RSA_OAEP("RSA/ECB/OAEPWithSHA-256AndMGF1Padding"),
    AES_GCM("AES/GCM/NoPadding"),
    AES_CBC("AES/CBC/PKCS5Padding");

    private final String transformation;

    CipherAlg(String transformation) {
        this.transformation = transformation;
    }

    public String getTransformation() {
        return transformation;
    }
}
