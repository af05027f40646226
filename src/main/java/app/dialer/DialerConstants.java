package app.dialer;

import com.elvalio.itelmobiledialer.service.DialerService;
import com.elvalio.itelmobiledialer.signalling.configuration.DialerType;

/** The variant and tier this build of the dialer is. */
public final class DialerConstants
{
    public static final DialerService.DialerVariant variant = DialerService.DialerVariant.DEFAULT;
    public static final DialerService.DialerVariant dialerVariant = variant;
    public static final DialerType dialerType = DialerType.EXPRESS_PLATINUM;

    private DialerConstants()
    {
    }
}
