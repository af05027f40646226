package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.hbb20.CountryCodePicker;
import com.elvalio.itelmobiledialer.ui.activity.more_my_account.EditMyAccountViewListener;
import com.elvalio.itelmobiledialer.ui.activity.more_my_account.MyAccountViewModel;

public abstract class MyAccountBinding4 extends ViewDataBinding  {

    public final MaterialButton saveButton;
    public final CountryCodePicker countryPicker;
    public final EditText phoneInput;
    public final LinearLayout phoneRow;
    public final LinearLayout emailRow;
    public final MyAccountBinding headerView;
    public final RadioButton maleOption;
    public final RadioButton femaleOption;
    public final LinearLayout optionsRow;
    public final ScrollView scrollContainer;
    public final TextView nameText;
    public final AppCompatImageView avatarView;
    public final LinearLayout footerRow;
    public final TextView statusText;

    public EditMyAccountViewListener settings;
    public MyAccountViewModel viewModel;

    public MyAccountBinding4(DataBindingComponent bindingComponent, View view, MaterialButton materialButton,
                                CountryCodePicker countryCodePicker, EditText editText, LinearLayout linearLayout,
                                LinearLayout linearLayout2, MyAccountBinding myAccountBinding, RadioButton radioButton,
                                RadioButton radioButton2, LinearLayout linearLayout3, ScrollView scrollView,
                                TextView textView, AppCompatImageView appCompatImageView, LinearLayout linearLayout4,
                                TextView textView2) {

        super(bindingComponent, view, 8);
        this.saveButton = materialButton;
        this.countryPicker = countryCodePicker;
        this.phoneInput = editText;
        this.phoneRow = linearLayout;
        this.emailRow = linearLayout2;
        this.headerView = myAccountBinding;
        this.maleOption = radioButton;
        this.femaleOption = radioButton2;
        this.optionsRow = linearLayout3;
        this.scrollContainer = scrollView;
        this.nameText = textView;
        this.avatarView = appCompatImageView;
        this.footerRow = linearLayout4;
        this.statusText = textView2;
    }

    public abstract void setAccountSettings(EditMyAccountViewListener settings);

    public abstract void setViewModel(MyAccountViewModel myAccountViewModel);

}
