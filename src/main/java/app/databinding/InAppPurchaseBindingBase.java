package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.elvalio.itelmobiledialer.ui.other.EmptyView;
import com.google.android.material.button.MaterialButton;

/**
 * The views of the in-app purchase screen: the amounts to buy with the buy and restore buttons and the terms check box, the progress while the store answers, and the panel that shows the balance being updated with its result and the button that closes it.
 */
public abstract class InAppPurchaseBindingBase extends ViewDataBinding {
    public final MaterialButton backButton;
    public final AppCompatCheckBox agreeCheckBox;
    public final LinearLayout checkboxLayout;
    public final EmptyView infoView;
    public final ConstraintLayout contentLayout;
    public final ImageView resultImage;
    public final ProgressBar loadingProgress;
    public final TextView loadingMessage;
    public final MaterialButton buyButton;
    public final MaterialButton restoreButton;
    public final RecyclerView amountList;
    public final TextView titleView;
    public final TextView messageView;
    public final TextView termsText;
    public final LinearLayout loadingLayout;
    public final ProgressBar loadingIndicator;
    public final TextView loadingText;

    protected InAppPurchaseBindingBase(DataBindingComponent bindingComponent, View root, MaterialButton backButton, AppCompatCheckBox agreeCheckBox, LinearLayout checkboxLayout, EmptyView infoView, ConstraintLayout contentLayout, ImageView resultImage, ProgressBar loadingProgress, TextView loadingMessage, MaterialButton buyButton, MaterialButton restoreButton, RecyclerView amountList, TextView titleView, TextView messageView, TextView termsText, LinearLayout loadingLayout, ProgressBar loadingIndicator, TextView loadingText) {
        super(bindingComponent, root, 0);
        this.backButton = backButton;
        this.agreeCheckBox = agreeCheckBox;
        this.checkboxLayout = checkboxLayout;
        this.infoView = infoView;
        this.contentLayout = contentLayout;
        this.resultImage = resultImage;
        this.loadingProgress = loadingProgress;
        this.loadingMessage = loadingMessage;
        this.buyButton = buyButton;
        this.restoreButton = restoreButton;
        this.amountList = amountList;
        this.titleView = titleView;
        this.messageView = messageView;
        this.termsText = termsText;
        this.loadingLayout = loadingLayout;
        this.loadingIndicator = loadingIndicator;
        this.loadingText = loadingText;
    }
}
