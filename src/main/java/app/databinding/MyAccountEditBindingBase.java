/*
 * Abstract data-binding base for an account edit screen that holds references to its views, a
 * nested header binding, a listener and a view model. The constructor stores each view argument
 * under two or three public field names, so every alias points at the same object. Listener and
 * view-model setters are left to subclasses, while the getters read the mHandler and mViewModel
 * fields directly.
 */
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

public abstract class MyAccountEditBindingBase extends ViewDataBinding  {

    public final MaterialButton saveButton;
    public final CountryCodePicker countryPicker;
    /**
     * The same EditText is also stored in presenceNoteEdit and presenceNoteInput, so all three
     * names refer to one input.
     */
    public final EditText phoneInput;
    public final LinearLayout phoneRow;
    public final LinearLayout emailRow;
    /**
     * The included header's binding is also reachable as profileImage.
     */
    public final MyAccountBinding headerView;
    public final RadioButton maleOption;
    public final RadioButton femaleOption;
    public final LinearLayout optionsRow;
    public final ScrollView scrollContainer;
    /** The presence state line. */
    public final TextView statusText;
    public final AppCompatImageView avatarView;
    public final LinearLayout footerRow;
    public final TextView genderText;

    /*
     * The same views under the names that the edit binding and its screen use: the presence note
     * input, the date of birth row, the gender choice, the content, the presence icon and row, the
     * profile image header and the scroll view.
     */
    public final CountryCodePicker countryCodePicker;
    public final EditText presenceNoteEdit;
    public final EditText presenceNoteInput;
    public final LinearLayout dobRow;
    public final RadioButton maleRadio;
    public final RadioButton femaleRadio;
    public final LinearLayout contentLayout;
    public final AppCompatImageView statusIcon;
    public final LinearLayout statusRow;
    public final MyAccountBinding profileImage;
    public final ScrollView scrollView;

    /**
     * Nothing in this class assigns this field, so getAccountSettings returns null unless a
     * subclass or other code sets it.
     */
    public EditMyAccountViewListener mHandler;
    /**
     * Like mHandler, this is only read here and stays null until set outside this class.
     */
    public MyAccountViewModel mViewModel;

    public MyAccountEditBindingBase(DataBindingComponent bindingComponent, View view, MaterialButton materialButton,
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
        this.statusText = textView;
        this.avatarView = appCompatImageView;
        this.footerRow = linearLayout4;
        this.genderText = textView2;
        // These assignments reuse the constructor's parameters, so each alias shares its object
        // with a field above. A change made through one name, such as text or visibility, is seen
        // through the other.
        this.countryCodePicker = countryCodePicker;
        this.presenceNoteEdit = editText;
        this.presenceNoteInput = editText;
        this.dobRow = linearLayout;
        this.maleRadio = radioButton;
        this.femaleRadio = radioButton2;
        this.contentLayout = linearLayout3;
        this.statusIcon = appCompatImageView;
        this.statusRow = linearLayout4;
        this.profileImage = myAccountBinding;
        this.scrollView = scrollView;
    }

    public abstract void setHandler(EditMyAccountViewListener handler);

    /** The screen's listener, which the layout knows as the handler. */
    public void setAccountSettings(EditMyAccountViewListener settings) {
        // Forwarding to the abstract setter means that whatever the subclass does in setHandler
        // also runs when callers use this name.
        setHandler(settings);
    }

    public EditMyAccountViewListener getAccountSettings() {
        // Reads the field directly instead of going through any subclass logic.
        return mHandler;
    }

    public MyAccountViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Its pair, getViewModel, returns mViewModel, so an implementation that stores the argument
     * elsewhere leaves the getter returning a stale value.
     */
    public abstract void setViewModel(MyAccountViewModel myAccountViewModel);

}
