/*
 * Holds the view references of a card recharge form, together with the handler and view model that
 * a concrete subclass binds to them. The views are an amount field with its input layout and
 * autocomplete, an offline-load checkbox, a confirm button, a help container and the
 * resetPassButton text view. The constructor only stores the views it is handed, and the two
 * abstract setters leave the wiring of callback and view model to the subclass.
 */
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

public abstract class CardPaymentBinding extends ViewDataBinding {

    public final LinearLayout helpContainer;

    public final TextView resetPassButton;

    public final LinearLayout rootLayout;

    public final TextInputLayout amountInputLayout;

    public final EditText amountEditText;

    public final AppCompatCheckBox offlineLoadCheckbox;

    public final MaterialButton submit_btn_confirm;

    public final AutoCompleteTextView amountAutoComplete;

    public RechargeActionHandler callback;

    public DebitCreditCardViewModel viewModel;

    /**
     * Parameters arrive in a different order from the field declarations, so a subclass must pass
     * its views in this parameter order.
     */
    public CardPaymentBinding(DataBindingComponent _bindingComponent, View _root, MaterialButton submit_btn_confirm, AppCompatCheckBox offlineLoadCheckbox, LinearLayout helpContainer, EditText amountEditText, LinearLayout rootLayout, AutoCompleteTextView amountAutoComplete, TextInputLayout amountInputLayout, TextView resetPassButton) {
        // The 5 tells the data binding base class how many observable local fields the subclass
        // tracks, so it must agree with the local field ids the subclass registers.
        super(_bindingComponent, _root, 5);
        this.submit_btn_confirm = submit_btn_confirm;
        this.offlineLoadCheckbox = offlineLoadCheckbox;
        this.helpContainer = helpContainer;
        this.amountEditText = amountEditText;
        this.rootLayout = rootLayout;
        this.amountAutoComplete = amountAutoComplete;
        this.amountInputLayout = amountInputLayout;
        this.resetPassButton = resetPassButton;
    }

    public abstract void setCallback(RechargeActionHandler callback);

    public abstract void setViewModel(DebitCreditCardViewModel viewModel);

}
