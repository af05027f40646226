/*
 * Runnable that passes a stored login object and manager to one of two WebSocketEventsBridge login
 * routines, chosen by an integer code.
 */
package com.elvalio.itelmobiledialer.imbackend;

import com.elvalio.itelmobiledialer.imbackend.wsdto.WSE2ELogin;

public final class WebSocketLoginTask implements Runnable {

    public final int action;
    public final WSE2ELogin wsE2eLogin;
    public final WebSocketManager manager;

    public WebSocketLoginTask(WSE2ELogin login, WebSocketManager manager, int action) {
        this.action = action;
        this.wsE2eLogin = login;
        this.manager = manager;
    }

    @Override
    public final void run() {
        int action = this.action;
        WSE2ELogin wsE2eLogin = this.wsE2eLogin;
        WebSocketManager manager = this.manager;

        // Only code 0 calls handleLogin; every other value, such as 1 or -5, calls finishLogin
        // with the same arguments.
        switch (action) {
            case 0:
                WebSocketEventsBridge.handleLogin(wsE2eLogin, manager);
                break;
            default:
                WebSocketEventsBridge.finishLogin(wsE2eLogin, manager);
        }
    }
}
