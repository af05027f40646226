package app.dialer.tasks;

import com.elvalio.itelmobiledialer.service.DialerService;
import com.elvalio.itelmobiledialer.signalling.SIPProvider;

/**
 * Thread which prepares the service and logs the SIP provider in to the given target.
 */
public final class ProviderLoginThread extends Thread {

    public final DialerService service;
    public final String target;

    public ProviderLoginThread(DialerService service, String target) {
        this.service = service;
        this.target = target;
    }

    @Override
    public final void run() {
        // prepareLogin runs before the provider is read, so login starts only after preparation.
        service.prepareLogin();

        SIPProvider provider = DialerService.sipProvider;
        // The static provider may be null, and then no login is attempted.
        if (provider != null) {
            provider.login(target);
        }
    }
}
