package com.solnetro.base.data.api.callerid_v2;

/** Whether the caller-ID request succeeded. */
public interface CallerIdApiListener {
    void onSuccess();

    void onFailed();
}
