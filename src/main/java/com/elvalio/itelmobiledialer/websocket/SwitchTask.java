/*
 * Wraps one of two actions of the async signalling manager in a Runnable, picked by an integer id:
 * id 0 runs the register task, and any other id runs the closed-event task.
 */
package com.elvalio.itelmobiledialer.websocket;

public final class SwitchTask implements Runnable {
    public final int taskId;
    public final WebSocketSignallingManagerAndroidAsync manager;

    public SwitchTask(WebSocketSignallingManagerAndroidAsync webSocketSignallingManagerAndroidAsync, int taskId) {
        this.taskId = taskId;
        this.manager = webSocketSignallingManagerAndroidAsync;
    }

    @Override
    public final void run() {
        switch (taskId) {
            case 0:
                WebSocketSignallingManagerAndroidAsync.runRegisterTask(this.manager);
                return;
            // Every id other than 0 lands here, so taskId 1 or 5 both fire the closed-event task.
            default:
                WebSocketSignallingManagerAndroidAsync.runClosedEventTask(this.manager);
                return;
        }
    }
}
