/*
 * Handles a button click in a dialog on the after-sign-up permission screen. Each click fetches
 * the ContactsPermission instance for the activity and calls requestPermission, passing a new j_2
 * callback built from the fields captured at construction. The fields are final, so every click
 * reuses the same permissions array and binding.
 */
package app.signup;

import android.content.DialogInterface;

import androidx.camera.core.impl.j_2;

import app.databinding.PreviewItemBaseBinding;
import app.permission.ContactsPermission;
import config.PrivacyConfig;

import com.elvalio.itelmobiledialer.signup.AfterSignUpPermissionTakingActivity;

public final class PermissionDialogClickListener implements DialogInterface.OnClickListener {

    public final j_2 cameraHelper;
    public final AfterSignUpPermissionTakingActivity activity;
    public final AfterSignUpPermissionTakingActivity activityContext;
    public final Boolean[] permissions;
    public final PreviewItemBaseBinding callbacks;

    public PermissionDialogClickListener(j_2 cameraHelper, AfterSignUpPermissionTakingActivity activity,
                                         AfterSignUpPermissionTakingActivity activityContext, Boolean[] permissions,
                                         PreviewItemBaseBinding callbacks) {
        this.cameraHelper = cameraHelper;
        this.activity = activity;
        this.activityContext = activityContext;
        this.permissions = permissions;
        this.callbacks = callbacks;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // getClass() throws NullPointerException when cameraHelper is null, so a missing helper
        // fails here before any permission request is made.
        cameraHelper.getClass();
        AfterSignUpPermissionTakingActivity activity = this.activity;
        ContactsPermission permission = ContactsPermission.getInstance(activity);
        // The callback is built with both activity references, the binding, the shared permissions
        // array and the code 12, and is passed as the callback argument of requestPermission.
        j_2 callbackAction = new j_2((PrivacyConfig) cameraHelper.a, activity, callbacks, activityContext, permissions, 12);
        permission.requestPermission(activityContext, callbackAction);
    }

}
