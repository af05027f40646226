/*
 * Carries a SIPProvider.sendDeferredRequest call, its code and three strings held in fields, until
 * run; if the provider is null at run time the call is dropped.
 */
package app.dialer.tasks;

import com.elvalio.itelmobiledialer.service.DialerService;
import com.elvalio.itelmobiledialer.signalling.SIPProvider;

import java.util.List;
import androidx.recyclerview.widget.DiffUtil;

public final class DeferredProviderTask implements Runnable
{
    /**
     * Only mode 0 has a case, so a task with any other mode does nothing when run.
     */
    public final int mode;
    public final Object firstArg, secondArg, holder;
    public final int code;

    /** mode 0 **/
    public DeferredProviderTask(String firstValue, String secondValue, String thirdValue, int code)
    {
        mode = 0;
        firstArg = firstValue;
        secondArg = secondValue;
        holder = thirdValue;
        this.code = code;
    }

    @Override
    public final void run()
    {
        switch (mode) {
            case 0:
                SIPProvider sipProvider = DialerService.sipProvider;
                if (sipProvider != null) {
                    // The third string travels in holder and is passed last, after the code and
                    // the other two strings.
                    sipProvider.sendDeferredRequest(code, (String) firstArg, (String) secondArg, (String) holder);
                }
                break;
            // The default branch and the mode 1 constructor, copies of library internals, are in
            // DeferredProviderTaskLibraryInternals.java.
        }
    }
}
