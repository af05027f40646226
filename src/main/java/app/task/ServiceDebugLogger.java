/*
 * Writes one debug line about the dialer service: the caller code, current thread name, the
 * service object, whether it is running, whether it is in the foreground and whether notification
 * 40002 is active.
 */
package app.task;

import android.app.Service;

import com.solnetro.base.apputil.Util;
import com.solnetro.base.apputil.arch.AppContext;
import com.elvalio.itelmobiledialer.service.DialerService;
import com.elvalio.logger.Timber;

import app.helper.DialerUtils;

public abstract class ServiceDebugLogger {

  public static void logServiceState(Service service, int caller) {
    Timber.d(
        "from %s, Thread %s, service %s, isServiceRunning %s, isServiceRunningInForeground: %s, isNotificationActive: %s",
        caller,
        Thread.currentThread().getName(),
        service,
        DialerUtils.isServiceRunning(service, DialerService.class),
        DialerUtils.isDialerServiceInForeground(service),
        Util.isNotificationActive(AppContext.getAccess().getContext(), 40002));
  }
}
