/*
 * Abstract binding holding a sign-up button, a progress LinearLayout and a progress text view; it
 * declares no variables.
 */
package app.databinding;

import android.view.View;

public abstract class SignUpProgressBinding extends androidx.databinding.ViewDataBinding {

@androidx.annotation.NonNull
public final android.widget.Button signUpButton;
@androidx.annotation.NonNull
public final android.widget.LinearLayout progressLayout;
@androidx.annotation.NonNull
public final android.widget.TextView progressInfo;

public SignUpProgressBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root
    , android.widget.Button signUpButton
    , android.widget.LinearLayout progressLayout
    , android.widget.TextView progressInfo
) {
    // Zero local observable slots, so nothing in this layout is observed.
    super(_bindingComponent, _root, 0);
    this.signUpButton = signUpButton;
    this.progressLayout = progressLayout;
    this.progressInfo = progressInfo;
}
}
