package app.databinding;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.elvalio.itelmobiledialer.ui.feature.recharge_options.card.debit_credit.DebitCreditCardViewModel;
import com.elvalio.itelmobiledialer.ui.feature.recharge_options.card.debit_credit.RechargeActionHandler;

/**
 * Base for the debit/credit card recharge form binding. The subclass implements the two setters
 * and the binding logic.
 */
public abstract class CardPaymentBinding extends ViewDataBinding {

    public final LinearLayout cardLayout;

    public final TextView errorText;

    public final LinearLayout expiryLayout;

    public final TextInputLayout inputLayout;

    public final EditText numberInput;

    public final AppCompatCheckBox saveCheckBox;

    public final MaterialButton submitButton;

    public final AutoCompleteTextView dropdown;

    public RechargeActionHandler callback;

    public DebitCreditCardViewModel viewModel;

    public CardPaymentBinding(DataBindingComponent _bindingComponent, View _root, MaterialButton submitButton, AppCompatCheckBox saveCheckBox, LinearLayout cardLayout, EditText numberInput, LinearLayout expiryLayout, AutoCompleteTextView dropdown, TextInputLayout inputLayout, TextView errorText) {
        // Reserves 5 local observable slots for LiveData or observable fields the subclass
        // registers.
        super(_bindingComponent, _root, 5);
        this.submitButton = submitButton;
        this.saveCheckBox = saveCheckBox;
        this.cardLayout = cardLayout;
        this.numberInput = numberInput;
        this.expiryLayout = expiryLayout;
        this.dropdown = dropdown;
        this.inputLayout = inputLayout;
        this.errorText = errorText;
    }

    /**
     * The callback and view model are public fields here, but are meant to be set through these
     * abstract setters.
     */
    public abstract void setCallback(RechargeActionHandler callback);

    public abstract void setViewModel(DebitCreditCardViewModel viewModel);

}
