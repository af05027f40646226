/*
 * Sends a web socket acknowledgement on whatever thread runs this task, using the web socket
 * manager that DialerService holds statically.
 */
package app.dialer.tasks;

import com.elvalio.itelmobiledialer.imbackend.wsdto.WSAcknowledgementRequest;
import com.elvalio.itelmobiledialer.service.DialerService;

public final class AcknowledgementSendTask implements Runnable {
    public final WSAcknowledgementRequest request;
    public final int mode;

    public AcknowledgementSendTask(WSAcknowledgementRequest request,
                                   int mode) {
        this.mode = mode;
        this.request = request;
    }

    @Override
    public final void run() {
        // The zero and non-zero modes send the request the same way. The manager is checked for
        // null each time, so nothing is sent when no manager exists, and any exception from
        // sending is printed and swallowed rather than passed to the caller.
        switch (this.mode) {
            case 0:
                if (DialerService.webSocketManager != null) {
                    try {
                        DialerService.webSocketManager.sendMessage(request);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return ;
            default:
                if (DialerService.webSocketManager != null) {
                    try {
                        DialerService.webSocketManager.sendMessage(request);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return;
        }

    }
}
