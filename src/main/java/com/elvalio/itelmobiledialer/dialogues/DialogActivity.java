package com.elvalio.itelmobiledialer.dialogues;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.TaggedBroadcastReceiver;

import com.elvalio.itelmobiledialer.base.BaseWithoutCredentialActivity;
import com.elvalio.itelmobiledialer.types.DialogType;
import com.elvalio.logger.Timber;

import app.helper.DialerUtils;
import app.res.StringRes;

/**
 * A see-through screen that shows one alert: why a call failed, a call summary, or the rate-app
 * request. The intent names the DialogType (KEY_DIALOG_TYPE) and may give the title and message
 * itself (KEY_DIALOG_TITLE, KEY_DIALOG_MESSAGE). Closing the alert closes the screen, and so does a
 * "finish_activity" broadcast.
 */
public class DialogActivity extends BaseWithoutCredentialActivity {

    public static final String KEY_DIALOG_TYPE = "KEY_DIALOG_TYPE";
    public static final String KEY_DIALOG_TITLE = "KEY_DIALOG_TITLE";
    public static final String KEY_DIALOG_MESSAGE = "KEY_DIALOG_MESSAGE";

    private final TaggedBroadcastReceiver finishReceiver = new TaggedBroadcastReceiver(this, 6);

    /** Shows the alert of the type from any context, as a new task. */
    public static void start(Context context, DialogType dialogType) {
        Intent intent = new Intent(context, DialogActivity.class);
        intent.putExtra(KEY_DIALOG_TYPE, dialogType);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** Shows the alert of the type over the given screen. */
    public static void show(Activity activity, DialogType dialogType) {
        Intent intent = new Intent(activity, DialogActivity.class);
        intent.putExtra(KEY_DIALOG_TYPE, dialogType);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        registerBroadcastReceiver(finishReceiver, new IntentFilter("finish_activity"));
        showDialog(getIntent());
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(finishReceiver);
        super.onDestroy();
    }

    private void showDialog(Intent intent) {
        DialogType type = (DialogType) intent.getSerializableExtra(KEY_DIALOG_TYPE);
        if (type == null) type = DialogType.COMMON;
        String title = intent.getStringExtra(KEY_DIALOG_TITLE);
        String message = intent.getStringExtra(KEY_DIALOG_MESSAGE);
        Timber.d("DialogActivity showDialog: %s", type);

        int titleId = 0;
        int messageId = 0;
        switch (DialogTypeOrdinalMap.$SwitchMap$com$elvalio$itelmobiledialer$types$DialogType[type.ordinal()]) {
            case 1: titleId = StringRes.busy; messageId = StringRes.busyMessage; break;
            case 2: titleId = StringRes.temporarilyUnavailable; messageId = StringRes.temporarilyUnavailableMessage; break;
            case 3: titleId = StringRes.addressIncomplete; messageId = StringRes.addressIncompleteMessage; break;
            case 4: titleId = StringRes.timeOut; break;
            case 5: titleId = StringRes.error_title; messageId = StringRes.not_allowed_to_make_call; break;
            case 6: titleId = StringRes.no_internet_title; messageId = StringRes.no_internet_message; break;
            case 7: titleId = StringRes.no_gps_title; messageId = StringRes.no_gps_message; break;
            case 8: titleId = StringRes.call_limit_exceeded_title; messageId = StringRes.call_limit_exceeded_message; break;
            case 9: titleId = StringRes.error_title; break;
            case 10: titleId = StringRes.invalid_number_title; messageId = StringRes.invalid_number_message; break;
            case 11: titleId = StringRes.insuffient_balance_title; messageId = StringRes.insuffient_balance_message; break;
            case 12: titleId = StringRes.service_unavailable_title; messageId = StringRes.service_unavailable_message; break;
            case 13: titleId = StringRes.destination_not_allowed_title; messageId = StringRes.destination_not_allowed_message; break;
            case 14: titleId = StringRes.registration_not_allowed_title; messageId = StringRes.registration_not_allowed_message; break;
            case 15: titleId = StringRes.error_title; messageId = StringRes.error_response_from_server; break;
            case 16: titleId = StringRes.rate_app_title; messageId = StringRes.rate_app_message; break;
            case 17: titleId = StringRes.restricted; messageId = StringRes.appUsagesIsRestrictedInRootedDevice; break;
            default: break;
        }
        if (title == null && titleId != 0) title = getString(titleId);
        if (message == null && messageId != 0) message = getString(messageId);

        AlertDialog.Builder builder = getDialogBuilder().setTitle(title).setMessage(message).setCancelable(false);
        if (type == DialogType.RATE_APP) {
            builder.setPositiveButton(StringRes.rate_now, (dialog, which) -> {
                dialog.dismiss();
                DialerUtils.openPlayStore(this, getPackageName());
                finish();
            });
            builder.setNegativeButton(StringRes.later, (dialog, which) -> {
                dialog.dismiss();
                finish();
            });
        } else {
            builder.setPositiveButton(StringRes.ok, (dialog, which) -> {
                dialog.dismiss();
                finish();
            });
        }
        if (!isFinishing()) builder.show();
    }
}
