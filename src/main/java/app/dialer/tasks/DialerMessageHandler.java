package app.dialer.tasks;

import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.loader.content.ModernAsyncTask$Status;
import androidx.loader.content.a_2;
import androidx.loader.content.k_2;

import com.elvalio.itelmobiledialer.service.DialerService;
import com.elvalio.itelmobiledialer.signalling.call.CallConstants;
import com.elvalio.itelmobiledialer.signalling.call.CallConstants;
import com.elvalio.logger.Timber;

import java.util.ArrayList;

import diagnostics.LogPrinter;
import locationcallback.LocationListener;
import locationproxy.LocationProxyListenerManager;
import logging.LogHelper;
import screen.ScreenStatusMonitor;

public final class DialerMessageHandler extends Handler {

    public final int mode;

    public DialerMessageHandler(Looper looper, int mode) {
        super(looper);
        this.mode = mode;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (mode) {
            case 0:
                switch (msg.what) {
                    case 1:
                        if (DialerService.instance != null) {
                            DialerService.startCall(DialerService.instance, (String) msg.obj,
                                    CallConstants.CallTypes.CALLTYPE_AUDIO, CallConstants.CallPaymentTypes.FREE_CALL);
                        }
                        break;

                    case 2:
                        if (DialerService.instance != null) {
                            Timber.d("startSMS " + (String) msg.obj);
                        }
                        break;

                    case 3:
                        if (DialerService.instance != null) {
                            Timber.d("startIMS " + (String) msg.obj);
                        }
                        break;

                    case 21:
                        if (DialerService.instance != null) {
                            DialerService.startCall(DialerService.instance, (String) msg.obj,
                                    CallConstants.CallTypes.CALLTYPE_AUDIO, CallConstants.CallPaymentTypes.PAID_CALL);
                        }
                        break;

                    case 7:
                        if (DialerService.instance != null) {
                            DialerService.instance.shutdown();
                            Timber.w("service stopped");
                        }
                        break;

                    case 10:
                        if (DialerService.instance != null) {
                            DialerService.instance.startRegistration();
                        }
                        break;

                    case 11:
                        if (DialerService.instance != null) {
                            DialerService.stopRegistration(DialerService.instance);
                        }
                        break;

                    case 12:
                        break;

                    case 15:
                        if (DialerService.instance != null) {
                            DialerService.startCall(DialerService.instance, (String) msg.obj,
                                    CallConstants.CallTypes.CALLTYPE_VIDEO, CallConstants.CallPaymentTypes.FREE_CALL);
                        }
                        break;

                    case 14:
                        if (DialerService.instance != null) {
                            DialerService.instance.launchCallActivity((String) msg.obj);
                        }
                        break;

                    case 13:
                        if (DialerService.instance != null) {
                            DialerService.instance.placeCall((String) msg.obj, CallConstants.CallTypes.CALLTYPE_AUDIO,
                                    CallConstants.CallPaymentTypes.FREE_CALL);
                        }

                        break;

                    default:
                        super.handleMessage(msg);
                }
                break;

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
