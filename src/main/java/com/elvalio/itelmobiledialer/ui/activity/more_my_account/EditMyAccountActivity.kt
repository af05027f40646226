/*
 * Edits the user's own profile. onCreate binds the layout to MyAccountViewModel and viewListener,
 * sets calendar from the stored birth date, and attaches CountryCodeListener code 0, which writes
 * picked codes into viewModel. saveAccountChanges uploads a picture first when imageUri is set;
 * otherwise it calls updateProfileInfo, which fills a ProfileApiUpdateBuilder from view-model
 * values and feature flags. Results come back through the two LiveData streams observed in
 * observeViewModel. onDestroy cancels the helper's timer and drops binding and the listeners.
 */
package com.elvalio.itelmobiledialer.ui.activity.more_my_account

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.widget.RadioButton
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.databinding.MyAccountEditBindingBase
import app.res.DrawableIds
import app.res.LayoutRes
import app.res.StringRes
import app.res.ViewIds
import com.google.common.reflect.w_2
import com.solnetro.base.apputil.arch.Supplier
import com.solnetro.base.apputil.utils.image.ImagePickerWithCrop
import com.solnetro.base.data.api.profile.ProfileApi
import com.solnetro.base.data.api.profile.ProfileApiUpdateBuilder
import com.solnetro.base.data.helper.ProfilePicUploadDownloadHelper
import com.solnetro.base.util.ImageUtil
import com.elvalio.itelmobiledialer.base.BaseDialerActivity
import com.elvalio.itelmobiledialer.util.ChatUtils
import com.elvalio.logger.Timber
import config.FeatureFlags
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.jvm.internal.Ref

class EditMyAccountActivity : BaseDialerActivity() {
    lateinit var viewModel: MyAccountViewModel
    /**
     * Nullable because onDestroy clears it; callers that use !!, including CountryCodeListener
     * code 0, must run only while the activity is alive.
     */
    var binding: MyAccountEditBindingBase? = null
    val calendar: Calendar = Calendar.getInstance()
    lateinit var countdownHelper: w_2
    /**
     * Birth date in epoch milliseconds, set from viewModel.userDob in onCreate and sent unchanged
     * when the date-of-birth flag is on.
     */
    var dateOfBirthMillis: Long = 0
    lateinit var imagePicker: ImagePickerWithCrop
    var permissionHelper: EditMyAccountImagePickerListener? = null
    var viewListener: EditMyAccountViewListener? = null

    /**
     * When non-null, saveAccountChanges uploads the file at this path instead of calling
     * updateProfileInfo directly.
     */
    var imageUri: Uri? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, LayoutRes.activity_edit_my_account)

        ChatUtils.setupToolbar(this, getString(StringRes.edit_personal_info), true)

        setInsets(binding!!.headerView.root, false, true, true, true)

        // Created before binding.viewModel is assigned and before the country listener is
        // attached, since both read viewModel.
        viewModel = ViewModelProvider(this)[MyAccountViewModel::class.java]
        permissionHelper = EditMyAccountImagePickerListener(this)
        viewListener = EditMyAccountViewListener(this)

        binding!!.viewModel = viewModel
        binding!!.accountSettings = viewListener
        binding!!.lifecycleOwner = this

        countdownHelper = w_2(this, androidx.activity.compose.SharedTypedListener(this, 29))
        // calendar is set to the same instant as dateOfBirthMillis, so a stored value of 0 yields
        // the epoch.
        dateOfBirthMillis = viewModel.userDob.toLong()
        val date = Date(dateOfBirthMillis)
        calendar.time = date
        imagePicker = ImagePickerWithCrop(this, permissionHelper!!, ProfilePicUploadDownloadHelper.getTempFileMediaDirectory())

        binding!!.countryPicker.setOnCountryChangeListener(CountryCodeListener(this, 0))
        observeViewModel()
    }

    override fun onPause() {
        hideKeyboard(this)
        super.onPause()
    }

    override fun observeViewModel() {
        // Observer code 0 takes the picture-upload result and code 1 the profile-update result;
        // both stop with this activity's lifecycle.
        viewModel.uploadProfilePicResponse.observe(this, MyAccountObserver(this, 0))
        viewModel.updateProfileInfoResponse.observe(this, MyAccountObserver(this, 1))
    }

    fun saveAccountChanges() {
        if (imageUri != null) {
            showProgress(getString(StringRes.please_wait))
            val model = viewModel
            val fileUri = imageUri!!
            ProfileApi.uploadProfilePicture(fileUri.path, MyAccountPicUploadCallback(model))
        } else {
            updateProfileInfo()
        }
    }

    /** Shows the user's own stored profile picture (or the default) in the avatar. */
    fun showProfilePicture() {
        binding?.let {
            ImageUtil.setImageButDefaultOnException(this, ProfilePicUploadDownloadHelper.getOwnPicturePath(), it.avatarView, DrawableIds.person)
        }
    }

    /**
     * The builder always carries the full name; e-mail, national ID, birth date and gender are
     * added only when their flag or visibility check holds.
     */
    fun updateProfileInfo() {
        showProgress(getString(StringRes.please_wait))
        val model = viewModel
        val dateOfBirth = dateOfBirthMillis
        // Ref holders pass the same name and gender to the completion callback along with model
        // and dateOfBirth.
        val fullName = Ref.ObjectRef<String>()
        fullName.element = model.fullName.value
        val gender = Ref.ObjectRef<String>()
        gender.element = model.genderText.value
        // The server expects the gender in English, whatever the app language
        if ((gender.element as String) == Supplier.getString(StringRes.male)) {
            gender.element = String.format(Locale.ENGLISH, "%s", "Male")
        }
        if (gender.element == Supplier.getString(StringRes.female)) {
            gender.element = String.format(Locale.ENGLISH, "%s", "Female")
        }
        // The not-applicable label is sent as an empty string; labels that match none of the three
        // checks pass unchanged.
        if (gender.element == Supplier.getString(StringRes.n_a)) {
            gender.element = ""
        }
        val builder: ProfileApiUpdateBuilder = ProfileApi.getBuilder().setFullName(fullName.element)
        if (FeatureFlags.isEmailEnabled) {
            builder.setEmailAddress(model.editEmail)
        }
        // A null visibility value counts as hidden; the ID is added only when the value is exactly
        // true.
        if (model.nationalIdVisible.value == true) {
            builder.setNationalOrPassportID(model.nationalId)
        }
        if (FeatureFlags.isDateOfBirthEnabled) {
            builder.setDataOfBirth(dateOfBirth)
        }
        if (FeatureFlags.isGenderEnabled) {
            builder.setGender(gender.element)
        }
        ProfileApi.updateWithBuilder(builder, androidx.camera.core.z_2(fullName, model, dateOfBirth, gender))
    }

    /**
     * Only a button that is now checked writes its localized label into genderText, which
     * updateProfileInfo later maps to English; other views are ignored.
     */
    fun onRadioButtonClicked(view: View) {
        val checked = (view as RadioButton).isChecked
        when (view.getId()) {
            ViewIds.rbMale -> if (checked) {
                viewModel.genderText.value = getString(StringRes.male)
            }

            ViewIds.rbFemale -> if (checked) {
                viewModel.genderText.value = getString(StringRes.female)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        imagePicker.processActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        val helper = countdownHelper
        // A held StatusCountDownTimer is cancelled and the reference cleared before binding and
        // the listeners are dropped.
        val timer: CountDownTimer? = helper.d as StatusCountDownTimer?
        if (timer != null) {
            timer.cancel()
            helper.d = null
        }

        permissionHelper = null
        viewListener = null
        binding = null
        super.onDestroy()
    }

    override fun handleBackPressed() {
        hideKeyboard(this)
        Timber.d("handleBackPressed: check changes and alert accordingly")
        // A null isEnabled counts as false and closes the screen at once; otherwise the user picks
        // MyAccountAction code 0 (save) or code 1 (close without saving).
        if (viewModel.isEnabled.value == true) {
            alert(
                "",
                getString(StringRes.profile_modification_warning),
                true,
                getString(StringRes.save),
                MyAccountAction(this, 0),
                getString(StringRes.closeWithOutSaving),
                MyAccountAction(this, 1)
            )
        } else {
            finish()
        }
    }

    companion object {
        const val DEFAULT_VALUE: Int = 0

        /** The Compose compiler's stability flag of this class, which the navigation drawer reads. */
        const val stability: Int = 0
    }
}
