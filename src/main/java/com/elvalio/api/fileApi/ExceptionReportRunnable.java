/*
 * Reports a bare exception, with no response text, to an ApiResponseCallback when run.
 * FileUploadCallback.onFailure posts kind 0 to the main looper.
 */
package com.elvalio.api.fileApi;

import callback.ApiResponseCallback;

public final class ExceptionReportRunnable implements Runnable {
    public final int kind;
    public final ApiResponseCallback callback;
    public final Exception exception;

    public ExceptionReportRunnable(ApiResponseCallback callback, Exception exception, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.exception = exception;
    }

    @Override
    public final void run() {
        // All kinds behave alike: the exception's message goes to onFailed, then the exception
        // goes to the two-argument overload with an empty string, because this task holds no
        // response text.
        switch (this.kind) {
            case 0: {
                String errorMessage = this.exception.getMessage();
                ApiResponseCallback target = this.callback;
                target.onFailed(errorMessage);
                target.onFailed(this.exception, "");
                return;
            }
            case 1: {
                String errorMessage = this.exception.getMessage();
                ApiResponseCallback target = this.callback;
                target.onFailed(errorMessage);
                target.onFailed(this.exception, "");
                return;
            }
            default: {
                String errorMessage = this.exception.getMessage();
                ApiResponseCallback target = this.callback;
                target.onFailed(errorMessage);
                target.onFailed(this.exception, "");
            }
        }
    }
}
