package androidx.camera.core.impl;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;

import app.databinding.PreviewItemBaseBinding;
import app.permission.CameraPermission;
import app.permission.MicrophonePermission;
import app.permission.PermissionCallback;
import app.permission.PhonePermission;
import app.res.StringRes;
import app.signup.PermissionDialogClickListener;
import config.PrivacyConfig;
import filter.ExtensionFilterB;

import com.solnetro.base.data.api.iap.api.listeners.OnIAPPurchaseResponse;
import com.solnetro.base.data.api.iap.api.models.IAPPurchaseResponse;
import com.elvalio.itelmobiledialer.recharge.InAppPurchase.IapPurchaseHandler;
import com.elvalio.itelmobiledialer.signup.AfterSignUpPermissionTakingActivity;

/**
 * A holder of references, a to f, whose meaning kind gives.
 * Kind 0: the views of the my-QR-code screen (QrCodeFragment): a its root, b the user's picture, c
 * the share button, d the QR image, e the user's name and f the user's number.
 * Kind 8 hears the billing server's answer to a store purchase that it was asked to credit
 * (GroupUpdateTask4's IAP recharge) and hands it to IapPurchaseHandler.handleConfirmation with the
 * purchase's amount, token and product id; a failure goes on without a status, which counts as
 * failed.
 * Kind 12 hears the after-sign-up screen's contacts permission request (a the screen's
 * PrivacyConfig, b the screen, c its binding, d the screen again, e the one-slot result): a grant
 * notes it in the slot and on the screen, then goes on to the next screen when camera, microphone
 * and phone are granted as well, or else shows the prompt for them; a refusal notes it and offers
 * to ask again (PermissionDialogClickListener).
 */
public final class j_2 implements OnIAPPurchaseResponse, PermissionCallback {
    public final int kind;
    public final Object a;
    public final Object b;
    public final Object c;
    public final Object d;
    public final Object e;
    public final Object f;

    public j_2(LinearLayout root, View btnShareCode, View ivQrCode, View tvUserName, View tvUserSubtitle, View userIcon) {
        this.kind = 0;
        this.a = root;
        this.b = userIcon;
        this.c = btnShareCode;
        this.d = ivQrCode;
        this.e = tvUserName;
        this.f = tvUserSubtitle;
    }

    public j_2(IapPurchaseHandler handler, Context context, String amount, String purchaseToken, String productId, int kind) {
        this.kind = kind;
        this.a = handler;
        this.b = context;
        this.c = amount;
        this.d = purchaseToken;
        this.e = productId;
        this.f = null;
    }

    public j_2(PrivacyConfig helper, AfterSignUpPermissionTakingActivity activity, PreviewItemBaseBinding binding,
               AfterSignUpPermissionTakingActivity host, Boolean[] result, int kind) {
        this.kind = kind;
        this.a = helper;
        this.b = activity;
        this.c = binding;
        this.d = host;
        this.e = result;
        this.f = null;
    }

    @Override
    public void onPermissionGranted() {
        AfterSignUpPermissionTakingActivity activity = (AfterSignUpPermissionTakingActivity) b;
        ((Boolean[]) e)[0] = true;
        activity.contactPermissionOk = true;
        if (CameraPermission.getInstance(activity).hasPermission() && MicrophonePermission.getInstance(activity).hasPermission()
                && PhonePermission.getInstance(activity).hasPermission()) {
            ExtensionFilterB.openNextScreen(activity);
        } else {
            PrivacyConfig.showOtherPermissionsInfo(activity, (PreviewItemBaseBinding) c);
        }
    }

    @Override
    public void onPermissionRejected() {
        AfterSignUpPermissionTakingActivity activity = (AfterSignUpPermissionTakingActivity) b;
        ((Boolean[]) e)[0] = false;
        new AlertDialog.Builder(activity)
                .setTitle(StringRes.contact_permission_denied)
                .setMessage(StringRes.contact_permission_message_body)
                .setPositiveButton(StringRes.give_permission, new PermissionDialogClickListener(this, activity,
                        (AfterSignUpPermissionTakingActivity) d, (Boolean[]) e, (PreviewItemBaseBinding) c))
                .setNegativeButton(StringRes.cancel, null)
                .show();
    }

    @Override
    public void onSuccess(IAPPurchaseResponse response) {
        IapPurchaseHandler.handleConfirmation((IapPurchaseHandler) a, (Context) b, (String) c, (String) d, (String) e,
                response.getStatusCode(), response.getMessage());
    }

    @Override
    public void onFailed(String message) {
        IapPurchaseHandler.handleConfirmation((IapPurchaseHandler) a, (Context) b, (String) c, (String) d, (String) e,
                null, message);
    }
}
