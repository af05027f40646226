/*
 * Routes Messages posted to a Looper into calls on the running DialerService. The mode is fixed at
 * construction and picks a branch. In mode 0, msg.what picks the action and msg.obj carries the
 * number or target as a String. Each mode 0 action first checks the static DialerService.instance
 * and drops the message when it is null, so messages handled while no instance is set have no
 * effect.
 */
package app.dialer.tasks;

import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.elvalio.itelmobiledialer.service.DialerService;
import com.elvalio.itelmobiledialer.signalling.call.CallConstants;
import com.elvalio.itelmobiledialer.signalling.call.CallConstants;
import com.elvalio.logger.Timber;

import java.util.ArrayList;

import logging.LogHelper;

public final class DialerMessageHandler extends Handler {

    /**
     * Set once in the constructor; handleMessage switches on it before it looks at msg.what.
     */
    public final int mode;

    public DialerMessageHandler(Looper looper, int mode) {
        super(looper);
        this.mode = mode;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (mode) {
            case 0:
                // Codes without a case here fall to the default branch.
                switch (msg.what) {
                    // Codes 1, 21 and 15 differ only in call type and payment type: 1 is a free
                    // audio call, 21 a paid audio call, 15 a free video call.
                    case 1:
                        if (DialerService.instance != null) {
                            // msg.obj must be a String or null; any other object makes this cast
                            // throw ClassCastException on the looper thread.
                            DialerService.startCall(DialerService.instance, (String) msg.obj,
                                    CallConstants.CallTypes.CALLTYPE_AUDIO, CallConstants.CallPaymentTypes.FREE_CALL);
                        }
                        break;

                    // Codes 2 and 3 only log the text; nothing is sent.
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

                    // Code 10 starts registration through an instance method, while code 11 stops
                    // it through a static method that takes the instance.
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

                    // Code 12 is accepted and ignored, so it does not reach the default branch.
                    case 12:
                        break;

                    case 15:
                        if (DialerService.instance != null) {
                            DialerService.startCall(DialerService.instance, (String) msg.obj,
                                    CallConstants.CallTypes.CALLTYPE_VIDEO, CallConstants.CallPaymentTypes.FREE_CALL);
                        }
                        break;

                    // Code 14 opens the call screen for the number.
                    case 14:
                        if (DialerService.instance != null) {
                            DialerService.instance.launchCallActivity((String) msg.obj);
                        }
                        break;

                    // Code 13 places a free audio call through the instance's placeCall, not
                    // through the static startCall used by codes 1, 21 and 15.
                    case 13:
                        if (DialerService.instance != null) {
                            DialerService.instance.placeCall((String) msg.obj, CallConstants.CallTypes.CALLTYPE_AUDIO,
                                    CallConstants.CallPaymentTypes.FREE_CALL);
                        }

                        break;

                    // Handler's own handleMessage does nothing, so unknown codes are dropped.
                    default:
                        super.handleMessage(msg);
                }
                break;
            // Modes 1 and 2 and the default branch, copies of library internals, are in
            // DialerMessageHandlerLibraryInternals.java.
        }
    }
}
