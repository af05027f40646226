package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.elvalio.itelmobiledialer.ui.feature.balance_transfer.BalanceTransferViewListenerImpl;
import com.elvalio.itelmobiledialer.ui.feature.balance_transfer.BalanceTransferViewModel;

/**
 * Base of the balance transfer binding (fragment_balance_transfer): the contact pick and submit
 * buttons, the six quick amounts, the terms check box, the amount and receiver inputs, the
 * progress and the info text, and the two variables that the concrete binding sets.
 */
public abstract class ViewDataBindingBase extends ViewDataBinding {
    public final Button pickContactButton;
    public final MaterialButton submitButton;
    public final Button quickAmountFiveView;
    public final Button quickAmountOneView;
    public final Button quickAmountFourView;
    public final Button quickAmountThreeView;
    public final Button quickAmountSixView;
    public final Button quickAmountTwoView;
    public final AppCompatCheckBox checkBox;
    public final LinearLayout amountLayout;
    public final EditText amountEditText;
    public final EditText receiverEditText;
    public final ImageView contactPickIcon;
    public final ProgressBar progressBar;
    public final TextView infoText;

    @Nullable
    public BalanceTransferViewListenerImpl uiState;
    @Nullable
    public BalanceTransferViewModel viewModel;

    protected ViewDataBindingBase(Object bindingComponent, View root, Button pickContactButton,
            MaterialButton submitButton, Button quickAmountFiveView, Button quickAmountOneView,
            Button quickAmountFourView, Button quickAmountThreeView, Button quickAmountSixView,
            Button quickAmountTwoView, AppCompatCheckBox checkBox, LinearLayout amountLayout,
            EditText amountEditText, EditText receiverEditText, ImageView contactPickIcon,
            ProgressBar progressBar, TextView infoText) {
        // Six local fields: the view model's live data that the concrete binding observes.
        super(bindingComponent, root, 6);
        this.pickContactButton = pickContactButton;
        this.submitButton = submitButton;
        this.quickAmountFiveView = quickAmountFiveView;
        this.quickAmountOneView = quickAmountOneView;
        this.quickAmountFourView = quickAmountFourView;
        this.quickAmountThreeView = quickAmountThreeView;
        this.quickAmountSixView = quickAmountSixView;
        this.quickAmountTwoView = quickAmountTwoView;
        this.checkBox = checkBox;
        this.amountLayout = amountLayout;
        this.amountEditText = amountEditText;
        this.receiverEditText = receiverEditText;
        this.contactPickIcon = contactPickIcon;
        this.progressBar = progressBar;
        this.infoText = infoText;
    }

    public abstract void setUiState(@Nullable BalanceTransferViewListenerImpl uiState);

    public abstract void setViewModel(@Nullable BalanceTransferViewModel viewModel);
}
