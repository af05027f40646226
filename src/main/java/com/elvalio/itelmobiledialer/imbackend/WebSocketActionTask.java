/*
 * Runnable that calls one WebSocketManager or WebSocketEventsBridge routine, chosen by an integer
 * code, on the manager it was built with.
 */
package com.elvalio.itelmobiledialer.imbackend;

public final class WebSocketActionTask implements Runnable {

    public final int action;
    public final WebSocketManager manager;

    public WebSocketActionTask(WebSocketManager manager, int action) {
        this.action = action;
        this.manager = manager;
    }

    @Override
    public final void run() {
        int action = this.action;
        WebSocketManager manager = this.manager;

        // Code 0 runs the scheduled task and 1 the deferred task. Code 2 resets the database and
        // signs up. Any other value, such as 7, runs the bridge event task.
        switch (action) {
            case 0:
                WebSocketManager.runScheduledTask(manager);
                return;
            case 1:
                WebSocketManager.runDeferredTask(manager);
                return;
            case 2:
                WebSocketManager.resetDatabaseAndSignup(manager);
                break;
            default:
                WebSocketEventsBridge.runEventTask(manager);
        }
    }
}
