/*
 * Turns call and registration events from the signalling layer into output the user sees: dialog
 * activities started from the service, broadcasts, and messages sent through the service. Each
 * method uses the DialerService passed in at construction as its Android context, so every
 * activity it starts carries FLAG_ACTIVITY_NEW_TASK. The only state kept between calls is the
 * service's lastAlertTime, which throttles alert dialogs. The longest path, showCallSummary,
 * formats duration, tax and a billed cost for paid calls, shows them in a dialog and passes the
 * cost text to a background task.
 */
package app.dialer.tasks;

import android.content.Intent;
import android.text.TextUtils;

import com.solnetro.base.apputil.arch.Supplier;
import com.solnetro.base.data.db.Executor;
import com.solnetro.base.data.preference.PreferenceDataManager;
import com.elvalio.itelmobiledialer.dialogues.AlertDialogActivity;
import com.elvalio.itelmobiledialer.dialogues.DialogActivity;
import com.elvalio.itelmobiledialer.service.DialerService;
import com.elvalio.itelmobiledialer.signalling.SIPProvider;
import com.elvalio.itelmobiledialer.signalling.data.DisplayStatus;
import com.elvalio.itelmobiledialer.signalling.sipUtil.ByteArray;
import com.elvalio.itelmobiledialer.types.DialogType;
import com.elvalio.itelmobiledialer.util.CallSessionUtil;
import com.elvalio.itelmobiledialer.util.GroupCallJoiner;
import com.elvalio.itelmobiledialer.util.MessageActionTask;
import com.elvalio.logger.Timber;
import app.call.AppCallbackHolder;
import app.events.CallEventListener;
import app.res.StringRes;

import java.util.Locale;

public final class DialerEventHandler implements CallEventListener {

    public final DialerService service;

    public DialerEventHandler(DialerService service) {
        this.service = service;
    }

    @Override
    public void showCallFailureDialog(int statusCode, String reason) {
        DialerService context = service;
        Timber.w("statusCode %s, getCallCount %s, reason %s", statusCode, AppCallbackHolder.getActiveCallCount(), reason);

        // A failure dialog is shown only when no call is left active, so a call that fails while
        // another call is up raises nothing.
        if (AppCallbackHolder.getActiveCallCount() == 0) {
            String reasonMessage = reason;
            // The reason text is searched in a 300-byte buffer, and subStr is filled from the
            // value after text= only when iTelStrstr returns a positive result for "Reason: SIP";
            // otherwise nothing is copied into it.
            ByteArray ba = new ByteArray(reasonMessage);
            ByteArray subStr = new ByteArray(300);
            if (ba.iTelStrstr("Reason: SIP") > 0) {
                ba.getStrValueUptoSlashR("text=", subStr, 300);
            }
            // Server reason text overrides the SIP status code, checked in this order, and the
            // first match wins, so 403 becomes 1000 only when no text matched. For example, status
            // 486 with text "Call Limit Exceeded" becomes 809 and shows the call-limit dialog
            // instead of the busy one.
            if (subStr.toString().contains("Originating client not found")) {
                statusCode = 404;
            } else if (subStr.toString().contains("Service Unavailable")) {
                statusCode = 1000;
            } else if (reasonMessage.contains("crossed max allowed concurrent number of call") ||
                    subStr.toString().contains("Call Limit Exceeded")) {
                // The concurrent-call phrase is matched against the whole reason string, while the
                // other checks look only at the extracted text.
                statusCode = 809;
            } else if (subStr.toString().contains("Client  balance is Zero or Negative") ||
                    subStr.toString().contains("Client Does not have sufficient balance to make call")) {
                statusCode = 1003;
            } else if (subStr.toString().contains("Client Does Not Have Rate For")) {
                statusCode = 1001;
            } else if (statusCode == 403) {
                statusCode = 1000;
            }

            Intent intent = new Intent();
            intent.setClass(context, DialogActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Any code without a case, such as 500 or 603, falls to the forbidden dialog; 1000 is
            // the only type that also carries the extracted server text as its message.
            switch (statusCode) {
                case 408:
                    intent.putExtra("KEY_DIALOG_TYPE", DialogType.TIME_OUT);
                    context.startActivity(intent);
                    break;
                case 486:
                    intent.putExtra("KEY_DIALOG_TYPE", DialogType.BUSY);
                    context.startActivity(intent);
                    break;
                case 404:
                    intent.putExtra("KEY_DIALOG_TYPE", DialogType.INVALID_NUMBER);
                    context.startActivity(intent);
                    break;
                case 480:
                    intent.putExtra("KEY_DIALOG_TYPE", DialogType.TEMPORARILY_UNAVAILABLE);
                    context.startActivity(intent);
                    break;
                case 809:
                    intent.putExtra("KEY_DIALOG_TYPE", DialogType.CALL_LIMIT_EXCEED);
                    context.startActivity(intent);
                    break;
                case 1003:
                    intent.putExtra("KEY_DIALOG_TYPE", DialogType.INSUFFICIENT_BALANCE);
                    context.startActivity(intent);
                    break;
                case 484:
                    intent.putExtra("KEY_DIALOG_TYPE", DialogType.INCOMPLETE_ADDRESS);
                    context.startActivity(intent);
                    break;
                case 1000:
                    intent.putExtra("KEY_DIALOG_TYPE", DialogType.ERROR_REASON);
                    intent.putExtra("KEY_DIALOG_MESSAGE", subStr.toString());
                    context.startActivity(intent);
                    break;
                case 1001:
                    intent.putExtra("KEY_DIALOG_TYPE", DialogType.DESTINATION_NOT_ALLOWED);
                    context.startActivity(intent);
                    break;
                case 503:
                    intent.putExtra("KEY_DIALOG_TYPE", DialogType.SERVICE_UNAVAILABLE);
                    context.startActivity(intent);
                    break;
                default:
                    intent.putExtra("KEY_DIALOG_TYPE", DialogType.FORBIDDEN);
                    context.startActivity(intent);
                    break;
            }
        }
    }

    @Override
    public void showAlertDialog(String message) {
        long now = System.currentTimeMillis();
        // Alerts that arrive within one second of the last shown alert are dropped. lastAlertTime
        // lives on the service, so the window lasts across calls to this method.
        if (now - service.lastAlertTime < 1000) {
            return;
        }

        // The time is updated only when an alert is actually shown, so dropped alerts do not
        // extend the window: calls at 0, 600 and 1000 ms show the first and third.
        service.lastAlertTime = now;

        DialerService context = service;
        Timber.d(message);
        Intent intent = new Intent(context, AlertDialogActivity.class);
        intent.putExtra("message", message);
        intent.putExtra("sendLogoutEvent", false);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Shows the same alert activity as showAlertDialog with the localized no-SIM text, but without
     * the one-second throttle and without touching lastAlertTime.
     */
    @Override
    public void showNoSimCardDialog() {
        Timber.d("showSimCardNotAvailAbleDialog");

        DialerService context = service;
        Intent intent = new Intent(context, AlertDialogActivity.class);
        intent.putExtra("message", Supplier.getString(StringRes.you_are_not_allowed_to_use_this_app_without_a_sim_card));
        intent.putExtra("sendLogoutEvent", false);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Builds and shows the end-of-call summary only when the static pending call type is
     * PAID_CALL, the rate is non-empty and the duration in milliseconds is positive. For a paid
     * call, rate, pulse and tax are used without null checks, so callers must pass non-null
     * strings. The message holds a rate line when no package id is given, the duration, an
     * optional VAT line and a cost line. The cost text is then passed with the session id to a
     * MessageActionTask on the executor.
     */
    @Override
    public void showCallSummary(String callSessionId, String packageId, String talkTimeAtStart,
            String rate, long duration, String pulse, String tax) {
        String displayRate = rate;

        Timber.i("updateCallPackageTalktimeRateDuration: talkTimeAtStart" +
                talkTimeAtStart + " rate " + rate + " duration " + duration + " pulse "
                + pulse + " tax " + tax);

        DialerService context = service;
        Timber.i("callId: " + callSessionId + "\n" + "packageId: " + packageId
                + "\n" + "talkTimeAtStart: " + talkTimeAtStart + "\n"
                + "rate: " + rate + "\n" + "duration: " + duration + "\n"
                + "pulse: " + pulse + "\ntax: " + tax);

        CallSessionUtil.CallType currentCallType = GroupCallJoiner.pendingCallType;
        Timber.i("currentCallType: " + GroupCallJoiner.pendingCallType + ", CallSession rate: "
                + rate + ", duration: " + duration + ", pulse: " + pulse + ", tax: " + tax);

        if (GroupCallJoiner.pendingCallType == CallSessionUtil.CallType.PAID_CALL
                && !rate.isEmpty() && duration > 0) {

            String callSummaryTitle = context.getResources().getString(StringRes.call_summary);
            StringBuilder callSummaryMsg = new StringBuilder();
            // If the rate does not parse as a number, the raw string is shown as is; otherwise it
            // is formatted to two decimals with US formatting, so "0.5" becomes "0.50".
            try {
                double value = Double.parseDouble(rate);
                displayRate = String.format(Locale.US, "%.2f", value);
            } catch (Exception ignored) {
            }

            if (packageId == null || packageId.isEmpty()) {
                callSummaryMsg.append("Rate: ");
                callSummaryMsg.append(displayRate);
                callSummaryMsg.append(" ");
                callSummaryMsg.append(SIPProvider.currencySymbol);
                callSummaryMsg.append("/min");
            }

            StringBuilder callDuration = new StringBuilder();
            callDuration.append("Call Duration: ");
            // Duration is truncated to whole seconds. Hours appear only from 3600 s, while minutes
            // always appear, as 00 under one minute: 3725000 ms gives 01:02:05, 42000 ms gives
            // 00:42, and 3605000 ms gives 01:00:05.
            long seconds = duration / 1000;
            StringBuilder duration1 = new StringBuilder("");

            if (seconds >= 3600) {
                long hour = seconds / 3600;
                if (hour < 10) duration1.append('0');
                duration1.append(hour);
                duration1.append(":");

                seconds = seconds % 3600;
            }

            if (seconds >= 60) {
                long min = seconds / 60;
                if (min < 10) duration1.append('0');
                duration1.append(min);
                duration1.append(":");

                seconds = seconds % 60;
            }
            else {
                duration1.append("00:");
            }

            if (seconds < 10) duration1.append("0");
            duration1.append(seconds);
            callDuration.append(duration1);
            String callDuration1 = callDuration.toString();
            callSummaryMsg.append("\n");
            callSummaryMsg.append(callDuration1);

            // The VAT line is added only for non-blank tax and shows the value as entered with a
            // percent sign, so tax "15" gives "Vat: 15%".
            if (!TextUtils.isEmpty(tax.trim())) {
                String vatTax = "Vat: ";
                vatTax += tax + "%";
                callSummaryMsg.append("\n");
                callSummaryMsg.append(vatTax);
            }

            String callCost = "";

            // A blank pulse falls back to four slash-separated fields, read below as failed-call
            // duration, grace period, first interval and increment interval, all in seconds; the
            // default has no failed-call or grace period and 60 s for both intervals.
            if (TextUtils.isEmpty(pulse.trim())) {
                pulse = "0/0/60/60";
            }

            if (!(rate.isEmpty() && duration == 0 && pulse.isEmpty())) {
                Timber.i("CallSession" + "callDuration " + duration + " callRate " + rate + " pulse " + pulse + " packageId " + packageId + " tax " + tax);
                // Any non-blank package id replaces the computed cost with a fixed text, so no
                // cost or remaining balance is calculated.
                if (packageId != null && !packageId.trim().isEmpty()) {
                    callCost = "Call Cost: From Package";
                } else {
                    double failedCallDuration = 0, gracePeriod = 0, firstInterval = 60, incrementInterval = 60;
                    double callDurationD = 0;

                    // A pulse that does not split into exactly four fields keeps the defaults
                    // 0/0/60/60. A field that fails to parse stops parsing there, keeping the
                    // fields already read and the defaults for the rest.
                    String[] billingData = pulse.trim().split("/");

                    if (billingData.length == 4) {
                        try {
                            failedCallDuration = Double.parseDouble(billingData[0].trim());
                            gracePeriod = Double.parseDouble(billingData[1].trim());
                            firstInterval = Double.parseDouble(billingData[2].trim());
                            incrementInterval = Double.parseDouble(billingData[3].trim());
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }

                    Timber.i("CallSessionfailed_call_duration " + failedCallDuration);
                    Timber.i("CallSessiongrace_period " + gracePeriod);
                    Timber.i("CallSessionfirst_interval " + firstInterval);
                    Timber.i("CallSessionincrement_interval " + incrementInterval);

                    callDurationD = duration / 1000.0;
                    double originatingBilledDuration = 0.0;

                    // A call no longer than the failed-call duration or the grace period is billed
                    // nothing for the first interval. Otherwise the first interval is charged even
                    // for a shorter call: a 20 s call with pulse 0/0/60/60 leaves callDurationD at
                    // -40 and billed time at 60, so no increment is added.
                    if (callDurationD <= failedCallDuration || callDurationD <= gracePeriod) {
                        originatingBilledDuration = 0;
                    } else {
                        // the first interval is always billed in full
                        callDurationD -= firstInterval;
                        originatingBilledDuration = firstInterval;
                    }

                    if (callDurationD > 0) {
                        double newDuration = 0.0;
                        // A zero increment interval adds nothing for the time past the first
                        // interval.
                        if (incrementInterval != 0.0) {
                            newDuration = callDurationD + incrementInterval - 1;
                            newDuration = newDuration / incrementInterval;
                        }
                        originatingBilledDuration += newDuration * incrementInterval;
                    }

                    Timber.i("CallSessionoriginatingBilledDuration " + originatingBilledDuration);

                    // A billed duration of zero shows a zero cost next to the stored balance
                    // string, which is not parsed on this path.
                    if (originatingBilledDuration == 0) {
                        callCost = "Call Cost: 0.00" + SIPProvider.currencySymbol + "\nBalance : "
                                + PreferenceDataManager.getBalance() + " " + SIPProvider.currencySymbol;
                    } else {
                        // Billed seconds are turned into minutes for the per-minute rate. With 120
                        // billed seconds, a parsed rate of 0.5 and tax "10", the cost is 2 × 0.5 ×
                        // 1.1 = 1.10.
                        double billedMinutes = originatingBilledDuration / 60.0;

                        double callRate = 0;
                        boolean errorOccured = false;
                        double balanceRemaining = 0;
                        double taxInDollar = 0;

                        try {
                            String appenedRate = rate + 0;
                            callRate = Double.parseDouble(appenedRate);
                            balanceRemaining = Double.parseDouble(PreferenceDataManager.getBalance());
                        } catch (NumberFormatException e) {
                            // If the rate or the stored balance does not parse, callCost stays
                            // empty, so the dialog ends with a blank cost line and the task
                            // receives an empty string.
                            errorOccured = true;
                            Timber.e(e);
                        }

                        // Tax that does not parse is logged and left at zero, so the cost is
                        // computed without VAT.
                        if (!tax.isEmpty()) {
                            try {
                                taxInDollar = Double.parseDouble(tax);
                                taxInDollar = taxInDollar / 100;
                            } catch (Exception fe) {
                                Timber.e(fe);
                            }
                        }

                        if (!errorOccured) {
                            double cost = billedMinutes * callRate;
                            if (taxInDollar > 0) {
                                cost *= taxInDollar + 1;
                            }

                            // The balance shown is the stored balance minus this cost; the stored
                            // preference itself is not changed here.
                            if (packageId == null || packageId.isEmpty()) {
                                balanceRemaining = balanceRemaining - cost;
                            }

                            Timber.i("CallSessionseconds <= first_interval cost " + cost);
                            Timber.i("CallSessionseconds <= first_interval remainig " + balanceRemaining);

                            try {
                                callCost = "Call Cost: " + String.format(Locale.US, "%.2f", cost) + " "
                                        + SIPProvider.currencySymbol + "\nBalance : " +
                                        String.format(Locale.US, "%.2f", balanceRemaining) + " "
                                        + SIPProvider.currencySymbol;
                            } catch (Exception e) {
                                Timber.e(e);
                            }
                        }
                    }
                }
            }

            callSummaryMsg.append("\n");
            callSummaryMsg.append(callCost);

            Intent intent = new Intent(context, DialogActivity.class);
            intent.putExtra("KEY_DIALOG_TITLE", callSummaryTitle);
            intent.putExtra("KEY_DIALOG_MESSAGE", callSummaryMsg.toString());
            intent.putExtra("KEY_DIALOG_TYPE", DialogType.COMMON);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);

            String callCost1 = callCost;
            Executor.ex(
                    new MessageActionTask(callCost1, callSessionId, 0)
            );
        }
    }

    /**
     * Forwards the rate to the service's sendMessage under the display_rate_during_call key; this
     * method stores nothing itself.
     */
    @Override
    public void saveDisplayRateDuringCall(String rate) {
        service.sendMessage("display_rate_during_call", rate);
    }

    /**
     * Broadcasts the localized text for seven registration states on one update-display-status
     * action; any other DisplayStatus value sends nothing.
     */
    @Override
    public void updateDisplayStatus(DisplayStatus displayStatus) {
        DialerService context = service;

        switch (displayStatus) {
            case Registered:
                context.sendBroadcastMessage("com.elvalio.itelmobiledialer.message.update_display_status", Supplier.getString(StringRes.registered));
                break;
            case Unregistered:
                context.sendBroadcastMessage("com.elvalio.itelmobiledialer.message.update_display_status", Supplier.getString(StringRes.unregistered));
                break;
            case Registering:
                context.sendBroadcastMessage("com.elvalio.itelmobiledialer.message.update_display_status", Supplier.getString(StringRes.registering));
                break;
            case SIM_Card_Needed:
                context.sendBroadcastMessage("com.elvalio.itelmobiledialer.message.update_display_status", Supplier.getString(StringRes.no_sim_card));
                break;
            case InvalidLogin:
                context.sendBroadcastMessage("com.elvalio.itelmobiledialer.message.update_display_status", Supplier.getString(StringRes.invalid_login));
                break;
            case Restricted:
                context.sendBroadcastMessage("com.elvalio.itelmobiledialer.message.update_display_status", Supplier.getString(StringRes.restricted));
                break;
            case InvalidCode:
                context.sendBroadcastMessage("com.elvalio.itelmobiledialer.message.update_display_status", Supplier.getString(StringRes.invalid_code));
                break;
            default:
                break;
        }
    }

    /**
     * Sends the registration result as a boolean extra on the dialpad broadcast, limited by
     * setPackage to this app's own receivers; an exception while sending is logged and swallowed.
     */
    @Override
    public void broadcastRegistrationImage(boolean successfull) {
        Timber.i("updateRegistrationImage: " + successfull);

        DialerService context = service;
        try {
            Intent intent = new Intent("com.elvalio.dialer.dialpad_intent_filter");
            intent.putExtra("com.elvalio.itelmobiledialer.message.update_registration_image", successfull);
            intent.setPackage(context.getPackageName());
            context.sendBroadcast(intent);
        } catch (Exception e) {
            Timber.e("sendMessage Exception: %s", e.getMessage());
        }
    }
}
