/*
 * Base binding for the profile update screen. It keeps references to sixteen views of the layout:
 * the save button, avatar, country code picker, name and email inputs, image actions, progress
 * indicators, gender radios and title. It also holds the view model and presenter, which a
 * subclass receives through the two abstract setters. inflate builds the concrete binding with
 * DataBindingUtil from the activity_profile_info_update layout, without a parent, so the caller
 * must attach the root itself.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.hbb20.CountryCodePicker;
import com.elvalio.itelmobiledialer.ui.activity.profile_info_update.ProfileInfoUpdateView;
import com.elvalio.itelmobiledialer.ui.activity.profile_info_update.ProfileInfoUpdateViewModel;

public abstract class ProfileInfoUpdateBinding extends ViewDataBinding {

    public static final int INITIAL_FLAGS = 0;

    public final MaterialButton saveButton;
    public final ImageView avatarImage;
    public final CountryCodePicker countryCodePicker;
    public final EditText nameInput;
    public final EditText emailInput;
    public final ImageView editImageButton;
    public final ImageView removeImageButton;
    public final ShapeableImageView profileImage;
    public final RelativeLayout progressContainer;
    public final LinearLayout genderLayout;
    public final ProgressBar progressBar;
    public final ProgressBar uploadProgressBar;
    public final RadioButton maleRadio;
    public final RadioButton femaleRadio;
    public final LinearLayout rootLayout;
    public final TextView titleText;


    /**
     * Passes 13 as the local field count to ViewDataBinding, which sizes the slots available for
     * observed fields; every view is stored exactly as given.
     */
    public ProfileInfoUpdateBinding(DataBindingComponent bindingComponent, View rootView, MaterialButton saveButton,
                                       ImageView avatarImage, CountryCodePicker countryCodePicker,
                                       EditText nameInput, EditText emailInput, ImageView editImageButton,
                                       ImageView removeImageButton, ShapeableImageView profileImage,
                                       RelativeLayout progressContainer, LinearLayout genderLayout,
                                       ProgressBar progressBar, ProgressBar uploadProgressBar,
                                       RadioButton maleRadio, RadioButton femaleRadio,
                                       LinearLayout rootLayout, TextView titleText) {
        super(bindingComponent, rootView, 13);
        this.saveButton = saveButton;
        this.avatarImage = avatarImage;
        this.countryCodePicker = countryCodePicker;
        this.nameInput = nameInput;
        this.emailInput = emailInput;
        this.editImageButton = editImageButton;
        this.removeImageButton = removeImageButton;
        this.profileImage = profileImage;
        this.progressContainer = progressContainer;
        this.genderLayout = genderLayout;
        this.progressBar = progressBar;
        this.uploadProgressBar = uploadProgressBar;
        this.maleRadio = maleRadio;
        this.femaleRadio = femaleRadio;
        this.rootLayout = rootLayout;
        this.titleText = titleText;
    }

    /**
     * The view model ends up in viewModel, which a subclass reads when binding.
     */
    public abstract void setViewModel(ProfileInfoUpdateViewModel viewModel);

    /**
     * getPresenter returns mPresenter, so the presenter passed here is visible through it only
     * once an implementation assigns that field.
     */
    public abstract void setPresenter(ProfileInfoUpdateView presenter);

    /**
     * Public and mutable, so any code holding the binding can read or replace it; null until
     * assigned.
     */
    public ProfileInfoUpdateViewModel viewModel;
    public ProfileInfoUpdateView mPresenter;

    public ProfileInfoUpdateView getPresenter() {
        return mPresenter;
    }

    /**
     * With a null parent and attachToParent false, the inflated root is not added to any view
     * group.
     */
    public static ProfileInfoUpdateBinding inflate(LayoutInflater inflater) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, app.res.LayoutRes.activity_profile_info_update, null, false);
    }
}
