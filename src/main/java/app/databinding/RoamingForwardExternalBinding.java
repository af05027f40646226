/*
 * Declares the binding shape for a screen that enters an external number for roaming forwarding.
 * It exposes a title, a subtitle, a number input with a country picker, submit and cancel buttons,
 * an icon and a container as final fields. The listener and view model are mutable fields, which a
 * concrete subclass fills in through the abstract setters. That subclass decides how the model's
 * state drives these views.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.hbb20.CountryCodePicker;
import com.elvalio.itelmobiledialer.ui.feature.roaming.forward_external.ForwardExternalState;
import com.elvalio.itelmobiledialer.ui.feature.roaming.forward_external.RoamingForwardExternalViewModel;

public abstract class RoamingForwardExternalBinding extends ViewDataBinding {
    public final MaterialButton cancelButton;
    public final LinearLayout container;
    public final CountryCodePicker countryPicker;
    public final ImageView icon;
    public final EditText numberInput;
    public final MaterialButton submitButton;
    public final TextView subtitle;
    public final TextView title;
    public ForwardExternalState listener;
    public RoamingForwardExternalViewModel viewModel;

    /**
     * Submit and cancel are both MaterialButtons, and title and subtitle are both TextViews.
     * Passing either pair swapped would compile and attach behavior to the wrong view.
     */
    public RoamingForwardExternalBinding(
            final DataBindingComponent component, final View root,
            final TextView title,
            final TextView subtitle,
            final EditText numberInput,
            final MaterialButton submitButton,
            final CountryCodePicker countryPicker,
            final MaterialButton cancelButton,
            final ImageView icon,
            final LinearLayout container
    ) {
        // Reserves 7 observable local field slots for change listeners.
        super(component, root, 7);
        this.title = title;
        this.subtitle = subtitle;
        this.numberInput = numberInput;
        this.submitButton = submitButton;
        this.countryPicker = countryPicker;
        this.cancelButton = cancelButton;
        this.icon = icon;
        this.container = container;
    }

    /**
     * The subclass implements this to store the listener and schedule a rebind.
     */
    public abstract void setListener(final ForwardExternalState p0);

    /**
     * The subclass implements this to store the model, register its observables and schedule a
     * rebind.
     */
    public abstract void setViewModel(final RoamingForwardExternalViewModel p0);
}
