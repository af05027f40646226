package com.elvalio.itelmobiledialer.ui.fragment.voicemail

import androidx.camera.camera2.internal.o2_2
import androidx.compose.foundation.lazy.staggeredgrid.i_2
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.firebase.b_2
import com.koushikdutta.async.l_2
import com.koushikdutta.ion.c_2
import com.koushikdutta.ion.g_2
import com.solnetro.base.data.api.voicemail.VoiceMailApi
import com.solnetro.base.data.api.voicemail.VoiceMailModel
import com.solnetro.base.data.db.Executor
import com.solnetro.base.data.helper.ProfilePicUploadDownloadHelper
import com.elvalio.itelmobiledialer.contact.list.adapter.SwitchRunnable
import com.elvalio.logger.Timber
import tasks.FileTask
import java.io.File
import java.util.ArrayList

/**
 * Holds the voicemail list and the loading, details-response and update-status flags that the
 * fragment observes.
 */
class VoiceMailViewModel : ViewModel() {

    /**
     * Rebuilt on each details response; the listener posts this same list object to
     * voiceMailListLiveData, so clearing it also changes the list that LiveData holds.
     */
    val voiceMails = arrayListOf<VoiceMailModel>()
    /**
     * Stays null until the first details response; then true after a parse and false after a
     * failure.
     */
    val voiceMailDetailsResponse: MutableLiveData<Boolean?> by lazy { MutableLiveData(null) }
    val voiceMailListLiveData: MutableLiveData<ArrayList<VoiceMailModel>> = MutableLiveData(arrayListOf())
    val visibleProgressBarVoiceMail: MutableLiveData<Boolean?> by lazy { MutableLiveData(true) }
    val voiceMailUpdateStatus: MutableLiveData<Boolean?> = MutableLiveData(null)

    fun downloadVoiceMail(model: VoiceMailModel, activity: FragmentActivity) {
        Timber.info("VoicemailApi downloading: FileName: ${model.FileName}, FileURL: ${model.FileURL}")
        // The local file depends only on the file name, so voicemails that share a file name share
        // one local file.
        val folderFile = getVoiceMailFile(model)
        // Ion request for the voice mail URL (60 s timeout), written to the local voice mail file
        val requestBuilder = c_2.b(activity)
        requestBuilder.i(model.FileURL)
        requestBuilder.h = 60000
        requestBuilder.k = b_2(18)
        val server = requestBuilder.a.a.d as l_2
        val fileParser = i_2()
        fileParser.b = server
        fileParser.c = null
        fileParser.e_2 = folderFile
        val fileTask = FileTask(folderFile, 21)
        val transform: com.koushikdutta.ion.i_2 = g_2(requestBuilder, fileTask, fileParser, folderFile)
        requestBuilder.g(transform)
        transform.q().i(o2_2(this, model, activity, folderFile))
    }

    fun fetchVoiceMailDetails(activity: FragmentActivity) {
        visibleProgressBarVoiceMail.postValue(false)
        Executor.ex(SwitchRunnable(this, 14))
        VoiceMailApi.getInstance().getVoicemailDetails(VoiceMailDetailsListener(this, activity))
    }

    companion object {
        /**
         * This is used both to check whether a download is needed and as the download target, so
         * the two always agree on the path.
         */
        fun getVoiceMailFile(voiceMailModel: VoiceMailModel): File {
            return ProfilePicUploadDownloadHelper.getVoiceMailDirectory(voiceMailModel.FileName)
        }
    }

}
