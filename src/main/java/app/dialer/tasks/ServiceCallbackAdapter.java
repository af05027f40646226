/*
 * Holds a DialerService as a CallEventListener2 implementation; no listener methods are overridden
 * here.
 */
package app.dialer.tasks;

import callbacks.CallEventListener2;

import com.elvalio.itelmobiledialer.service.DialerService;

public final class ServiceCallbackAdapter implements CallEventListener2
{
    public final DialerService service;
    public ServiceCallbackAdapter(DialerService service) {
        this.service = service;
    }
}
