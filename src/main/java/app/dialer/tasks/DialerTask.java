package app.dialer.tasks;

import com.elvalio.itelmobiledialer.service.DialerService;
import com.elvalio.itelmobiledialer.signalling.RegistrationSettings;
import com.elvalio.itelmobiledialer.signalling.SIPProvider;

/**
 * One registration step, chosen by mode: 2 registers unless registered, 3 registers again even
 * when registered, 4 unregisters, 7 tells the user that a merge needs two calls. The target, when
 * given, is the object that posted the task.
 */
public final class DialerTask implements Runnable
{
    public final Object target;
    public final int mode;

    public DialerTask(int mode)
    {
        this(null, mode);
    }

    public DialerTask(Object target, int mode)
    {
        this.target = target;
        this.mode = mode;
    }

    @Override
    public void run()
    {
        SIPProvider provider = DialerService.sipProvider;
        switch (mode) {
            case 2:
                if (provider != null && !SIPProvider.isRegistered) {
                    provider.sendRegistration(RegistrationSettings.expires);
                }
                break;
            case 3:
                if (provider != null) {
                    provider.register(RegistrationSettings.expires);
                }
                break;
            case 4:
                if (provider != null) {
                    provider.sendRegister(0);
                }
                break;
            case 7:
                if (DialerService.instance != null) {
                    DialerService.instance.broadcastValue("call_merge_failed", "2");
                }
                break;
            default:
                break;
        }
    }
}
