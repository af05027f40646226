/*
 * Reacts to a Boolean LiveData change for one of two settings screens, chosen by type. With type 0
 * the host must be a CallRecordingSettingsActivity: any value other than true, including null,
 * shows a sign-in failure toast and turns the Drive upload switch off. Any other type enables or
 * disables the rows of a StorageAndDataActivity.
 */
package com.elvalio.itelmobiledialer.ui.activity.settings_call_record

import androidx.lifecycle.Observer
import com.elvalio.itelmobiledialer.base.BaseDialerActivity
import com.elvalio.itelmobiledialer.ui.activity.settings_storageand_data.StorageAndDataActivity
import res.R

class CallRecordingChangeObserver(
    private var activity: BaseDialerActivity,
    private val type: Int,
) : Observer<Any?> {


    override fun onChanged(value: Any?) {

        when (type) {
            0 -> {
                // The nullable cast makes a null value take the failure path instead of throwing.
                if (value as Boolean? != true) {
                    val recordingActivity = activity as CallRecordingSettingsActivity
                    recordingActivity.toastShort(recordingActivity.getString(R.string.failed_to_login_google))
                    recordingActivity.viewModel.driveUploadStatus.setValue(false)
                }
            }
            else -> {
                (activity as StorageAndDataActivity).setRowsEnabled(value as Boolean)
            }
        }

    }
}
