package com.elvalio.itelmobiledialer.ui.activity.sign_up;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.solnetro.base.data.preference.PreferenceDataManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.time.Duration;

import app.res.StringRes;
import app.res.ViewIds;

/**
 * Sign-up as the app runs it: BaseApplication's settings (OTP by message, Bangladesh preset), the
 * sign-up screen with its binding, the "signup" request that it broadcasts to the dialer service,
 * and the service's answers on the "signupintent" broadcast, sent here as the service sends them.
 */
@RunWith(RobolectricTestRunner.class)
public class SignUpActivityTest {

    private static final String TO_SERVICE = "com.elvalio.itelmobiledialer.dialerguiintent";
    private static final String FROM_SERVICE = "com.elvalio.itelmobiledialer.signupintent";

    private Application app;
    private ActivityController<SignUpActivity> controller;

    @Before
    public void online() {
        app = RuntimeEnvironment.getApplication();
        PreferenceDataManager.clearAll();
        // the flag lives for the process: an earlier test's sign-up set it, a new process starts without it
        SignUpActivity.isSignUpSuccessGetProcessing = false;
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
    }

    @After
    public void close() {
        if (controller != null) controller.pause().stop().destroy();
    }

    private SignUpActivity open() {
        controller = Robolectric.buildActivity(SignUpActivity.class).setup();
        idle();
        return controller.get();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types the number, ticks the terms box and presses submit: the handler the screen hands its binding. */
    private static void submit(SignUpActivity screen, String number, boolean acceptTerms) {
        if (acceptTerms) screen.binding.checkTerms.performClick();
        screen.phoneNumberInput.setText(number);
        idle();
        screen.binding.getSignUpHandler().clearErrors();
        idle();
    }

    private static String latestDialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog was shown", dialog);
        TextView message = dialog.findViewById(android.R.id.message);
        return message.getText().toString();
    }

    private int requestsToService(String requestType) {
        int count = 0;
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            if (TO_SERVICE.equals(intent.getAction()) && requestType.equals(intent.getStringExtra("requesttype"))) count++;
        }
        return count;
    }

    private void answerFromService(Intent answer) {
        app.sendBroadcast(answer.setAction(FROM_SERVICE).setPackage(app.getPackageName()));
        idle();
    }

    @Test
    public void theEnteredNumberIsRequestedItsCodeVerifiedAndTheSignUpCompleted() {
        SignUpActivity screen = open();

        submit(screen, "01712345678", true);
        assertTrue(latestDialogText(), latestDialogText().endsWith("+8801712345678"));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        assertEquals(1, requestsToService("signup"));
        // the dialer service's sign-up packet carries the stored user name
        assertEquals("8801712345678", PreferenceDataManager.getUserName());
        assertEquals("880", PreferenceDataManager.quickGet("user_country_code", ""));

        answerFromService(new Intent().putExtra("requesttype", "sms_ack").putExtra("delay", 30));

        assertEquals(Boolean.FALSE, screen.viewModel.getSubmitEnabled().getValue());
        assertEquals(Boolean.TRUE, screen.viewModel.getResendEnabled().getValue());
        assertTrue(screen.getCountDownStarted());
        assertEquals(30, screen.getCountDownStartSeconds());

        // typing the sixth digit of the code verifies it at once
        screen.binding.pinEntry.setText("482913");
        idle();
        assertEquals("482913", PreferenceDataManager.quickGet("TEMP_PIN", ""));
        assertEquals(1, requestsToService("pinverification"));

        answerFromService(new Intent().putExtra("requesttype", "success"));

        assertEquals("Bangladesh", PreferenceDataManager.quickGet("country_name", ""));
        assertTrue(PreferenceDataManager.quickGet("KEY_FIRST_TIME_SIGN_UP_FLAG", false));
        boolean restart = false;
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            restart |= TO_SERVICE.equals(intent.getAction()) && intent.hasExtra("restart_sip_provider");
        }
        assertTrue("the signalling client is restarted as the signed-up user", restart);
    }

    @Test
    public void aNumberIsCheckedForTermsEmptinessAndItsCountryBeforeAnyRequest() {
        SignUpActivity screen = open();

        submit(screen, "01712345678", false);
        assertEquals(app.getString(StringRes.accept_terms_dialog_content), latestDialogText());

        submit(screen, "", true);
        assertEquals(app.getString(StringRes.empty_number_alert), latestDialogText());

        // too short for a Bangladeshi mobile number
        submit(screen, "0171234", false);
        assertEquals(app.getString(StringRes.invalid_phone_number), latestDialogText());

        assertEquals(0, requestsToService("signup"));
    }

    @Test
    public void anInternationalNumberTypedInSwitchesTheCountryAndKeepsTheLocalPart() {
        SignUpActivity screen = open();
        assertEquals("+880", screen.viewModel.getCountryCode().getValue());

        screen.phoneNumberInput.setText("+447400123456");
        idle();

        assertEquals("7400123456", screen.phoneNumberInput.getText().toString());
        assertEquals("44", screen.countryCodePicker.getSelectedCountryCode());
        assertEquals("+44", screen.viewModel.getCountryCode().getValue());
        assertEquals("+447400123456", screen.phoneNumber);
        assertEquals("7400123456", screen.mobileNumberInput);
    }

    @Test
    public void aCodeOfOtherThanSixDigitsIsNotSentForVerification() {
        SignUpActivity screen = open();

        screen.binding.btnSubmit.performClick();
        assertEquals(app.getString(StringRes.empty_password_alert), latestDialogText());

        screen.viewModel.getOtpText().setValue("12345");
        screen.binding.btnSubmit.performClick();
        assertEquals(app.getString(StringRes.check_your_SMS_for_valid_pincode), latestDialogText());
        assertEquals(0, requestsToService("pinverification"));
    }

    @Test
    public void callMeAsksTheServiceForTheCodeByCall() {
        SignUpActivity screen = open();
        screen.binding.checkTerms.performClick();
        screen.phoneNumberInput.setText("01712345678");
        idle();

        screen.binding.tvHeading.performClick();
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        assertEquals(1, requestsToService("signUpByOtpInCall"));
        assertEquals(0, requestsToService("signup"));
        assertEquals("8801712345678", PreferenceDataManager.getUserName());
    }

    @Test
    public void aRequestPastTheDailyLimitIsRefusedButTheLimitStartsAgainNextDay() {
        PreferenceDataManager.putSignupRetryCount(10);
        PreferenceDataManager.putLastSignupRetryTime(System.currentTimeMillis());
        SignUpActivity screen = open();
        submit(screen, "01712345678", true);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        assertEquals(app.getString(StringRes.you_have_tried_too_many_times_today_please_try_again_tomorrow),
                latestDialogText());
        assertEquals(0, requestsToService("signup"));
        controller.pause().stop().destroy();

        PreferenceDataManager.putLastSignupRetryTime(System.currentTimeMillis() - 2 * 24 * 3600 * 1000L);
        screen = open();
        submit(screen, "01712345678", true);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        assertEquals(1, requestsToService("signup"));
        assertEquals(1, PreferenceDataManager.getSignupRetryCount());
    }

    @Test
    public void eachRefusalOfTheServiceIsShownWithItsReason() {
        SignUpActivity screen = open();

        answerFromService(new Intent().putExtra("failed", "Registration not allowed for this number"));
        Dialog refused = ShadowDialog.getLatestDialog();
        int title = app.getResources().getIdentifier("alertTitle", "id", app.getPackageName());
        assertEquals(app.getString(StringRes.registration_not_allowed_title),
                ((TextView) refused.findViewById(title)).getText().toString());

        answerFromService(new Intent().putExtra("failed", ""));
        assertEquals(app.getString(StringRes.otp_verification_failed), latestDialogText());

        answerFromService(new Intent().putExtra("requesttype", "unsuccessful"));
        assertEquals(app.getString(StringRes.invalid_password), latestDialogText());
        assertFalse(screen.isSignedUp());
    }

    @Test
    public void theCountdownsEndShowsResendAndBackThenReturnsToTheNumber() {
        SignUpActivity screen = open();
        submit(screen, "01792000001", true);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        answerFromService(new Intent().putExtra("requesttype", "sms_ack").putExtra("delay", 3));
        assertEquals(View.GONE, screen.binding.tvSubheading.getVisibility());

        // the countdown runs on its own timer, in real time: its end shows the resend control
        long deadline = System.currentTimeMillis() + 10_000;
        while (screen.binding.tvSubheading.getVisibility() != View.VISIBLE && System.currentTimeMillis() < deadline) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertEquals(View.VISIBLE, screen.binding.tvSubheading.getVisibility());

        screen.viewModel.getOtpText().setValue("12");
        idle();
        screen.getOnBackPressedDispatcher().onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        assertFalse(screen.isFinishing());
        assertEquals(View.GONE, screen.findViewById(ViewIds.waiting_for_password).getVisibility());
        assertEquals("", screen.viewModel.getOtpText().getValue());
        assertTrue(screen.findViewById(ViewIds.signup_phone_number).isFocused());
    }
}
