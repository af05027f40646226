/*
 * Receives sign-up broadcasts for AutoSignUpActivity in one of two roles chosen by eventType. Role
 * 0 handles SMS sent reports; any other value handles the app's sign-up status intent. Both roles
 * work through the activity's presenter: they update its views, show its dialogs or post
 * SignUpRunnable steps on its handler. A successful send schedules the signup request,
 * "pin_received" starts pin verification, and "success" restarts the SIP provider and opens the
 * profile screen.
 */
package app.signup;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;

import app.res.StringRes;

import com.elvalio.itelmobiledialer.signup.AutoSignUpActivity;
import com.elvalio.itelmobiledialer.ui.activity.profile_info_update.ProfileInfoUpdateActivity;

import java.util.Objects;

public final class SignUpResultReceiver extends BroadcastReceiver {

    public final int eventType;
    public final AutoSignUpActivity activity;
    public SignUpResultReceiver(AutoSignUpActivity activity, int type){
        this.eventType = type;
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

       switch (eventType) {
           case 0: {
               AutoSignUpController controller = activity.presenter;
               int resultCode = getResultCode();
               // Throws NullPointerException if the activity has no presenter yet, before the
               // intent is inspected.
               controller.getClass();
               // Only SMS_SENT is acted on; SMS_DELIVERED, other actions and a null intent do
               // nothing.
               if (intent == null || !"SMS_SENT".equals(intent.getAction())) {
                   if (intent != null && "SMS_DELIVERED".equals(intent.getAction())) {

                   }
               } else {
                   // Reset first so that any result other than success leaves it false and reaches
                   // the showWaiting call below.
                   AutoSignUpController.smsSent = false;
                   String title;
                   String msg;

                   // -1 is Activity.RESULT_OK; 1 to 4 are the SmsManager codes for generic
                   // failure, radio off, null PDU and no service, and each of them gets its own
                   // failure dialog.
                   switch (resultCode) {
                       case -1:
                           AutoSignUpController.smsSent = true;
                           // Five seconds after a confirmed send, SignUpRunnable action 1 sends
                           // the signup request.
                           controller.handler.postDelayed(new SignUpRunnable(controller, 1), 5000L);
                           break;
                       case 1:
                           title = controller.activity.getString(StringRes.sms_not_sent_title);
                           msg = controller.activity.getString(StringRes.sms_not_sent_message);
                           controller.showSmsFailureDialog(title, msg);
                           break;
                       case 2:
                           title = controller.activity.getString(StringRes.sms_not_sent_title);
                           msg = controller.activity.getString(StringRes.error_sms_radio_off);
                           controller.showSmsFailureDialog(title, msg);
                           break;
                       case 3:
                           title = controller.activity.getString(StringRes.sms_not_sent_title);
                           msg = controller.activity.getString(StringRes.error_sms_null_pdu);
                           controller.showSmsFailureDialog(title, msg);
                           break;
                       case 4:
                           title = controller.activity.getString(StringRes.sms_not_sent_title);
                           msg = controller.activity.getString(StringRes.error_no_sms_service);
                           controller.showSmsFailureDialog(title, msg);
                           break;
                   }

                   // Any failed or unrecognized result code returns the view to idle; for codes 1
                   // to 4 the failure dialog is shown on top of it.
                   if (!AutoSignUpController.smsSent) {
                       controller.showWaiting();
                   }
               }
               break;
           }
           default: {
               AutoSignUpController controller = activity.presenter;
               controller.getClass();
               String ISignupIntent = "com.elvalio.itelmobiledialer.signupintent";

               // Objects.equals tolerates a null action, which simply does not match.
               if (Objects.equals(intent.getAction(), ISignupIntent)) {
                   BaseBundle bundle = intent.getExtras();
                   if(bundle != null) {
                       // When both keys are present, requesttype wins and signup_failed is
                       // ignored; any requesttype value not matched below is ignored.
                       if(bundle.containsKey("requesttype")) {
                           String requestType = bundle.getString("requesttype");

                           // Matching ignores case, so "SUCCESS" and "success" are treated alike.
                           if (requestType.equalsIgnoreCase("success")) {
                               controller.showWaiting();
                               synchronized (controller) {
                                   Intent replyIntent = new Intent("com.elvalio.itelmobiledialer.dialerguiintent");
                                   // The extra carries an empty value.
                                   replyIntent.putExtra("restart_sip_provider", "");
                                   replyIntent.setPackage(controller.activity.getPackageName());
                                   controller.activity.sendBroadcast(replyIntent);
                               }
                               Intent profileIntent = new Intent(controller.activity, ProfileInfoUpdateActivity.class);
                               // 32768 is FLAG_ACTIVITY_CLEAR_TASK; combined with NEW_TASK, the
                               // profile screen starts in a fresh task and the existing task is
                               // cleared.
                               profileIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | 32768);
                               ((AutoSignUpActivity) controller.accountUi.target).startActivity(profileIntent);
                               ((AutoSignUpActivity) controller.accountUi.target).finish();
                           } else if (requestType.equalsIgnoreCase("sms_ack")) {
                               controller.showWaiting();
                           } else if (requestType.equalsIgnoreCase("pin_received")) {
                               controller.showWaiting();
                               // Pin verification (SignUpRunnable action 0) is posted to the
                               // handler rather than run inside onReceive.
                               controller.handler.post(new SignUpRunnable(controller, 0));
                           } else if (requestType.equalsIgnoreCase("failed")) {
                               controller.showWaiting();
                               controller.showErrorDialog(controller.activity.getString(StringRes.your_registration_attempt_failed));
                           }
                       } else if(bundle.containsKey("signup_failed")) {
                           // An empty message falls back to the generic registration-failed
                           // string.
                           String message = bundle.getString("signup_failed");
                           controller.showWaiting();
                           if (message.length() > 0) {
                               controller.showErrorDialog(message);
                           } else {
                               controller.showErrorDialog(controller.activity.getString(StringRes.your_registration_attempt_failed));
                           }
                       }
                   }
               }

               break;
           }
       }

    }


}
