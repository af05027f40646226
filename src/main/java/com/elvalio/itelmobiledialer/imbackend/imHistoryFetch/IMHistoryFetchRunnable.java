/*
 * Runnable that runs one of two static actions on the IMHistoryFetchManager it was built with:
 * fetchMode 0 calls stopSwipeUp, and every other value calls fetchForTarget.
 */
package com.elvalio.itelmobiledialer.imbackend.imHistoryFetch;

public final class IMHistoryFetchRunnable implements Runnable {
    public final int fetchMode;
    public final IMHistoryFetchManager manager;

    public IMHistoryFetchRunnable(IMHistoryFetchManager manager, int fetchMode) {
        this.fetchMode = fetchMode;
        this.manager = manager;
    }

    @Override
    public final void run() {
        switch (fetchMode) {
            case 0:
                IMHistoryFetchManager.stopSwipeUp(manager);
                break;
            default:
                IMHistoryFetchManager.fetchForTarget(manager);
                break;
        }
    }
}
