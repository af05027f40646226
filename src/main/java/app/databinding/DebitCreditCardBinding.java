package app.databinding;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.elvalio.itelmobiledialer.ui.feature.recharge_options.card.debit_credit.DebitCreditCardViewModel;
import com.elvalio.itelmobiledialer.ui.feature.recharge_options.card.debit_credit.RechargeActionHandler;

/**
 * Base of the M-Pesa recharge binding (activity_mpesa_recharge). The concrete binding hands the
 * views in the order of its constructor; a view that two callers know under two names is held
 * under both.
 */
public abstract class DebitCreditCardBinding extends ViewDataBinding {
    /** The account id line, written with the user's name. */
    public final TextView titleText;
    /** Copies the user's account id. */
    public final MaterialButton saveCardCheckBox;
    /** Copies the business id. */
    public final MaterialButton cancelButton;
    /** The terms check box. */
    public final AppCompatCheckBox autoCompleteSim1Dropdown;
    /** The panel that the binding hides. */
    public final LinearLayout rootLayout;
    public final EditText mpesaIdInput;
    /** The M-Pesa account number field (mpesaIdInput), as the M-Pesa screen calls it. */
    public final EditText accountInput;
    /** The submit button, enabled while the amount and the terms allow it. */
    public final MaterialButton scanButton;
    public final MaterialButton saveButton;
    public final ConstraintLayout expiryLayout;
    public final ProgressBar progressBar;
    /** The whole form, shown while help is shown. */
    public final LinearLayout cardFormLayout;
    /** The amount, picked from a list or typed; each change goes to the handler. */
    public final AutoCompleteTextView amountInput;
    public final AutoCompleteTextView cardTypeInput;
    public final TextView errorText;
    public final TextView hintText;

    @Nullable
    public RechargeActionHandler VAR_handler;
    @Nullable
    public DebitCreditCardViewModel viewModel;

    protected DebitCreditCardBinding(DataBindingComponent bindingComponent, View root, TextView accountText,
            MaterialButton accountCopy, MaterialButton businessIdCopy, AppCompatCheckBox termsCheck,
            LinearLayout panel, EditText mpesaIdInput, MaterialButton submitButton, ConstraintLayout expiryLayout,
            ProgressBar progressBar, LinearLayout form, AutoCompleteTextView amountInput, TextView errorText,
            TextView hintText) {
        // Two local fields: the view model's payment drawable and its submit-enabled state.
        super(bindingComponent, root, 2);
        this.titleText = accountText;
        this.saveCardCheckBox = accountCopy;
        this.cancelButton = businessIdCopy;
        this.autoCompleteSim1Dropdown = termsCheck;
        this.rootLayout = panel;
        this.mpesaIdInput = mpesaIdInput;
        this.accountInput = mpesaIdInput;
        this.scanButton = submitButton;
        this.saveButton = submitButton;
        this.expiryLayout = expiryLayout;
        this.progressBar = progressBar;
        this.cardFormLayout = form;
        this.amountInput = amountInput;
        this.cardTypeInput = amountInput;
        this.errorText = errorText;
        this.hintText = hintText;
    }

    @Nullable
    public RechargeActionHandler getHandler() {
        return VAR_handler;
    }

    public abstract void setHandler(@Nullable RechargeActionHandler handler);

    public abstract void setViewModel(@Nullable DebitCreditCardViewModel viewModel);
}
