/*
 * Abstract base for the login layout binding. It holds the eleven views handed in by a concrete
 * subclass and the two variables, leaves their setters to that subclass, and offers inflate for
 * the activity_login layout. The 6 passed to ViewDataBinding is the number of observable fields
 * the binding can track.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.elvalio.itelmobiledialer.ui.activity.sign_up_login.LoginButtonStateHelper;
import com.elvalio.itelmobiledialer.ui.activity.sign_up_login.LoginViewModel;

public abstract class LoginBinding extends ViewDataBinding {

    /**
     * Fixed at 0 by the static initializer below.
     */
    public static final int defaultFlag;

    static {
        defaultFlag = 0;
    }

    @NonNull
    public final MaterialButton loginButton;
    @NonNull
    public final AppCompatCheckBox rememberCheckBox;
    @NonNull
    public final LinearLayout headerLayout;
    @NonNull
    public final LinearLayout formLayout;
    @NonNull
    public final EditText usernameField;
    @NonNull
    public final EditText passwordField;
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final AppCompatImageView toggleView;
    @NonNull
    public final TextView forgotPasswordText;
    @NonNull
    public final LinearLayout footer;

    /**
     * Nullable, so binding code has to handle no view model being set.
     */
    @Nullable
    public LoginViewModel viewModel;

    @Nullable
    public LoginButtonStateHelper loginListener;

    public LoginBinding(DataBindingComponent _bindingComponent, View _root, MaterialButton loginButton, AppCompatCheckBox rememberCheckBox,
                           LinearLayout headerLayout, LinearLayout formLayout, EditText usernameField, EditText passwordField, ConstraintLayout container,
                           ProgressBar progressBar, AppCompatImageView toggleView, TextView forgotPasswordText,
                           LinearLayout footer
    ) {
        super(_bindingComponent, _root, 6);
        this.loginButton = loginButton;
        this.rememberCheckBox = rememberCheckBox;
        this.headerLayout = headerLayout;
        this.formLayout = formLayout;
        this.usernameField = usernameField;
        this.passwordField = passwordField;
        this.container = container;
        this.progressBar = progressBar;
        this.toggleView = toggleView;
        this.forgotPasswordText = forgotPasswordText;
        this.footer = footer;
    }

    public abstract void setViewModel(@Nullable LoginViewModel viewModel);

    public abstract void setLoginListener(@Nullable LoginButtonStateHelper loginListener);

    /**
     * Inflates with no parent and without attaching, so the caller must place getRoot() into a
     * hierarchy itself; DataBindingUtil returns the concrete subclass for this layout.
     */
    public static LoginBinding inflate(android.view.LayoutInflater inflater) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, app.res.LayoutRes.activity_login, null, false);
    }
}
