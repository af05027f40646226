package com.elvalio.itelmobiledialer.ui.feature.nid.capture

import app.res.StringRes

import com.solnetro.base.data.helper.NIDDataExtract

import kotlin.jvm.internal.Ref

import com.google.mlkit.vision.text.Text as RecognizedText

import app.dialer.tasks.SwitchTaskRunnable

// Reads the date of birth and the NID number from the recognized text. If either is missing,
// shows an error, hides the NID layout and submit button, and hands back to the controller.
internal class ImageCheckCallback(
    private val activity: NidCaptureXActivity,
    private val controller: NidCaptureXController,
) : (RecognizedText) -> Unit {

    override fun invoke(mob: RecognizedText) {
        val nidDataExtract = NIDDataExtract()

        val dob = nidDataExtract.getNIDDateOfBirth(mob.text)

        // Without a date of birth the NID number is never read, and the screen falls back to the
        // error state.
        if (dob == null) {
            activity.viewModel.getTvNidText().postValue(activity.getString(StringRes.failed_to_read_data_from_nid))
            activity.viewModel.getSubmitBtnVisibility().postValue(false)
            activity.viewModel.getNidLayoutVisibility().postValue(false)
            controller.submitNid()
        } else {
            // Passed by reference to the runnable below
            val nidNo = Ref.ObjectRef<String?>()
            val numberString = nidDataExtract.getNIDNumber(mob.text)
            nidNo.element = numberString

            if (numberString != null) {
                // Keeps digits only, e.g. "1234 567-890" becomes "1234567890". Text with no digits
                // gives an empty string, not null, so it still reaches the runnable.
                nidNo.element = numberString.replace("\\D".toRegex(), "")
            }

            // Null only when getNIDNumber returned null.
            if (nidNo.element != null) {
                activity.runOnUiThread(
                    SwitchTaskRunnable(
                        dob,
                        nidNo,
                        activity,
                        15,
                    ),
                )
            } else {
                activity.viewModel.getTvNidText().postValue(activity.getString(StringRes.failed_to_read_data_from_nid))
                activity.viewModel.getNidLayoutVisibility().postValue(false)
                activity.viewModel.getSubmitBtnVisibility().postValue(false)
                controller.submitNid()
            }
        }
    }
}
