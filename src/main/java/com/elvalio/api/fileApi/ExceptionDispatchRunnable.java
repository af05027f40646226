/*
 * Reports an exception, together with response or log text, to an ApiResponseCallback when run.
 * FileUploadCallback posts it to the main looper: kind 1 from logError, and kind 0 when parsing a
 * reply to an encrypted request fails.
 */
package com.elvalio.api.fileApi;

import callback.ApiResponseCallback;

public final class ExceptionDispatchRunnable implements Runnable {
    public final int kind;
    public final ApiResponseCallback callback;
    public final Exception exception;
    public final String message;

    public ExceptionDispatchRunnable(ApiResponseCallback callback, Exception exception, String message, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.exception = exception;
        this.message = message;
    }

    @Override
    public final void run() {
        // Every kind, unknown ones included, runs the same steps, so the kind does not change the
        // outcome.
        switch (this.kind) {
            case 0: {
                // The exception must be non-null. Its getMessage() text, which may be null, goes
                // to the one-argument onFailed. The stored text goes with the exception to the
                // two-argument overload.
                String errorMessage = this.exception.getMessage();
                ApiResponseCallback target = this.callback;
                target.onFailed(errorMessage);
                target.onFailed(this.exception, this.message);
                return;
            }
            case 1: {
                String errorMessage = this.exception.getMessage();
                ApiResponseCallback target = this.callback;
                target.onFailed(errorMessage);
                target.onFailed(this.exception, this.message);
                return;
            }
            case 2: {
                String errorMessage = this.exception.getMessage();
                ApiResponseCallback target = this.callback;
                target.onFailed(errorMessage);
                target.onFailed(this.exception, this.message);
                return;
            }
            default: {
                String errorMessage = this.exception.getMessage();
                ApiResponseCallback target = this.callback;
                target.onFailed(errorMessage);
                target.onFailed(this.exception, this.message);
            }
        }
    }
}
