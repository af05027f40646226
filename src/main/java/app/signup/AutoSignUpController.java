/*
 * Drives the SMS-based automatic sign-up screen. It composes an SMS made of the configured prefix
 * followed by the device IMEI and launches it, switches the progress views between a busy state
 * and an idle state, and shows dialogs whose buttons call back into it through
 * SignUpDialogClickListener action codes. State shared with SignUpResultReceiver and
 * SignUpRunnable is kept in static fields, so it is shared by all controller instances rather than
 * held per instance. The activity, viewHolder, accountUi and handler fields are dereferenced
 * without checks, so they must be set before any method is called.
 */
package app.signup;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.view.View;

import androidx.appcompat.app.AlertDialog.Builder;

import app.databinding.SignUpProgressBinding;
import app.res.StringRes;

import com.journeyapps.barcodescanner.DialogCancelHandler;
import com.solnetro.base.apputil.arch.Supplier;
import com.elvalio.itelmobiledialer.signalling.ImeiProvider;
import com.elvalio.itelmobiledialer.signalling.SIPProvider;
import com.elvalio.itelmobiledialer.signup.AutoSignUpActivity;
import com.elvalio.itelmobiledialer.ui.activity.more_my_account.AccountCallbackHandler;

import java.util.HashMap;
import androidx.appcompat.app.AlertDialog;

public final class AutoSignUpController {

    public AutoSignUpActivity activity;
    public SignUpProgressBinding viewHolder;
    public AccountCallbackHandler accountUi;

    /**
     * Fallback SMS destination, read once when the class loads; sendSignUpSms uses it only when
     * the SIP provider has no signup numbers.
     */
    public static final String receiverNumber = Supplier.getString(StringRes.autoSignUpSMSReceiverNumber);
    /**
     * Set by SignUpResultReceiver from the SMS sent report; true only after a successful send
     * result.
     */
    public static boolean smsSent = false;
    /**
     * SignUpDialogClickListener action 1 finishes the activity only when this equals 3.
     */
    public static int signUpState = 0;
    public static final String smsPrefix = Supplier.getString(StringRes.autoSignUpSMSPrefix);
    public Handler handler;
    /**
     * Read by SignUpRunnable, which keeps only its digits when storing the user name and phone
     * number.
     */
    public static String phoneNumber;

    /**
     * Sends the exit broadcast, limited to this app's package so other apps do not receive it, and
     * then finishes the activity held in accountUi.target.
     */
    public final void exitApp() {
        Intent exitIntent = com.google.android.gms.internal.mlkit_vision_face.a_2.intentWithExtra("splash_intent", "exit", "");
        Context activityContext = this.activity;
        exitIntent.setPackage(activityContext.getPackageName());
        activityContext.sendBroadcast(exitIntent);
        ((AutoSignUpActivity)this.accountUi.target).finish();
    }

    /**
     * Idle state: the sign-up button is shown and the progress layout hidden; the hidden progress
     * text is still reset to the please-wait string. This is the inverse of showMessage.
     */
    public final void showWaiting() {
        SignUpProgressBinding holder = this.viewHolder;
        holder.signUpButton.setVisibility(View.VISIBLE);
        holder.progressLayout.setVisibility(View.GONE);
        String infoText = this.activity.getString(StringRes.pleaseWaitAMoment);
        holder.progressInfo.setText(infoText);
    }

    /**
     * The body is the prefix followed by the IMEI, so a prefix "S" and an IMEI "123" give "S123".
     * The busy view is shown first, then a SENDTO intent with an sms: URI opens a messaging
     * activity with the body filled in. The result comes back to AutoSignUpActivity under request
     * code 1010.
     */
    public final void sendSignUpSms() {
        String prefix = smsPrefix;
        HashMap sipMap = SIPProvider.sipMap;
        Context context = this.activity;
        String smsBody = prefix + ImeiProvider.getImei(context);
        this.showMessage(this.activity.getString(StringRes.pleaseWaitAMoment));
        Intent intent = new Intent("android.intent.action.SENDTO");
        SIPProvider provider = SIPProvider.getInstance();
        // Prefer the first server-provided signup number, else the configured receiver
        String numberToSend = provider.signupNumbers.size() > 0 ? provider.signupNumbers.get(0) : receiverNumber;
        intent.setData(Uri.parse("sms:" + numberToSend));
        intent.putExtra("sms_body", smsBody);
        intent.putExtra("exit_on_sent", true);
        ((AutoSignUpActivity)this.accountUi.target).startActivityForResult(intent, 1010);
    }

    /**
     * The OK button maps to SignUpDialogClickListener action 1, which closes the screen only when
     * signUpState is 3.
     */
    public final void showErrorDialog(String message){
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton(StringRes.ok,
                        new SignUpDialogClickListener(this, 1))
                .create()
                .show();
    }

    /**
     * The error text is followed by a question offering to send the SMS by hand. Yes maps to
     * action 2, which resends the SMS. Exit maps to action 3, which falls through to exitApp.
     * Cancelling the dialog goes to DialogCancelHandler with code 2.
     */
    public final void showSmsFailureDialog(String title,String error){
        Context context = activity;
        new AlertDialog.Builder(context)
                .setMessage(error + " " + context.getString(StringRes.would_you_like_to_send_it_yourself))
                .setTitle(title)
                .setPositiveButton(StringRes.yes,
                        new SignUpDialogClickListener(this, 2))
                .setNegativeButton(StringRes.exit, new SignUpDialogClickListener(this, 3))
                .setOnCancelListener(new DialogCancelHandler(this, 2))
                .create().show();
    }

    /**
     * Busy state: the button is hidden and the progress layout is shown with the given message.
     */
    public final void showMessage(String message) {
        SignUpProgressBinding holder = this.viewHolder;
        holder.signUpButton.setVisibility(View.GONE);
        holder.progressLayout.setVisibility(View.VISIBLE);
        holder.progressInfo.setText(message);
    }

}
