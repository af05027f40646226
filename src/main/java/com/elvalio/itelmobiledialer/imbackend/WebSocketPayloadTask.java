/*
 * Runnable that passes one JSON payload and its manager to a WebSocketEventsBridge handler, chosen
 * by an integer code set at construction, so parsing happens wherever the task is run.
 */
package com.elvalio.itelmobiledialer.imbackend;

import org.json.JSONObject;

public final class WebSocketPayloadTask implements Runnable {

    public final int action;
    public final JSONObject jsonObject;
    public final WebSocketManager manager;

    public WebSocketPayloadTask(JSONObject jsonObject, WebSocketManager manager, int action) {
        this.action = action;
        this.jsonObject = jsonObject;
        this.manager = manager;
    }

    @Override
    public final void run() {
        int action = this.action;
        JSONObject jsonObject = this.jsonObject;
        WebSocketManager manager = this.manager;

        // 0 handles an event, 1 a response and 2 a message. Any other code, such as 3, falls to
        // the default and is handled as an update.
        switch (action) {
            case 0:
                WebSocketEventsBridge.handleEventJson(jsonObject, manager);
                return;
            case 1:
                WebSocketEventsBridge.handleResponseJson(jsonObject, manager);
                return;
            case 2:
                WebSocketEventsBridge.handleMessageJson(jsonObject, manager);
                break;
            default:
                WebSocketEventsBridge.handleUpdateJson(jsonObject, manager);
        }
    }
}
