/*
 * Dialog button handler for the location send screen that opens a system settings page chosen by
 * the action code: 0 opens this app's details page, and any other code opens the location source
 * settings.
 */
package app.messaging.image;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.elvalio.itelmobiledialer.ims.LocationSendActivity;

public final class LocationSettingsDialogListener implements DialogInterface.OnClickListener {

    public final int action;

    public final LocationSendActivity activity;

    public LocationSettingsDialogListener(LocationSendActivity locationSendActivity, int action) {
        this.action = action;
        this.activity = locationSendActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        int action = this.action;
        Context context = this.activity;
        switch (action) {
            case 0:
                // The package URI built from this app's own package name points the details page
                // at this app, and NEW_TASK is added before the activity starts.
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.fromParts("package", context.getPackageName(), null));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                // Only this branch dismisses the dialog itself; the other branch leaves the dialog
                // as it is.
                dialogInterface.dismiss();
                return;
            default:
                context.startActivity(new Intent("android.settings.LOCATION_SOURCE_SETTINGS"));
                return;
        }
    }
}
