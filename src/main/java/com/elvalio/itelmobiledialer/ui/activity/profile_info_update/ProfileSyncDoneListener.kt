/*
 * Finishes one profile sync attempt for the view model. When the sync succeeded, or the attempt
 * number has reached maxRetryCount, every profile field is loaded from PreferenceDataManager into
 * the view model's live data and profileInfoLoaded is set. Otherwise a new sync is launched in the
 * view model's scope with the attempt number raised by one.
 */
package com.elvalio.itelmobiledialer.ui.activity.profile_info_update

import androidx.lifecycle.viewModelScope

import com.solnetro.base.apputil.utils.date_time.DateUtil
import com.solnetro.base.data.api.profile.ProfileInfoSyncListener
import com.solnetro.base.data.preference.PreferenceDataManager

import kotlinx.coroutines.launch

class ProfileSyncDoneListener(
    private val attempt: Int,
    private val viewModel: ProfileInfoUpdateViewModel
) : ProfileInfoSyncListener {
    override fun onDone(exception: Exception?) {
        // A failure on the last allowed attempt still fills the fields, using whatever the
        // preferences already hold.
        if (exception == null || attempt >= viewModel.maxRetryCount) {
            viewModel.firstName.postValue(PreferenceDataManager.getFirstName())
            viewModel.lastName.postValue(PreferenceDataManager.getLastName())
            viewModel.email.postValue(PreferenceDataManager.getEmail())
            viewModel.nid.postValue(PreferenceDataManager.getNid())
            viewModel.state.postValue(PreferenceDataManager.getState().trim())
            viewModel.address.postValue(PreferenceDataManager.getAddress().trim())
            viewModel.contactNumber.postValue(PreferenceDataManager.getContactNumber())
            // A stored date of birth of 0 is shown as an empty string rather than being formatted.
            viewModel.dateOfBirth.postValue(if (PreferenceDataManager.getUserDOB() == 0L) "" else DateUtil.getFormattedDate(
                PreferenceDataManager.getUserDOB()
            ))
            viewModel.nationality.postValue(ProfileInfoUpdateViewModel.savedNationality())
            // The match is case-sensitive, so a stored value of male sets neither flag to true.
            viewModel.isMale.postValue(
                PreferenceDataManager.getGender().equals("Male", ignoreCase = false)
            )
            viewModel.isFemale.postValue(
                PreferenceDataManager.getGender().equals("Female", ignoreCase = false)
            )
            // Keeps the raw millis behind the formatted dateOfBirth text.
            viewModel.selectedDateMillis = PreferenceDataManager.getUserDOB()
            viewModel.profileInfoLoaded.postValue(true)
            // When a stored hash is "-1", observers get an update with no path, no error and
            // progress -1.
            if (PreferenceDataManager.getMyProfilePicHash() == "-1") {
                viewModel.profilePictureDownload().postValue(DownLoadProfilePicture())
            }
            if (PreferenceDataManager.getNidPicHash() == "-1") {
                viewModel.nidPictureDownload().postValue(DownLoadProfilePicture())
            }
        } else {
            // Sync failed with attempts left: try again
            viewModel.viewModelScope.launch {
                viewModel.syncUserNameAndEmail(attempt + 1)
            }
        }
    }
}
