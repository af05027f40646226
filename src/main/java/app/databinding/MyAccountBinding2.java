package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.elvalio.itelmobiledialer.ui.activity.more_my_account.MyAccountListener;
import com.elvalio.itelmobiledialer.ui.activity.more_my_account.MyAccountViewModel;

/**
 * Holds the views of the account screen; a subclass fills viewModel and handler through the two
 * abstract setters.
 */
public abstract class MyAccountBinding2 extends ViewDataBinding {

    public MyAccountViewModel viewModel;
    public MyAccountListener handler;
    /**
     * All view fields are final and fixed at construction; only viewModel and handler change
     * afterwards.
     */
    public final TextView tvEditBtn;
    public final TextView tvMyNameValue;
    public final TextView tvEmailValue;
    public final TextView tvPhoneValue;
    public final LinearLayout layoutVerificationStatus;
    public final EditText tvVerificationCode;
    public final TextView tvVerificationMessage;
    public final TextView tvVerifyBtn;
    public final ShapeableImageView ivProfilePic;
    public final TextView tvMyNameText;
    public final ScrollView buttonsLayout;
    public final TextView tvEmailMessage;
    public final TextView btnChangePassword;

    public MyAccountBinding2(DataBindingComponent bindingComponent, View root,
                             TextView tvEditBtn, TextView tvMyNameValue,
                             TextView tvEmailValue, TextView tvPhoneValue, LinearLayout layoutVerificationStatus,
                             EditText tvVerificationCode, TextView tvVerificationMessage, TextView tvVerifyBtn,
                             ShapeableImageView ivProfilePic, TextView tvMyNameText, ScrollView buttonsLayout,
                             TextView tvEmailMessage, TextView btnChangePassword) {
        // Reserves 19 observed-field slots, so a subclass that registers a LiveData or observable
        // must use an index below 19.
        super(bindingComponent, root, 19);
        this.tvEditBtn = tvEditBtn;
        this.tvMyNameValue = tvMyNameValue;
        this.tvEmailValue = tvEmailValue;
        this.tvPhoneValue = tvPhoneValue;
        this.layoutVerificationStatus = layoutVerificationStatus;
        this.tvVerificationCode = tvVerificationCode;
        this.tvVerificationMessage = tvVerificationMessage;
        this.tvVerifyBtn = tvVerifyBtn;
        this.ivProfilePic = ivProfilePic;
        this.tvMyNameText = tvMyNameText;
        this.buttonsLayout = buttonsLayout;
        this.tvEmailMessage = tvEmailMessage;
        this.btnChangePassword = btnChangePassword;
    }

    public abstract void setViewModel(MyAccountViewModel viewModel);

    public abstract void setHandler(MyAccountListener handler);

}
