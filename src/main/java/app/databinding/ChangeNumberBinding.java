/*
 * Declares the binding shape for a change-number form: a country picker, old and new number inputs
 * with their labels and containers, a title area, and a submit button. The views are fixed at
 * construction and exposed as final fields. The listener and view model fields stay mutable, and
 * the abstract setters are left for a concrete subclass to implement. That subclass decides which
 * views react to the model and how the listener is wired.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.hbb20.CountryCodePicker;
import com.elvalio.itelmobiledialer.ui.activity.settings_change_number.ChangeNumberViewListener;
import com.elvalio.itelmobiledialer.ui.activity.settings_change_number.ChangeNumberViewModel;

public abstract class ChangeNumberBinding extends ViewDataBinding {
    public final LinearLayout buttonContainer;
    public final LinearLayout countryContainer;
    public final CountryCodePicker countryPicker;
    /**
     * Not final, so the subclass's setListener can replace it at any time, null included.
     */
    public ChangeNumberViewListener listener;
    public final TextView newNumberLabel;
    public final EditText newNumberInput;
    public final LinearLayout newNumberContainer;
    public final TextView oldNumberLabel;
    public final EditText oldNumberInput;
    public final LinearLayout oldNumberContainer;
    public final TextView subtitleText;
    public final MaterialButton submitButton;
    public final TextView titleText;
    public final LinearLayout titleContainer;
    public ChangeNumberViewModel viewModel;

    /**
     * Callers must pass views in this parameter order, which differs from the field declaration
     * order. Swapping two same-typed arguments, such as the old and new EditText, would still
     * compile but bind the wrong view.
     */
    public ChangeNumberBinding(
            final DataBindingComponent component,
            final View root,
            final CountryCodePicker countryPicker,
            final EditText oldNumberInput,
            final EditText newNumberInput,
            final LinearLayout oldNumberContainer,
            final LinearLayout newNumberContainer,
            final LinearLayout countryContainer,
            final LinearLayout buttonContainer,
            final LinearLayout titleContainer,
            final MaterialButton submitButton,
            final TextView titleText,
            final TextView subtitleText,
            final TextView oldNumberLabel,
            final TextView newNumberLabel
    ) {
        // The third argument is the local field count: the number of observable slots the
        // framework reserves for this binding's change listeners.
        super(component, root, 10);
        this.countryPicker = countryPicker;
        this.oldNumberInput = oldNumberInput;
        this.newNumberInput = newNumberInput;
        this.oldNumberContainer = oldNumberContainer;
        this.newNumberContainer = newNumberContainer;
        this.countryContainer = countryContainer;
        this.buttonContainer = buttonContainer;
        this.titleContainer = titleContainer;
        this.submitButton = submitButton;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.oldNumberLabel = oldNumberLabel;
        this.newNumberLabel = newNumberLabel;
    }

    /**
     * The subclass implements this to store the listener and schedule a rebind.
     */
    public abstract void setListener(final ChangeNumberViewListener p0);

    /**
     * The subclass implements this to store the model, register its observables and schedule a
     * rebind.
     */
    public abstract void setViewModel(final ChangeNumberViewModel p0);
}
