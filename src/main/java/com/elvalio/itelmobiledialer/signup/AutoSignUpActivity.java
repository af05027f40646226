/*
 * Runs the automatic SMS-based sign-up screen and hands the work to an AutoSignUpController built
 * in onCreate. onCreate links that controller to this activity, its binding, a Handler and an
 * AccountCallbackHandler. It also clears the subscribe-ready preference, registers the SMS
 * receivers and starts the dialer service. startAutoSignUp checks the SIM state and the network,
 * then either asks the user to send the sign-up SMS or, if one was already sent, posts a
 * SignUpRunnable on the handler. onActivityResult can store a picked number in the controller's
 * static phoneNumber, and onDestroy unregisters both receivers.
 */
package com.elvalio.itelmobiledialer.signup;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.google.android.material.datepicker.s_2;
import com.solnetro.base.apputil.dialog.DialogFactory;
import com.solnetro.base.data.preference.PreferenceDataManager;
import com.elvalio.itelmobiledialer.base.BaseWithoutCredentialActivity;
import com.elvalio.itelmobiledialer.ui.activity.more_my_account.AccountCallbackHandler;
import com.elvalio.itelmobiledialer.ui.feature.did.settings.DialogClickListener;
import com.elvalio.logger.Timber;

import ii.SignUpHandler;

import app.helper.DialerUtils;
import app.util2.NetUtils;

import com.google.android.material.snackbar.Snackbar;

import app.signup.AutoSignUpController;
import app.signup.SignUpDialogClickListener;
import app.signup.SignUpResultReceiver;
import app.signup.SignUpRunnable;

import app.res.LayoutRes;
import app.res.StringRes;

import app.databinding.SignUpProgressBinding;

public class AutoSignUpActivity extends BaseWithoutCredentialActivity {

    public SignUpProgressBinding binding;

    public AutoSignUpController presenter;
    public Handler handler =null;

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        Timber.d("SignUp Activity with SMS: RequestCode: " + requestCode + " ResultCode:  " + resultCode);
        // Only a result whose Return Action extra names the multiple-contacts picker is accepted;
        // hasExtra is checked first so an absent extra never reaches equals. The picked number
        // then replaces the controller's static phoneNumber.
        if (data != null && data.hasExtra("Return Action")
                && data.getStringExtra("Return Action").equals("PickFromMultipleContactsForMultipleLineNumbers")) {
            AutoSignUpController.phoneNumber = data.getStringExtra("NumberPicked");
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Given to the controller as accountUi; startAutoSignUp and onDestroy reach this activity
     * again by casting its target field.
     */
    public final AccountCallbackHandler activityHolder = new AccountCallbackHandler(this, 22);

    /**
     * Registered in onCreate for the SMS_SENT and SMS_DELIVERED actions.
     */
    public final SignUpResultReceiver smsStatusReceiver = new SignUpResultReceiver(this,0);

    /**
     * Registered in onCreate for both the app's sign-up intent action and the system SMS_RECEIVED
     * action.
     */
    public final SignUpResultReceiver smsReceiver = new SignUpResultReceiver(this,1);

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        binding = DataBindingUtil.setContentView(this, LayoutRes.activity_auto_signup);
        PreferenceDataManager.setIsReadyToSendSubscribe(false);
        handler = new Handler();
        // The controller's activity, view holder, handler and callback holder are set here;
        // startAutoSignUp and onDestroy read them back, so this must run first.
        AutoSignUpController controller = new AutoSignUpController();
        controller.activity = this;
        controller.viewHolder = binding;
        controller.handler = handler;
        controller.accountUi = activityHolder;
        presenter = controller;
        // Set before any startAutoSignUp call, which shows the send-SMS dialog only while this
        // static flag is true and no SMS has been sent yet.
        SignUpHandler.signupNumbersPresent = true;

        registerBroadcastReceiver(smsReceiver, new IntentFilter("com.elvalio.itelmobiledialer.signupintent"));

        registerBroadcastReceiver(smsReceiver, new IntentFilter("android.provider.Telephony.SMS_RECEIVED"));

        IntentFilter smsStatulFilter = new IntentFilter();
        smsStatulFilter.addAction("SMS_SENT");
        smsStatulFilter.addAction("SMS_DELIVERED");

        registerBroadcastReceiver(smsStatusReceiver, smsStatulFilter);
        DialerUtils.startDialerServiceIfNotRunning(this);
    }

    public void startAutoSignUp(View view){
        AutoSignUpController controller = presenter;
        AutoSignUpController.phoneNumber = "";
        AccountCallbackHandler callbackHandler = controller.accountUi;
        // The TelephonyManager is taken from the callback holder's target, which onCreate sets to
        // this activity.
        int simState = ((TelephonyManager) ((AutoSignUpActivity) callbackHandler.target).getSystemService(Context.TELEPHONY_SERVICE)).getSimState();
        Context context = controller.activity;
        // A SIM that is not ready shows an indefinite snackbar (duration -2) with an exit action,
        // but the method still goes on to the network and SMS checks below.
        if (simState != TelephonyManager.SIM_STATE_READY) {
            View root = controller.viewHolder.getRoot();
            String message = context.getString(StringRes.simCardCouldNotBeDetected);
            String actionText = context.getString(StringRes.exit);
            Snackbar.make(root, message, -2).setAction(actionText, new s_2(callbackHandler, 14)).show();
        }
        // With no network, only a wait toast is shown and the dialog is skipped, though the
        // smsSent branch below can still run.
        if (!NetUtils.enabled) {
            String message = context.getString(StringRes.pleaseWaitAMoment);
            Toast.makeText((AutoSignUpActivity) callbackHandler.target, message, Toast.LENGTH_LONG).show();
        } else if (SignUpHandler.signupNumbersPresent && !AutoSignUpController.smsSent) {
            DialogFactory.getDialogBuilder(context).setTitle(context.getString(StringRes.send_sms))
                    .setMessage(context.getString(StringRes.startSignUpBySendingAnSMS))
                    .setPositiveButton(StringRes.ok, new SignUpDialogClickListener(controller, 0))
                    .setNegativeButton(StringRes.cancel, new DialogClickListener(24))
                    .create().show();
        }
        // Once an SMS has been sent, the number is cleared, a wait message is shown and a
        // SignUpRunnable is posted to the controller's handler, so the next step runs later on
        // that handler's thread rather than inside this click.
        if (AutoSignUpController.smsSent) {
            AutoSignUpController.phoneNumber = "";
            controller.showMessage(context.getString(StringRes.pleaseWaitAMoment));
            SignUpRunnable runnable = new SignUpRunnable(controller, 1);
            controller.handler.post(runnable);
        }
        // A static counter that goes up on every call, whichever branches ran.
        AutoSignUpController.signUpState++;

    }
    @Override
    public final void onDestroy(){
        AutoSignUpController controller = presenter;
        Context context = controller.activity;
        AccountCallbackHandler callbackHandler = controller.accountUi;
        ((AutoSignUpActivity) callbackHandler.target).unregisterReceiver(smsReceiver);
        ((AutoSignUpActivity) callbackHandler.target).unregisterReceiver(smsStatusReceiver);
        // Both receivers are unregistered before super.onDestroy, while the controller and its
        // activity reference are still in place.
        super.onDestroy();
    }

}
