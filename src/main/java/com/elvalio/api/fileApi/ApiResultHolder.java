/*
 * Plain mutable record of one call's outcome: success flag, code, retry count, payload and error.
 */
package com.elvalio.api.fileApi;

import java.io.Serializable;

public final class ApiResultHolder {
    public boolean success;
    public int code;
    public int retryCount;
    public Object data;
    public Serializable error;
}
