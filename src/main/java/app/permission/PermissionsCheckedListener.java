/*
 * Receives Dexter's result for a multi-permission request and turns it into a PermissionCallback
 * call. When any permission is permanently denied, it shows a dialog pointing the user to app
 * settings instead. It resets PermissionRequester.inProgress as soon as a result arrives. The
 * dialog uses a custom layout and falls back to a plain AlertDialog with the same message if
 * building it throws.
 */
package app.permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.List;

import app.dialer.ui.ClickHandler;
import app.settings.OpenSettingsListener;

public final class PermissionsCheckedListener implements MultiplePermissionsListener {

    public final PermissionCallback callback;
    public final Activity activity;
    public final String permissionName;

    public PermissionsCheckedListener(Activity activity, String permissionName, PermissionCallback callback) {
        this.callback = callback;
        this.activity = activity;
        this.permissionName = permissionName;
    }

    @Override
    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
        // The rationale step is skipped: the request always continues without showing an
        // explanation first.
        token.continuePermissionRequest();
    }

    @Override
    public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
        // Cleared first, before any branch runs, so every result path resets it.
        PermissionRequester.inProgress = false;
        // Permanent denial is checked before full grant and does not call the callback directly;
        // rejection is reported later from the dialog's cancel button.
        if (multiplePermissionsReport.isAnyPermissionPermanentlyDenied()) {
            showPermissionDialog(activity, permissionName);
        } else if (multiplePermissionsReport.areAllPermissionsGranted()) {
            callback.onPermissionGranted();
        } else {
            callback.onPermissionRejected();
        }
    }

    private void showPermissionDialog(Context context, String permissionName) {
        try {
            AlertDialog dialog = new AlertDialog.Builder(context).create();

            View view = LayoutInflater.from(context).inflate(R.layout.activity_permission_dialog_layout, null);
            dialog.setView(view);

            // If the app icon cannot be loaded, the icon view is hidden but keeps its space, and
            // the message loses its margins.
            try {
                Drawable drawable = context.getPackageManager()
                        .getApplicationIcon(context.getPackageName());
                view.findViewById(R.id.icon).setBackground(drawable);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(0, 0, 0, 0);
                view.findViewById(R.id.message).setLayoutParams(layoutParams);
                view.findViewById(R.id.icon).setVisibility(View.INVISIBLE);
            }

            ((TextView) view.findViewById(R.id.message)).setMovementMethod(new ScrollingMovementMethod());

            ((TextView) view.findViewById(R.id.message)).setText(
                    context.getString(StringRes.settingsExplanation, permissionName, permissionName));
            // Allow goes to ClickHandler with the dialog and permission name; cancel reports
            // rejection to the callback and then cancels the dialog.
            view.findViewById(R.id.allowPermission)
                    .setOnClickListener(new ClickHandler(dialog, 5, permissionName, context));
            view.findViewById(R.id.cancel).setOnClickListener(new DialogClickListener(callback, dialog));
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Not cancelable, so the dialog closes only through its two buttons and a back press
            // cannot skip the callback.
            dialog.setCancelable(false);
            dialog.show();
        } catch (Exception e) {
            // Any failure in the custom dialog, including a null window, lands here and shows a
            // plain dialog with the same text plus settings and cancel buttons.
            try {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle(context.getString(StringRes.need_permission));
                // Both format arguments are the permission name, matching the custom dialog's
                // message.
                builder.setMessage(String.format(context.getString(StringRes.settingsExplanation), permissionName, permissionName));
                builder.setCancelable(false);
                builder.setPositiveButton(context.getString(StringRes.go_to_settings_btn), new OpenSettingsListener(permissionName, context));
                builder.setNegativeButton(context.getString(StringRes.cancel), new app.dialog.DialogClickListener(callback, 11));
                builder.show();

            } catch (Exception f) {
                // If the fallback also fails, nothing is shown and the callback is never called.
                f.printStackTrace();
            }
            e.printStackTrace();
        }
    }
}
