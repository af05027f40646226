/*
 * Runs one step of placing a call, picked by callType, and chains steps by creating new CallTask
 * objects with other types. Types 0 and 2 repost types 1 and 4 through Gui.get().run. Type 1
 * either fetches the rate through BillingApi or queues type 3 through Executor.ex, and type 3
 * translates the number and reposts type 5 through Gui. Types 4 and 5 start free or paid calls
 * after a connection check, and any other type shows a permission dialog.
 * GroupCallJoiner.pendingCallType is set before a call starts, so later code can see which kind
 * was chosen.
 */
package com.elvalio.itelmobiledialer.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import com.solnetro.base.apputil.Util;
import com.solnetro.base.apputil.arch.AppContext;
import com.solnetro.base.apputil.arch.Supplier;
import com.solnetro.base.apputil.dialog.DialogFactory;
import com.solnetro.base.apputil.utils.number.PhoneNumberUtil;
import com.solnetro.base.data.db.Executor;
import com.solnetro.base.data.db.Gui;
import com.elvalio.api.fileApi.BillingApi;
import com.elvalio.itelmobiledialer.types.IMHistoryFetcherType;
import com.elvalio.logger.Timber;

import java.util.HashMap;

import app.databinding.PermissionDialogBinding;
import app.common.constants.CallSettings;
import app.common.constants.DialerSettings;
import crypto.FieldMath;
import app.delegate.GpsServiceProvider;
import app.delegate.TaggedDelegate;
import app.helper.DialerUtils;
import app.res.LayoutRes;
import app.res.StringRes;
import app.dialer.ui.ClickHandler;

public final class CallTask implements Runnable {
    public final String number;
    public final int callType;
    public final Activity activity;

    public CallTask(Activity activity, String number, int callType) {
        this.activity = activity;
        this.number = number;
        this.callType = callType;
    }

    /**
     * Sets the same fields as the other constructor with the first two parameters swapped, so both
     * orders build an identical task.
     */
    public CallTask(String number, Activity activity, int callType) {
        this.callType = callType;
        this.number = number;
        this.activity = activity;
    }

    @Override
    public final void run() {
        Activity activity = this.activity;
        String number = this.number;

        // Example chain for a paid call without rate display: type 0 goes to 1, then 3, then 5,
        // which finally calls makePaidAudioCallWithPermission with the translated number.
        switch (callType) {
            case 0: // makePaidCall
                Timber.d("makePaidCall translatedNumber %s", number);
                Gui.get().run(new CallTask(activity, number, 1)); // paid call on the UI thread
                break;
            case 1: // paid call, with or without showing the call rate
                // Set before any check, so it reads PAID_CALL even when the number later turns out
                // to be invalid or there is no connection.
                GroupCallJoiner.pendingCallType = CallSessionUtil.CallType.PAID_CALL;
                if (FieldMath.showCallRate) {
                    Timber.i("makePaidCallWithShowingCallRate dialedNumber %s", number);
                    // Stripping runs before the emptiness test: "+4420" becomes "4420", "0044"
                    // becomes "44", and a lone "+" becomes empty and is rejected with a toast.
                    if (CallSettings.stripInternationalPrefix) {
                        if (number.startsWith("+")) number = number.substring(1);
                        if (number.startsWith("00")) number = number.substring(2);
                    }
                    GpsServiceProvider.isCountryDetected();
                    if (number != null && !TextUtils.isEmpty(number)) {
                        if (Util.hasConnection(activity)) {
                            Resources resources = activity.getResources();
                            ProgressDialog progressDialog = new ProgressDialog(activity);
                            progressDialog.setTitle(resources.getString(StringRes.fetchingRate));
                            progressDialog.setMessage(resources.getString(StringRes.please_wait));
                            // Neither back nor an outside tap can close the progress dialog, so it
                            // stays up until code holding it dismisses it; it is handed to
                            // DynamicModuleInitializer together with the activity and number.
                            progressDialog.setCancelable(false);
                            progressDialog.setCanceledOnTouchOutside(false);
                            progressDialog.show();
                            HashMap<String, String> data = new HashMap<>();
                            data.put("dialedNumber", number);
                            BillingApi.getInstance();
                            DynamicModuleInitializer listener = new DynamicModuleInitializer(progressDialog, activity, number);
                            // The request sends the number under the key dialedNumber without
                            // authentication, and its reply goes to the listener wrapped in a
                            // TaggedDelegate with tag 28.
                            BillingApi.postRequestNoAuth("/api/v2/checkRate.jsp", data, new TaggedDelegate(listener, 28));
                        } else {
                            DialerUtils.showNoInternetDialog(activity);
                        }
                    } else {
                        com.google.android.gms.internal.mlkit_vision_face.a_2.showToast(activity, StringRes.invalid_number_message, activity, 0);
                    }
                } else {
                    Timber.i("makePaidNotShowingCallRate dialedNumber %s", number);
                    GpsServiceProvider.isCountryDetected();
                    // A pending NID verification blocks the paid call before the number is even
                    // checked.
                    if (DialerUtils.isNidVerificationNeeded()) {
                        DialerUtils.showErrorDialog(activity, activity.getString(StringRes.nid_alert_for_paid_calls));
                    } else if (number != null && !TextUtils.isEmpty(number)) {
                        IMHistoryFetcherType fetcher = DialerSettings.imHistoryFetcher;
                        CallTask task = new CallTask(number, activity, 3);
                        // Translation is handed to Executor.ex as type 3, which then returns to
                        // the UI through Gui as type 5.
                        Executor.ex(task);
                    } else {
                        DialerUtils.showErrorDialog(activity, activity.getString(StringRes.sorryInvalidNumber));
                    }
                }
                break;
            case 2: // makeFreeAudioCall
                Timber.i("makeFreeAudioCall translatedNumber %s", number);
                Gui.get().run(new CallTask(activity, number, 4)); // free call on the UI thread
                break;
            case 3: // makePaidNotShowingCallRate background
                // The translated number, not the raw input, is logged and carried into the paid
                // call.
                String translatedNumber = PhoneNumberUtil.translateNumber(number);
                Timber.i("makePaidNotShowingCallRate translatedNumber %s", translatedNumber);
                Gui.get().run(new CallTask(activity, translatedNumber, 5)); // paid call on the UI thread
                break;
            case 4: // makeVOIPCall
                // Without a connection only the no-internet dialog appears and pendingCallType
                // keeps its earlier value.
                if (Util.hasConnection(activity)) {
                    GroupCallJoiner.pendingCallType = CallSessionUtil.CallType.FREE_CALL;
                    Timber.d("makeVOIPCall number: %s, callType: %s", number, GroupCallJoiner.pendingCallType);
                    IntentFactory.sendStartCall(activity, number);
                } else {
                    DialerUtils.showNoInternetDialog(activity);
                }
                break;
            case 5: // paid call once a connection is available
                if (Util.hasConnection(activity)) {
                    GroupCallJoiner.pendingCallType = CallSessionUtil.CallType.PAID_CALL;
                    CallLauncher.makePaidAudioCallWithPermission(activity, number);
                } else {
                    DialerUtils.showNoInternetDialog(activity);
                }
                break;
            default: // showAllowPermissionDialog
                AlertDialog.Builder builder = DialogFactory.getDialogBuilder(activity);
                PermissionDialogBinding binding = (PermissionDialogBinding) DataBindingUtil.inflate(LayoutInflater.from(activity), LayoutRes.call_maker_permission_dialog, null, false);
                binding.permissionsMessage.setText(String.format(Supplier.getString(StringRes.to_make_this_call_please_allow_app_some_permissions), AppContext.getAccess().getName()));
                builder.setView(binding.getRoot());
                AlertDialog dialog = builder.create();
                // A ColorDrawable of 0 is fully transparent, so only the inflated layout's own
                // background shows.
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                // Not cancelable, so the dialog closes only through its buttons: allow hands the
                // dialog, activity and number to ClickHandler with code 4, and cancel just
                // dismisses it.
                dialog.setCancelable(false);
                ClickHandler clickListener = new ClickHandler(dialog, 4, activity, number);
                binding.allowPermission.setOnClickListener(clickListener);
                DismissDialogListener dismissListener = new DismissDialogListener(dialog);
                binding.cancelCall.setOnClickListener(dismissListener);
                dialog.show();
                break;
        }
    }
}
