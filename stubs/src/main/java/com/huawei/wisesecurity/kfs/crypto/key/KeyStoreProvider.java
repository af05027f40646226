// Stand-in for Huawei's security kit (no registry serves it): which key store holds a key.
package com.huawei.wisesecurity.kfs.crypto.key;

public enum KeyStoreProvider {
    ANDROID_KEYSTORE("AndroidKeyStore");

    private final String name;

    KeyStoreProvider(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
