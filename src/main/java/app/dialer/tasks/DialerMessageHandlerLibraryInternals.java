// The first commit's branches of DialerMessageHandler that are copies of library internals, moved here
// unchanged: mode 1 is AndroidX Loader's ModernAsyncTask result handler (loader.content.a_2/k_2 under
// shrunk names, reading the task's private fields), mode 2 and the default branch are Huawei Location
// Kit's location proxy handler and screen status handler (LocationProxyListenerManager, LocationListener,
// LogPrinter, ScreenStatusMonitor). The served loader library doesn't open those members, no registry
// serves the Huawei location kit, and nothing in the app builds these modes, so they can't compile; the
// build leaves this file out (build/left-out.txt).
package app.dialer.tasks;

import androidx.loader.content.ModernAsyncTask$Status;
import androidx.loader.content.a_2;
import androidx.loader.content.k_2;
import diagnostics.LogPrinter;
import locationcallback.LocationListener;
import locationproxy.LocationProxyListenerManager;
import screen.ScreenStatusMonitor;

public final class DialerMessageHandlerLibraryInternals extends Handler {

    public final int mode;

    @Override
    public final void handleMessage(Message msg) {
        switch (mode) {
            case 1:
                k_2 result = (k_2) msg.obj;
                // Only results need handling; progress updates (what == 2) are ignored
                if (msg.what == 1) {
                    a_2 asyncTask = result.a;
                    Object data = result.b[0];

                    if (asyncTask.d.get()) {
                        try {
                            asyncTask.h.dispatchOnCancelled(asyncTask, data);
                        } finally {
                            asyncTask.f.countDown();
                        }
                    } else {
                        try {
                            asyncTask.h.dispatchOnLoadComplete(asyncTask, data);
                        } finally {
                            asyncTask.f.countDown();
                        }
                    }
                    asyncTask.c = ModernAsyncTask$Status.FINISHED;
                }
                break;

            case 2:
                StringBuilder sb = new StringBuilder("msg.what=");
                LogHelper.logValue(msg.what, "LocationProxyManager", sb);
                if (msg.what == 1 && (msg.obj instanceof Location)) {
                    Location location = (Location) msg.obj;
                    LocationProxyListenerManager locationManager = LocationProxyListenerManager.getInstance();

                    synchronized (LocationProxyListenerManager.LOCK) {
                        try {
                            ArrayList listeners = locationManager.listeners;
                            if (listeners != null && !listeners.isEmpty()) {
                                for (int i = 0; i < locationManager.listeners.size(); i++) {
                                    ((LocationListener) locationManager.listeners.get(i))
                                            .onLocationChanged(new Location(location));
                                }
                            }
                        } catch (Exception ex) {
                            LogPrinter.error("LocationProxyListenerManager", "onProxyLocationChanged exception, error: " + ex.getMessage());
                        }
                    }
                }
                break;

            default:
                // screen status update
                if (msg != null && msg.what == 1005) {
                    ScreenStatusMonitor.update();
                    LogPrinter.flush();
                } else {
                    LogPrinter.error("ScreenStatusBroadcastReceiver", "message error");
                }
                break;
        }
    }
}
