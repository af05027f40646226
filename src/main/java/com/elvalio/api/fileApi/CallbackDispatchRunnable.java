/*
 * Delivers a response string to an ApiResponseCallback when run, so that the call can be posted to
 * a Handler and made on that Handler's thread. The integer kind picks whether the text is reported
 * as success or failure. FileUploadCallback posts these tasks to the main looper with kinds 1 to
 * 4.
 */
package com.elvalio.api.fileApi;

import callback.ApiResponseCallback;

public final class CallbackDispatchRunnable implements Runnable {
    public final int kind;
    public final ApiResponseCallback callback;
    public final String message;

    public CallbackDispatchRunnable(ApiResponseCallback callback, String message, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.message = message;
    }

    @Override
    public final void run() {
        // Kinds 0, 2, 4, 5, 7 and 8, and any unknown value, report success; kinds 1, 3, 6 and 9
        // report failure. Example: FileUploadCallback posts kind 3 for a plain error status, which
        // reaches onFailed.
        switch (this.kind) {
            case 0:
                this.callback.onSuccess(this.message);
                return;
            case 1:
                // Failure is reported twice: once with the text alone, and once through the
                // two-argument overload with a null exception. Listeners of either overload hear
                // it.
                this.callback.onFailed(this.message);
                this.callback.onFailed(null, this.message);
                return;
            case 2:
                this.callback.onSuccess(this.message);
                return;
            case 3:
                this.callback.onFailed(this.message);
                this.callback.onFailed(null, this.message);
                return;
            case 4:
                this.callback.onSuccess(this.message);
                return;
            case 5:
                this.callback.onSuccess(this.message);
                return;
            case 6:
                this.callback.onFailed(this.message);
                this.callback.onFailed(null, this.message);
                return;
            case 7:
                this.callback.onSuccess(this.message);
                return;
            case 8:
                this.callback.onSuccess(this.message);
                return;
            case 9:
                this.callback.onFailed(this.message);
                this.callback.onFailed(null, this.message);
                return;
            default:
                this.callback.onSuccess(this.message);
                return;
        }
    }
}
