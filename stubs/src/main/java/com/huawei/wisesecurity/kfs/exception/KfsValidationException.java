// Stand-in for Huawei's security kit (no registry serves it): a failed field validation.
package com.huawei.wisesecurity.kfs.exception;

public class KfsValidationException extends KfsException {
    public KfsValidationException(String message) {
        super(message);
    }
}
