// Stand-in for Huawei's security kit (no registry serves it): the base error of its key and crypto
// helpers.
package com.huawei.wisesecurity.kfs.exception;

public class KfsException extends Exception {
    public KfsException(String message) {
        super(message);
    }
}
