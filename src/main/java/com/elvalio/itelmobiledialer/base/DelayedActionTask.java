/*
 * Timer task whose constant kind picks one of five jobs, each working on the target object given
 * at construction. Kind 0 clears a back-press flag. Kind 1 throttles and runs a presence refresh
 * and contact diff through the static SignallingRegistry state. Kind 2 ticks a sign-up countdown.
 * Kind 3 ends a location lookup. Any other kind dismisses a progress dialog and cancels itself.
 * Target must be the class the chosen branch casts to, or run throws ClassCastException.
 */
package com.elvalio.itelmobiledialer.base;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.pm.PackageManager;
import android.location.LocationManager;

import com.solnetro.base.data.db.Gui;
import com.solnetro.base.data.preference.PreferenceDataManager;
import com.elvalio.itelmobiledialer.contact.list.adapter.SwitchRunnable;
import com.elvalio.itelmobiledialer.signalling.SIPProvider;
import com.elvalio.itelmobiledialer.signalling.SignallingCommand;
import com.elvalio.itelmobiledialer.signalling.SignallingRegistry;
import com.elvalio.itelmobiledialer.signalling.data.PresenceState;
import com.elvalio.itelmobiledialer.ui.activity.more_my_account.AccountCallbackHandler;
import com.elvalio.itelmobiledialer.ui.activity.sign_up.SignUpActivity;
import com.elvalio.logger.Timber;
import androidx.core.content.ContextCompat;
import app.blocking2.DialogDismisser;
import app.messaging.image.LocationFinder;
import app.permission.LocationPermission;
import app.res.StringRes;

import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;

public final class DelayedActionTask extends TimerTask {

    /**
     * 0 reset, 1 contact sync, 2 countdown, 3 location timeout; every other value takes the
     * default branch.
     */
    public final int kind;
    public final Object target;

    public DelayedActionTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: {
                ((BaseWithoutCredentialActivity) target).pressedBackOnce = false;
                break;
            }
            case 1: {
                // The outer catch keeps any exception from escaping run, since an uncaught
                // exception would end the java.util.Timer thread and stop all its later tasks.
                try {

                    Timber.d("started timer task");

                    // Work runs only when there is no SIPProvider instance or its IM flag is set,
                    // and a static sipProvider exists to send through.
                    if ((SIPProvider.getInstance() == null || SIPProvider.getInstance().IM) &&
                            SignallingRegistry.sipProvider != null) {

                        ((SignallingRegistry) ((androidx.loader.content.TaggedContentObserver) target).b).currentTime = System.currentTimeMillis();

                        SignallingRegistry pOutHandler = (SignallingRegistry) ((androidx.loader.content.TaggedContentObserver) target).b;
                        // Throttle: with lastUpdateTime 10000, updateInterval 5000 and currentTime
                        // 16000, 6000 > 5000 so the sync runs; at 14000 the difference is 4000 and
                        // nothing happens.
                        if (pOutHandler.currentTime - pOutHandler.lastUpdateTime > pOutHandler.updateInterval) {
                            // When presence updates are disabled, the refresh and presence send
                            // are skipped but the contact diff below still runs.
                            if (!SIPProvider.presenceUpdatesDisabled) {
                                SignallingRegistry.sipProvider.sendCommand(SignallingCommand.REFRESH);
                                SignallingRegistry.sipProvider.sendPresence(
                                        PresenceState.getState(
                                                PreferenceDataManager.getPresenceStatus()),
                                        PreferenceDataManager.getPresenceNote());
                                try {
                                    // This pause blocks the timer thread for 500 ms before the
                                    // contacts are read.
                                    Thread.sleep(500);
                                } catch (Exception e) {
                                    Timber.e(e);
                                }
                            }

                            try {
                                // The fresh contact read replaces the static currentContacts,
                                // which both diff passes then compare against.
                                SignallingRegistry.currentContacts = SignallingRegistry.readContacts(SignallingRegistry.sipProvider.contactSource);
                                ConcurrentHashMap<String, String> newuserSet = new ConcurrentHashMap<>(SignallingRegistry.currentContacts.getMap());
                                // First pass leaves only added or changed entries: known {a=x,
                                // b=y} against current {a=x, b=z, c=w} drops a and keeps b and c.
                                for (String key : SignallingRegistry.knownContacts.keySet()) {
                                    // Remove from the newuserSet which number we already have
                                    if (SignallingRegistry.knownContacts.get(key) != null &&
                                            SignallingRegistry.knownContacts.get(key).equals(SignallingRegistry.currentContacts.getNameKey(key))) {
                                        newuserSet.remove(key);
                                    }
                                }

                                ((SignallingRegistry) ((androidx.loader.content.TaggedContentObserver) target).b).notifyContactChanges(0, newuserSet.keySet());
                                // Known contacts are merged only after listeners are told of the
                                // additions with change kind 0.
                                SignallingRegistry.knownContacts.putAll(newuserSet);
                                // Second pass: a copy of knownContacts minus every current key
                                // leaves the removed ones; known {a, b} with current {a} gives
                                // {b}.
                                ConcurrentHashMap<String, String> tempSet = new ConcurrentHashMap<>(SignallingRegistry.knownContacts);
                                for (String key : SignallingRegistry.currentContacts.keySet()) {
                                    tempSet.remove(key);
                                }
                                // Removed keys are deleted from knownContacts, then reported with
                                // change kind 1.
                                SignallingRegistry.knownContacts.keySet().removeAll(tempSet.keySet());
                                ((SignallingRegistry) ((androidx.loader.content.TaggedContentObserver) target).b).notifyContactChanges(1, tempSet.keySet());
                            } catch (Exception e) {
                                // After this catch lastUpdateTime is still stamped, so a failed
                                // pass waits a full interval before the next try.
                                Timber.e("contentObserver , Exception : ", e);
                            }
                            Timber.d("end of contentObserver onChange()");

                            ((SignallingRegistry) ((androidx.loader.content.TaggedContentObserver) target).b).lastUpdateTime = System.currentTimeMillis();
                        }
                    }

                } catch (Exception e) {
                    Timber.e("exception :", e);
                }
                break;
            }
            case 2: {
                SignUpActivity context = (SignUpActivity) target;
                // Each timer tick lowers the remaining seconds by one off the UI thread, then
                // posts SwitchRunnable kind 6 to the UI thread.
                context.setRemainingSeconds(context.getRemainingSeconds() - 1);
                context.runOnUiThread(new SwitchRunnable(this, 6));
                break;
            }
            case 3: {
                LocationFinder context = (LocationFinder) target;
                // Both listeners are removed first, so no further location updates arrive once the
                // timeout fires.
                context.locationManager.removeUpdates(context.gpsListener);
                context.locationManager.removeUpdates(context.networkListener);

                if (context.activity != null) {
                    // Last known locations are read only when an activity is present and
                    // LocationPermission reports permission.
                    if (LocationPermission.getInstance(context.activity).hasPermission()) {

                        if (ContextCompat.checkSelfPermission(context.activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                                ContextCompat.checkSelfPermission(context.activity, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                            // With neither fine nor coarse permission granted, run returns here
                            // and no callback method is called.
                            return;
                        }
                        if (context.gpsEnabled) {
                            context.gpsLocation = context.locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                        }
                        if (context.networkEnabled) {
                            context.networkLocation = context.locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                        }
                    }
                }

                if (context.gpsLocation != null && context.networkLocation != null) {
                    // The later fix wins; when both times are equal, the network location is
                    // passed.
                    if (context.gpsLocation.getTime() > context.networkLocation.getTime()) {
                        context.callback.i(context.gpsLocation);
                    } else {
                        context.callback.i(context.networkLocation);
                    }
                } else if (context.gpsLocation != null) {
                    context.callback.i(context.gpsLocation);
                } else if (context.networkLocation != null) {
                    context.callback.i(context.networkLocation);
                } else if (context.activity != null) {
                    context.callback.f(context.activity.getString(StringRes.locationIsNotAvailable));
                }

                break;
            }
            default: {
                AccountCallbackHandler context = (AccountCallbackHandler) target;
                Timber.d("BlockStatusChangeEvent: onTimeOut ");
                // context.target must be a ProgressDialog; DialogDismisser kind 0 is handed to
                // Gui.get().run.
                Gui.get().run(new DialogDismisser((ProgressDialog) context.target, 0));
                // Cancelling stops this task from firing again if it was scheduled to repeat.
                cancel();
                break;
            }
        }
    }
}
