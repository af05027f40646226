package filter;

import android.app.Activity;
import android.content.Intent;

import app.permission.CameraPermission;
import app.permission.ContactsPermission;
import app.permission.MicrophonePermission;
import app.permission.PhonePermission;

import com.elvalio.itelmobiledialer.signup.AfterSignUpPermissionTakingActivity;
import com.elvalio.itelmobiledialer.util.IntentFactory;

/**
 * The step of the after-sign-up flow that follows the profile update and the permission screen:
 * openNextScreen goes on to the dialer's preparation screen once contacts, camera, microphone and
 * phone are all granted, and to AfterSignUpPermissionTakingActivity while one of them is missing.
 */
public final class ExtensionFilterB {

    public static void openNextScreen(Activity activity) {
        if (ContactsPermission.getInstance(activity).hasPermission()
                && CameraPermission.getInstance(activity).hasPermission()
                && MicrophonePermission.getInstance(activity).hasPermission()
                && PhonePermission.getInstance(activity).hasPermission()) {
            activity.startActivity(IntentFactory.createPrepareDialerIntent(activity));
        } else {
            activity.startActivity(new Intent(activity, AfterSignUpPermissionTakingActivity.class));
        }
    }
}
