/*
 * Abstract base for the terms and conditions layout binding. It holds the accept button, terms
 * text and container, declares the two variables whose setters a subclass supplies, and tells
 * ViewDataBinding to track one observable field. inflate creates it from activity_terms_condition.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.elvalio.itelmobiledialer.ui.activity.sign_up_terms_n_conditions.PrivacyPolicyViewModel;
import com.elvalio.itelmobiledialer.ui.activity.sign_up_terms_n_conditions.TermsHandler;

public abstract class TermsBinding extends ViewDataBinding {

    /**
     * Fixed at 0 by the static initializer below.
     */
    public static final int defaultFlag;

    static {
        defaultFlag = 0;
    }

    @NonNull
    public final MaterialButton acceptButton;
    @NonNull
    public final TextView termsText;
    @NonNull
    public final LinearLayout termsContainer;

    /**
     * Nullable, so binding code has to handle no terms model being set.
     */
    @Nullable
    public PrivacyPolicyViewModel termsModel;

    @Nullable
    public TermsHandler termsHandler;

    public TermsBinding(DataBindingComponent _bindingComponent, View _root, MaterialButton acceptButton,
                           TextView termsText, LinearLayout termsContainer
    ) {
        super(_bindingComponent, _root, 1);
        this.acceptButton = acceptButton;
        this.termsText = termsText;
        this.termsContainer = termsContainer;
    }

    public abstract void setTermsModel(@Nullable PrivacyPolicyViewModel termsModel);

    public abstract void setTermsHandler(@Nullable TermsHandler termsHandler);

    /**
     * The caller chooses the parent and whether to attach; with a parent and attachToParent false,
     * the root's layout params come from that parent but the root is not added to it.
     */
    public static TermsBinding inflate(android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup parent, boolean attachToParent) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, app.res.LayoutRes.activity_terms_condition, parent, attachToParent);
    }
}
