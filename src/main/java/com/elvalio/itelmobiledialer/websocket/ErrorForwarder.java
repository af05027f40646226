/*
 * Adapts the async signalling manager to ExceptionCallback: each error given to onError is passed,
 * with the held manager, to the manager's static handleCallbackException.
 */
package com.elvalio.itelmobiledialer.websocket;

import app.callback.ExceptionCallback;

public final class ErrorForwarder implements ExceptionCallback {
    public final WebSocketSignallingManagerAndroidAsync manager;

    public ErrorForwarder(WebSocketSignallingManagerAndroidAsync webSocketSignallingManagerAndroidAsync) {
        this.manager = webSocketSignallingManagerAndroidAsync;
    }

    @Override
    public void onError(Exception exc) {
        WebSocketSignallingManagerAndroidAsync.handleCallbackException(this.manager, exc);
    }
}
