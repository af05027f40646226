// Stand-in for Huawei's security kit (no registry serves it): a signing or cipher failure.
package com.huawei.wisesecurity.kfs.exception;

public class CryptoException extends KfsException {
    public CryptoException(String message) {
        super(message);
    }
}
