/*
 * Deferred sign-up steps posted on the controller's handler. Action 0 broadcasts a
 * pin-verification request. Any other action stores the digits of the phone number as the user
 * name and phone number, then broadcasts a signup request. Both actions show the busy view first
 * and limit the broadcast to this app's package. SignUpDialogClickListener posts action 1 after 30
 * seconds; SignUpResultReceiver posts action 1 five seconds after a successful send and action 0
 * on pin_received.
 */
package app.signup;

import android.content.Context;
import android.content.Intent;

import app.res.StringRes;

import com.solnetro.base.data.preference.PreferenceDataManager;
import com.elvalio.logger.Timber;

public final class SignUpRunnable implements Runnable {

    public final int action;
    public final AutoSignUpController controller;

    public SignUpRunnable(AutoSignUpController controller, int action) {
        this.action = action;
        this.controller = controller;
    }

    @Override
    public final void run() {
        AutoSignUpController controller = this.controller;
        switch (action) {
            case 0:
                String receiverNumber = AutoSignUpController.receiverNumber;
                Timber.d("OnActivateRunnable");
                controller.showMessage(controller.activity.getString(StringRes.pleaseWaitAMoment));
                Intent verificationIntent = new Intent("com.elvalio.itelmobiledialer.dialerguiintent");
                // The requesttype key tells the receiver of this intent which step is wanted, here
                // pin verification.
                verificationIntent.putExtra("requesttype", "pinverification");
                Context context = controller.activity;
                verificationIntent.setPackage(context.getPackageName());
                context.sendBroadcast(verificationIntent);
                break;
            default:
                Timber.d("Sending signup request to server.. with number: " + AutoSignUpController.phoneNumber);
                try {
                    // \D strips every non-digit, so "+1 (555) 010-0199" becomes "15550100199". Any
                    // exception, including one from a null phone number, is printed and the signup
                    // broadcast below is still sent.
                    PreferenceDataManager.setUserName(AutoSignUpController.phoneNumber.replaceAll("\\D", ""));
                    PreferenceDataManager.setUserPhoneNo(AutoSignUpController.phoneNumber.replaceAll("\\D", ""));
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                controller.showMessage(controller.activity.getString(StringRes.pleaseWaitAMoment));
                String receiverNum = AutoSignUpController.receiverNumber;
                Intent registrationIntent = com.google.android.gms.internal.mlkit_vision_face.a_2.intentWithExtra(
                        "com.elvalio.itelmobiledialer.dialerguiintent", "requesttype", "signup");
                Context appContext = controller.activity;
                registrationIntent.setPackage(appContext.getPackageName());
                appContext.sendBroadcast(registrationIntent);
                break;

        }
    }
}
