package androidx.work.impl.model;

import android.app.Activity;

import app.permission.CameraPermission;
import app.permission.MicrophonePermission;
import app.permission.PermissionCallback;
import app.permission.PhonePermission;

import com.elvalio.itelmobiledialer.signup.AfterSignUpPermissionTakingActivity;

import config.PrivacyConfig;
import filter.ExtensionFilterB;

/**
 * The after-sign-up screen's callback for the permissions that follow contacts. Each grant asks
 * for the next one still missing, in the order camera, microphone, phone, through this same
 * callback; once all are granted, the flow goes on to the next screen (ExtensionFilterB) and the
 * permission screen closes. A refusal leaves the screen open, so its button asks again.
 */
public final class PostSignUpPermissionCallback implements PermissionCallback {
    public final PrivacyConfig a;
    public final AfterSignUpPermissionTakingActivity b;
    public final Activity c;
    public final ExtensionFilterB d;

    public PostSignUpPermissionCallback(PrivacyConfig helper, AfterSignUpPermissionTakingActivity activity, Activity host, ExtensionFilterB filter) {
        this.a = helper;
        this.b = activity;
        this.c = host;
        this.d = filter;
    }

    @Override
    public final void onPermissionGranted() {
        if (!CameraPermission.getInstance(c).hasPermission()) {
            CameraPermission.getInstance(c).requestPermission(c, this);
        } else if (!MicrophonePermission.getInstance(c).hasPermission()) {
            MicrophonePermission.getInstance(c).requestPermission(c, this);
        } else if (!PhonePermission.getInstance(c).hasPermission()) {
            PhonePermission.getInstance(c).requestPermission(c, this);
        } else {
            ExtensionFilterB.openNextScreen(b);
            b.finish();
        }
    }

    @Override
    public final void onPermissionRejected() {
    }
}
