/*
 * Recomputes sign-up phone state after every edit of the phone field, posting results to the
 * activity's view model LiveData. For the AGNI variant it only toggles the submit button. For
 * other variants it moves a typed +code into the country picker, or strips the selected code and
 * one leading zero, builds the full number and marks the field valid or invalid. Along the way it
 * writes phoneNumber, simCountryIso, countryCodeInput and mobileNumberInput on the activity.
 */
package com.elvalio.itelmobiledialer.ui.activity.sign_up;

import android.text.Editable;
import android.text.TextWatcher;

import androidx.lifecycle.MutableLiveData;

import app.dialer.DialerConstants;
import app.res.DrawableIds;

import com.hbb20.CountryCodePicker;
import com.solnetro.base.apputil.utils.CountryCodeUtil;
import com.elvalio.itelmobiledialer.service.DialerService;
import com.elvalio.logger.Timber;

public final class SignUpPhoneTextWatcher implements TextWatcher {

    public final SignUpActivity activity;

    public SignUpPhoneTextWatcher(SignUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // The AGNI check decides the whole branch; no phone parsing happens for that variant.
        DialerService.DialerVariant variant = DialerConstants.variant;
        DialerService.DialerVariant agniVariant = DialerService.DialerVariant.AGNI;

        SignUpActivity activity = this.activity;

        // Handle signup button state based on variant
        if (variant == agniVariant) {
            boolean validPhoneInput = false;

            Boolean expected = Boolean.TRUE;
            // Submit is enabled only when loadingVisible holds TRUE and the field is non-empty; a
            // null or FALSE loading value disables it. Alpha stays 1.0 either way.
            if (expected.equals(activity.viewModel.getLoadingVisible().getValue())) {
                Editable content = activity.phoneNumberInput.getText();

                if (content.toString().length() > 0) {
                    validPhoneInput = true;
                }
            }

            if (validPhoneInput) {
                activity.viewModel.getAlphaValue().postValue(1.0f);
                activity.viewModel.getSubmitEnabled().postValue(expected);
            } else {
                activity.viewModel.getAlphaValue().postValue(1.0f);
                activity.viewModel.getSubmitEnabled().postValue(Boolean.FALSE);
            }

        } else {
            // Other variants: phone number parsing + validation logic
            String selectedCountryCode = (String) activity.viewModel.getCountryCode().getValue();
            String rawInput = activity.phoneNumberInput.getText().toString();

            // A leading + means an international prefix was typed: the code is detected, the field
            // is rewritten without it, and the picker is switched when it differs from the
            // selection. An empty detected code leaves the text as typed.
            if (rawInput.startsWith("+")) {
                String countryCode = CountryCodeUtil.getUserCountryCode(rawInput);

                if (countryCode.length() > 0) {
                    String prefixWithPlus = "+".concat(countryCode);

                    String phoneNumber = rawInput.substring(prefixWithPlus.length());

                    // If the detected code is 880, input +8801712345678 leaves 1712345678 in the
                    // field.
                    if (selectedCountryCode.equals(prefixWithPlus)) {
                        activity.phoneNumberInput.setTextKeepState(phoneNumber);
                    } else {
                        CountryCodePicker picker = activity.countryCodePicker;
                        if (picker != null) {
                            try {
                                // The picker takes the numeric code; a parse failure is only
                                // printed, and the field is still rewritten.
                                picker.setCountryForPhoneCode(Integer.parseInt(countryCode));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        activity.phoneNumberInput.setTextKeepState(phoneNumber);
                    }
                }

            } else {
                String cleanedInput = rawInput;
                if (rawInput.startsWith("+")) {
                    cleanedInput = rawInput.substring(1);
                }

                // Example: selected +880 gives 880; input 8801712345678 loses 880 and then no
                // zero, input 01712345678 loses only its leading 0, both leaving 1712345678.
                String selectedCountryDigitsOnly = selectedCountryCode.replaceAll("\\D", "");

                if (cleanedInput.startsWith(selectedCountryDigitsOnly)) {
                    cleanedInput = cleanedInput.substring(selectedCountryDigitsOnly.length());
                }

                if (cleanedInput.startsWith("0")) {
                    cleanedInput = cleanedInput.substring(1);
                }

                // Nothing is left after stripping. The normal background is shown, validation is
                // skipped, and phoneNumber and simCountryIso keep their old values.
                if (cleanedInput.length() == 0) {
                    activity.viewModel.getDrawableSignUpPhoneContainer().postValue(activity.getDrawable(DrawableIds.input_area_background_design));
                    return;
                }

                // Example: with +880 selected and 1712345678 left, phoneNumber is +8801712345678
                // and simCountryIso is 880.
                activity.phoneNumber = selectedCountryCode.concat(cleanedInput);
                activity.simCountryIso = selectedCountryCode.replaceAll("\\D", "");

                // A valid number stores its local part in mobileNumberInput and keeps the normal
                // background. An invalid one switches to the invalid background.
                if (activity.viewModel.isValidPhoneNumber(activity.phoneNumber, selectedCountryCode)) {
                    String fullNumberWithCountryCode = activity.phoneNumber;

                    // Adds + if the selected code lacked one, so code detection gets an
                    // international form.
                    if (!fullNumberWithCountryCode.startsWith("+")) {
                        fullNumberWithCountryCode = "+".concat(fullNumberWithCountryCode);
                    }

                    activity.countryCodeInput = "" + CountryCodeUtil.getUserCountryCode(fullNumberWithCountryCode);
                    Timber.d("countryCode: %s", activity.countryCodeInput);

                    // The local part is cut after + and the detected code, e.g. +8801712345678
                    // with 880 detected gives 1712345678; if detection returns an empty string,
                    // only the + is removed.
                    int countryCodeLength = ("+" + activity.countryCodeInput).length();
                    String localNumber = fullNumberWithCountryCode.substring(countryCodeLength);

                    activity.mobileNumberInput = localNumber;
                    activity.viewModel.getDrawableSignUpPhoneContainer()
                            .postValue(activity.getDrawable(DrawableIds.input_area_background_design));

                } else {
                    activity.viewModel.getDrawableSignUpPhoneContainer()
                            .postValue(activity.getDrawable(DrawableIds.invalid_input_area_background_design));
                }
            }
        }
    }
}
