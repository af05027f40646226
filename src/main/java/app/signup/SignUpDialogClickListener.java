/*
 * Maps sign-up dialog buttons to controller actions by code. Code 0 sends the SMS and schedules
 * the signup request 30 seconds later. Code 1 finishes the activity only when signUpState is 3.
 * Code 2 resends the SMS. Any other code exits the app. The controller's dialogs use codes 1, 2
 * and 3.
 */
package app.signup;

import android.content.DialogInterface;

import com.elvalio.itelmobiledialer.signup.AutoSignUpActivity;

public final class SignUpDialogClickListener implements DialogInterface.OnClickListener {

    public final AutoSignUpController controller;
    public final int action;

    public SignUpDialogClickListener(AutoSignUpController controller, int action) {
        this.action = action;
        this.controller = controller;
    }

    @Override
    public final void onClick(DialogInterface dialog, int whichButton) {
        AutoSignUpController controller = this.controller;
        switch (action){
            case 0:
                controller.sendSignUpSms();
                SignUpRunnable referencedObject = new SignUpRunnable(controller, 1);
                // Delay of 30000 ms, that is 30 seconds; SignUpRunnable action 1 stores the phone
                // number and broadcasts the signup request.
                controller.handler.postDelayed(referencedObject, 30000L);
                dialog.dismiss();
                break;
            case 1:
                if (AutoSignUpController.signUpState == 3) {
                    ((AutoSignUpActivity)controller.accountUi.target).finish();
                }
                break;
            case 2:
                controller.sendSignUpSms();
                dialog.dismiss();
                break;
            default:
                controller.exitApp();
        }
    }

}
