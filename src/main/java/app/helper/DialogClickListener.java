/*
 * Dialog button handler whose action value, fixed at construction, picks the destination: action 0
 * dismisses the dialog and opens the common permission screen, while any other value dismisses it,
 * stores "autoStart" as "yes" and opens the tutorial screen. The index of the clicked button is
 * never read.
 */
package app.helper;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import app.devicepermission.DevicePermissionUtils;

import com.elvalio.itelmobiledialer.ui.activity.commonPermission.CommonPermissionActivity;
import com.elvalio.itelmobiledialer.ui.activity.more_help.TutorialActivity;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int action;
    public final Activity activity;

    public DialogClickListener(Activity activity, int i) {
        this.action = i;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.action) {
            case 0:
                dialogInterface.dismiss();
                Activity activity = this.activity;
                activity.startActivity(new Intent(activity, CommonPermissionActivity.class));
                return;
            default:
                dialogInterface.dismiss();
                // commit() writes the flag synchronously before the tutorial starts, and it needs
                // the static editor in DevicePermissionUtils to be set beforehand.
                DevicePermissionUtils.prefsEditor.putString("autoStart", "yes").commit();
                Activity activity2 = this.activity;
                activity2.startActivity(new Intent(activity2, TutorialActivity.class));
                return;
        }
    }
}
