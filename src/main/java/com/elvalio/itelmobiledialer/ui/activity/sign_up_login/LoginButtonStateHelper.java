/*
 * Keeps the latest phone and password text and enables the login button only when both pass the
 * view model's checks, posting TRUE or FALSE on every call.
 */
package com.elvalio.itelmobiledialer.ui.activity.sign_up_login;

import com.elvalio.logger.Timber;

public final class LoginButtonStateHelper {

    public final LoginActivity activity;
    public String phoneNumber;
    public String password;

    public LoginButtonStateHelper(LoginActivity activity) {
        this.activity = activity;

        this.phoneNumber = "";
        this.password = "";
    }

    public void updateButtonState() {
        Timber.Forest.a("handleButtonEnabled " + this.phoneNumber);
        LoginActivity activity = this.activity;

        // Phone is checked first through the view model instance; password uses a static check, so
        // both must pass for TRUE.
        if (activity.getViewModel().isPhoneValid(this.phoneNumber)) {
            activity.getViewModel();
            if (LoginViewModel.isPasswordValid(this.password)) {
                activity.getViewModel().getEnableButtonLogin().postValue(Boolean.TRUE);
                return;
            }
        }
        activity.getViewModel().getEnableButtonLogin().postValue(Boolean.FALSE);
    }
}
