// Stand-in for Huawei's security kit (no registry serves it): signature algorithms, and the preferred
// one for a key type ("EC" or "RSA").
package com.huawei.wisesecurity.kfs.crypto.signer;

public enum SignAlg {
    ECDSA("SHA256withECDSA"),
    RSA_SHA256("SHA256withRSA");

    private final String signName;

    SignAlg(String signName) {
        this.signName = signName;
    }

    public String getSignName() {
        return signName;
    }

    public static SignAlg getPreferredAlg(String keyType) {
        if ("EC".equalsIgnoreCase(keyType)) {
            return ECDSA;
        }
        if ("RSA".equalsIgnoreCase(keyType)) {
            return RSA_SHA256;
        }
        throw new IllegalArgumentException("Unsupported key type " + keyType);
    }
}
