package notificationsettings;

import android.content.DialogInterface;
import android.media.RingtoneManager;

import com.elvalio.itelmobiledialer.ui.activity.settings_notification_tone.NotificationSettingsActivity;
import com.elvalio.itelmobiledialer.util.IntentFactory;
import com.solnetro.base.data.db.entities.CustomNotificationParam;

/**
 * A choice in one of the notification settings dialogs. type: 0 the pop-up choice (the first
 * item is pop-up on, as the dialog preselects it), 1 the call vibration, 2 the message
 * vibration (the item index is the mode), 3 the reset confirmation, 4 the call ringtone choice
 * (notificationRingtoneSelectionTypes: default, silent, or the ringtone picker).
 */
public final class OptionSelectListener implements DialogInterface.OnClickListener {
    public final NotificationSettingsActivity activity;
    public final int type;

    public OptionSelectListener(NotificationSettingsActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        CustomNotificationParam param = activity.notificationParam;
        switch (type) {
            case 0:
                param.popUpNotification = which == 0;
                break;
            case 1:
                param.callVibrationMode = which;
                break;
            case 2:
                param.messageVibrationMode = which;
                break;
            case 3:
                dialog.dismiss();
                activity.resetNotificationSettings();
                return;
            default:
                if (which == 2) {
                    dialog.dismiss();
                    activity.startActivityForResult(IntentFactory.createRingtonePickerIntent(param), NotificationSettingsActivity.requestCode);
                    return;
                }
                // Silent is an empty tone, which the screen shows as no title.
                param.callRingTone = which == 0 ? RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE).toString() : "";
                break;
        }
        NotificationSettingsHelper.save(param);
        dialog.dismiss();
    }
}
