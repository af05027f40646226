package com.elvalio.itelmobiledialer.ui.activity.profile_info_update

import androidx.lifecycle.viewModelScope

import com.solnetro.base.apputil.utils.date_time.DateUtil
import com.solnetro.base.data.api.profile.ProfileInfoSyncListener
import com.solnetro.base.data.preference.PreferenceDataManager

import kotlinx.coroutines.launch

/**
 * Handles the result of a profile sync. A failed sync is retried with attempt + 1 until attempt
 * reaches maxRetryCount.
 */
class ProfileSyncDoneListener(
    private val attempt: Int,
    private val viewModel: ProfileInfoUpdateViewModel
) : ProfileInfoSyncListener {
    override fun onDone(exception: Exception?) {
        // When attempts run out, the fields are still filled from stored preferences, so the
        // screen shows the last saved values even though the sync failed.
        if (exception == null || attempt >= viewModel.maxRetryCount) {
            viewModel.firstName.i(PreferenceDataManager.getFirstName())
            viewModel.lastName.i(PreferenceDataManager.getLastName())
            viewModel.email.i(PreferenceDataManager.getEmail())
            viewModel.nid.i(PreferenceDataManager.getNid())
            viewModel.state.i(PreferenceDataManager.getState().trim())
            viewModel.address.i(PreferenceDataManager.getAddress().trim())
            viewModel.contactNumber.i(PreferenceDataManager.getContactNumber())
            // A stored date of birth of 0 means none is set, so the field is left empty.
            viewModel.dateOfBirth.i(if (PreferenceDataManager.getUserDOB() == 0L) "" else DateUtil.getFormattedDate(
                PreferenceDataManager.getUserDOB()
            ))
            viewModel.nationality.i(ProfileInfoUpdateViewModel.savedNationality())
            // The gender match is case-sensitive, and any other stored value leaves both isMale
            // and isFemale false.
            viewModel.isMale.i(
                PreferenceDataManager.getGender().equals("Male", ignoreCase = false)
            )
            viewModel.isFemale.i(
                PreferenceDataManager.getGender().equals("Female", ignoreCase = false)
            )
            viewModel.selectedDateMillis = PreferenceDataManager.getUserDOB()
            viewModel.profileInfoLoaded.i(true)
            if (PreferenceDataManager.getMyProfilePicHash() == "-1") {
                viewModel.profilePictureDownload().i(DownLoadProfilePicture())
            }
            if (PreferenceDataManager.getNidPicHash() == "-1") {
                viewModel.nidPictureDownload().i(DownLoadProfilePicture())
            }
        } else {
            // Sync failed with attempts left: try again
            viewModel.viewModelScope.launch {
                viewModel.syncUserNameAndEmail(attempt + 1)
            }
        }
    }
}
