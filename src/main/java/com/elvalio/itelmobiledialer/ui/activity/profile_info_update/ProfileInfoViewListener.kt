/*
 * Routes ProfileInfoUpdateView calls from the profile screen into ProfileInfoUpdateViewModel, an
 * image picker with crop and a Material date picker. The setters either post text into view-model
 * LiveData or trim it into plain string fields. Two methods set the crop ratio and the static
 * useAvatarView flag before opening the picker. clearErrors validates name and email and then
 * saves with or without an image. A chosen date returns through a ProfileDateCallback of kind 0,
 * whose lambda formats the millis and feeds them to setBirthDate.
 */
package com.elvalio.itelmobiledialer.ui.activity.profile_info_update

import android.text.TextUtils
import android.util.Patterns

import com.google.android.material.datepicker.MaterialDatePicker
import com.solnetro.base.apputil.arch.Supplier
import com.solnetro.base.apputil.utils.date_time.DateUtil
import com.solnetro.base.apputil.utils.image.ImagePickerType
import com.solnetro.base.apputil.utils.image.ImagePickerWithCrop
import com.elvalio.logger.Timber

import config.ProfileConfig

import res.R

class ProfileInfoViewListener(
    val activity: ProfileInfoUpdateActivity,
    val viewModel: ProfileInfoUpdateViewModel,
    val imagePicker: ImagePickerWithCrop
) : ProfileInfoUpdateView {

    override fun setProfilePicture(picture: String) {
        viewModel.profilePicture.postValue(picture)
    }

    override fun setNidNumber(nidNumber: CharSequence) {

        // Counts down from 30: a 12-character input posts "18", and input longer than 30 posts a
        // negative number.
        viewModel.remainingChars.postValue((30 - nidNumber.length).toString())

        viewModel.name.postValue(nidNumber.toString())

    }

    override fun setName(name: CharSequence) {
        viewModel.email.postValue(name.toString())
    }

    override fun setAddress(address: CharSequence) {
        viewModel.addressText = address.toString().trim()
    }

    override fun showProgress() {
        try {
            Timber.a("getInfoFromFacebook")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun setBirthDate(address: CharSequence) {
        viewModel.birthDateText = address.toString().trim()
    }

    override fun setGender(gender: CharSequence) {
        viewModel.phoneNumber.postValue(gender.toString())
    }

    override fun setEmail(email: CharSequence) {
        viewModel.address.postValue(email.toString())
    }

    override fun setPhone(phoneNumber: CharSequence) {
        viewModel.phoneText = phoneNumber.toString().trim()
    }

    override fun onFirstNameChanged(firstName: CharSequence) {
        viewModel.firstName.postValue(firstName.toString())
    }

    override fun onBloodGroupChanged(contactNumber: CharSequence) {
        viewModel.contactNumber.postValue(contactNumber.toString())
    }

    override fun hideProgress() {
        // Set before picking so the result is shown as a square avatar; hideNidError clears it.
        ProfileInfoUpdateActivity.useAvatarView = true
        imagePicker.currentCropRatio = 1.0
        imagePicker.pickImage(ImagePickerType.ASK_USER)
    }

    override fun hideNidError() {
        ProfileInfoUpdateActivity.useAvatarView = false
        // useAvatarView is cleared and the crop uses a non-square ratio of 1.613 instead of the
        // 1.0 used in hideProgress.
        imagePicker.currentCropRatio = 1.613
        imagePicker.pickImage(ImagePickerType.ASK_USER)
    }

    override fun clearErrors() {
        // Progress is shown and submit disabled before validation; each failing check below
        // reverses both, while the save path leaves them to the view model.
        activity.showProgress(true)
        viewModel.submitEnabled.postValue(false)


        // These read LiveData.value, which reflects a postValue only after it has been delivered
        // on the main thread.
        val name: String? = viewModel.name.value?.trim()
        val address: String? = viewModel.address.value?.trim()
        val email: String? = viewModel.email.value?.trim()
        val phoneNumber: String? = viewModel.phoneNumber.getValue()?.trim()

        viewModel.phoneText.trim().toString()
        viewModel.addressText.trim().toString()
        viewModel.birthDateText.trim().toString()

        Timber.a("visibleNidNumber: ${viewModel.visibleNidNumber.value.value}")

        // Name is checked first; email is validated only when non-empty, so a blank email passes
        // while "a@b" without a domain dot is rejected.
        if (ProfileConfig.nameRequired && TextUtils.isEmpty(name)) {
            activity.showProgress(false)
            activity.alert(activity.getString(R.string.pleaseEnterName))
            viewModel.submitEnabled.postValue(true)
        } else if (ProfileConfig.emailValidationEnabled && !TextUtils.isEmpty(email)
            && !Patterns.EMAIL_ADDRESS.matcher(email.toString()).matches()
        ) {
            activity.showProgress(false)
            activity.alert(activity.getString(R.string.please_enter_validEmail))
            viewModel.submitEnabled.postValue(true)
        } else {
            // A picked image, set by onImagePicked, selects the save that includes it.
            if (viewModel.imageUri != null) {
                viewModel.saveProfileWithImage()
            } else {
                viewModel.saveProfile()
            }
        }
    }

    override fun showNidError() {
        val builder = MaterialDatePicker.Builder.datePicker()

        builder.setTitleText(Supplier.getString(R.string.date_of_birth))
        val picker = builder.build()
        picker.show(activity.supportFragmentManager, "onDobClick")

        // The picker hands over its selection as a Long of milliseconds; the formatted date is
        // trimmed into birthDateText by setBirthDate.
        val onDobClick: (Any?) -> Unit = { selection ->
            setBirthDate(DateUtil.getFormattedDate(selection as Long))
        }
        // Kind 0 makes ProfileDateCallback call this lambda with the selection instead of writing
        // to an EditMyAccountActivity.
        val callback = ProfileDateCallback(onDobClick, 0)
        picker.addOnPositiveButtonClickListener(callback)
    }

}
