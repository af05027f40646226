// Stand-in for Huawei's security kit (no registry serves it): a key store failure.
package com.huawei.wisesecurity.ucs.common.exception;

public class UcsKeyStoreException extends UcsException {
    public UcsKeyStoreException(String message) {
        super(1022L, message);
    }
}
