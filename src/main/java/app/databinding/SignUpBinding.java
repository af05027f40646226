/*
 * Abstract binding for a sign-up layout. It holds fifteen non-null view references, among them a
 * country code picker, a checkbox, a PIN entry field and two buttons, plus two nullable variables:
 * a SignUpViewModel and a SignUpViewEventListener. The setters are abstract, and the getters
 * return the stored fields.
 */
package app.databinding;

import android.view.View;

public abstract class SignUpBinding extends androidx.databinding.ViewDataBinding {

@androidx.annotation.NonNull
public final android.widget.LinearLayout layoutRoot;
@androidx.annotation.NonNull
public final android.widget.Button btnSubmit;
/**
 * A country code picker widget from the com.hbb20 library, not a stock Android view.
 */
@androidx.annotation.NonNull
public final com.hbb20.CountryCodePicker countryPicker;
@androidx.annotation.NonNull
public final androidx.appcompat.widget.AppCompatCheckBox checkTerms;
@androidx.annotation.NonNull
public final com.google.android.material.button.MaterialButton btnVerify;
@androidx.annotation.NonNull
public final android.widget.TextView tvHeading;
@androidx.annotation.NonNull
public final android.widget.TextView tvSubheading;
/**
 * A PinEntryEditText from a separate base library package.
 */
@androidx.annotation.NonNull
public final com.solnetro.base.apputil.view.PinEntryEditText pinEntry;
@androidx.annotation.NonNull
public final android.widget.ImageView ivLogo;
@androidx.annotation.NonNull
public final android.widget.TextView tvTimer;
@androidx.annotation.NonNull
public final android.widget.TextView tvResend;
@androidx.annotation.NonNull
public final android.widget.LinearLayout layoutResend;
@androidx.annotation.NonNull
public final android.widget.TextView tvError;
@androidx.annotation.NonNull
public final android.widget.TextView tvHint;
@androidx.annotation.NonNull
public final android.widget.LinearLayout layoutFooter;
@androidx.annotation.Nullable
public com.elvalio.itelmobiledialer.ui.activity.sign_up.SignUpViewModel mViewModel;
@androidx.annotation.Nullable
public com.elvalio.itelmobiledialer.ui.activity.sign_up.SignUpViewEventListener mSignUpHandler;

/**
 * Views are matched by position. With six TextView and three LinearLayout parameters, swapping two
 * of one type compiles but binds the wrong view. btnSubmit accepts any Button, a MaterialButton
 * included.
 */
public SignUpBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root
    , android.widget.LinearLayout layoutRoot
    , android.widget.Button btnSubmit
    , com.hbb20.CountryCodePicker countryPicker
    , androidx.appcompat.widget.AppCompatCheckBox checkTerms
    , com.google.android.material.button.MaterialButton btnVerify
    , android.widget.TextView tvHeading
    , android.widget.TextView tvSubheading
    , com.solnetro.base.apputil.view.PinEntryEditText pinEntry
    , android.widget.ImageView ivLogo
    , android.widget.TextView tvTimer
    , android.widget.TextView tvResend
    , android.widget.LinearLayout layoutResend
    , android.widget.TextView tvError
    , android.widget.TextView tvHint
    , android.widget.LinearLayout layoutFooter
) {
    // Twelve local observable slots, indices 0 to 11, for LiveData the subclass registers.
    super(_bindingComponent, _root, 12);
    this.layoutRoot = layoutRoot;
    this.btnSubmit = btnSubmit;
    this.countryPicker = countryPicker;
    this.checkTerms = checkTerms;
    this.btnVerify = btnVerify;
    this.tvHeading = tvHeading;
    this.tvSubheading = tvSubheading;
    this.pinEntry = pinEntry;
    this.ivLogo = ivLogo;
    this.tvTimer = tvTimer;
    this.tvResend = tvResend;
    this.layoutResend = layoutResend;
    this.tvError = tvError;
    this.tvHint = tvHint;
    this.layoutFooter = layoutFooter;
}
/**
 * Abstract; this base never assigns mViewModel or mSignUpHandler, so any storing happens in the
 * subclass.
 */
public abstract void setViewModel(@androidx.annotation.Nullable com.elvalio.itelmobiledialer.ui.activity.sign_up.SignUpViewModel viewModel);
public abstract void setSignUpHandler(@androidx.annotation.Nullable com.elvalio.itelmobiledialer.ui.activity.sign_up.SignUpViewEventListener signUpHandler);
/**
 * Returns whatever a subclass last stored, or null if nothing was stored.
 */
@androidx.annotation.Nullable
public com.elvalio.itelmobiledialer.ui.activity.sign_up.SignUpViewModel getViewModel() {
    return mViewModel;
}
@androidx.annotation.Nullable
public com.elvalio.itelmobiledialer.ui.activity.sign_up.SignUpViewEventListener getSignUpHandler() {
    return mSignUpHandler;
}
}
