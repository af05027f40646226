package dialer

import app.dialer.tasks.DialerEventListener
import com.elvalio.itelmobiledialer.service.DialerService

/**
 * The way in to the running dialer service: its event listener, which holds the service and adds
 * subscribers. Null while no dialer service runs.
 */
object DialerServiceHandler {
    @JvmStatic
    val bridge: DialerEventListener?
        get() = DialerService.instance?.dialerEventListener
}
