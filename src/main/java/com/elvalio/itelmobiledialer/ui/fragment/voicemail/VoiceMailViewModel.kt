/*
 * Holds the voicemail screen state as LiveData and starts the network work behind it.
 * fetchVoiceMailDetails sends the details request, and the VoiceMailDetailsListener it passes
 * along fills voiceMails and posts it. downloadVoiceMail writes a missing file through Ion to the
 * path from getVoiceMailFile. The listener uses that same path to check whether a file already
 * exists, so a file written by a download is treated as present on the next fetch.
 */
package com.elvalio.itelmobiledialer.ui.fragment.voicemail

import androidx.camera.camera2.internal.FourSlotCallback
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.koushikdutta.async.future.FutureCallback
import com.koushikdutta.ion.Ion
import com.koushikdutta.ion.Response
import com.solnetro.base.data.api.voicemail.VoiceMailApi
import com.solnetro.base.data.api.voicemail.VoiceMailModel
import com.solnetro.base.data.db.Executor
import com.solnetro.base.data.helper.ProfilePicUploadDownloadHelper
import com.elvalio.itelmobiledialer.contact.list.adapter.SwitchRunnable
import com.elvalio.logger.Timber
import java.io.File
import java.util.ArrayList

class VoiceMailViewModel : ViewModel() {

    /**
     * The listener changes this list in place and then posts it as voiceMailListLiveData's value,
     * so after a fetch both refer to one list.
     */
    val voiceMails = arrayListOf<VoiceMailModel>()
    /**
     * Null until a details request finishes; the listener then posts true or false.
     */
    val voiceMailDetailsResponse: MutableLiveData<Boolean?> by lazy { MutableLiveData(null) }
    val voiceMailListLiveData: MutableLiveData<ArrayList<VoiceMailModel>> = MutableLiveData(arrayListOf())
    /**
     * Starts as true and is created lazily on first access.
     */
    val visibleProgressBarVoiceMail: MutableLiveData<Boolean?> by lazy { MutableLiveData(true) }
    /**
     * Stays null until a VoiceMailStatusListener reports a result.
     */
    val voiceMailUpdateStatus: MutableLiveData<Boolean?> = MutableLiveData(null)

    /**
     * Returns at once, and the result goes to a FourSlotCallback built with this view model, the
     * model, the activity and the target file.
     */
    fun downloadVoiceMail(model: VoiceMailModel, activity: FragmentActivity) {
        Timber.info("VoicemailApi downloading: FileName: ${model.FileName}, FileURL: ${model.FileURL}")
        val folderFile = getVoiceMailFile(model)
        // Ion request for the voice mail URL (60 s timeout), written to the local voice mail file
        Ion.with(activity).load(model.FileURL).setTimeout(60000).write(folderFile).withResponse()
            .setCallback(FourSlotCallback(this, model, activity, folderFile) as FutureCallback<Response<File>>)
    }

    fun fetchVoiceMailDetails(activity: FragmentActivity) {
        // The progress bar is hidden as the request starts; the listener also hides it when the
        // request finishes.
        visibleProgressBarVoiceMail.postValue(false)
        // Before the request is sent, a SwitchRunnable built with this view model and 14 is run
        // through Executor.ex.
        Executor.ex(SwitchRunnable(this, 14))
        // The listener keeps the activity so that it can later start downloads for files that are
        // missing.
        VoiceMailApi.getInstance().getVoicemailDetails(VoiceMailDetailsListener(this, activity))
    }

    /**
     * A deletion changes the voicemail list, so the details are fetched again.
     */
    fun onDeletionSuccess(activity: FragmentActivity) {
        fetchVoiceMailDetails(activity)
    }

    companion object {
        /**
         * The path depends only on FileName, so two models with the same FileName map to the same
         * file.
         */
        fun getVoiceMailFile(voiceMailModel: VoiceMailModel): File {
            return ProfilePicUploadDownloadHelper.getVoiceMailDirectory(voiceMailModel.FileName)
        }
    }

}
