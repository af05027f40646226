/*
 * Handles the result of the voicemail details request. On success it parses the JSON into
 * VoiceResponseData and rebuilds the view model's voiceMails list, setting localFilePath on each
 * model whose file already exists. It then posts that list and starts a download for every model
 * that still has no local file. On failure, or if any step in the try block throws, it posts false
 * to voiceMailDetailsResponse. Both paths end by hiding the progress bar, and every update goes
 * through postValue, so these callbacks may run off the main thread.
 */
package com.elvalio.itelmobiledialer.ui.fragment.voicemail

import androidx.fragment.app.FragmentActivity
import com.google.gson.Gson
import com.solnetro.base.data.api.voicemail.VoiceMailApi
import com.solnetro.base.data.api.voicemail.VoiceMailModel
import com.solnetro.base.data.api.voicemail.VoiceResponseData
import com.solnetro.base.data.db.Executor
import com.solnetro.base.data.db.entities.VoiceMail
import com.elvalio.itelmobiledialer.contact.list.adapter.SwitchRunnable
import com.elvalio.logger.Timber

class VoiceMailDetailsListener(
    val viewModel: VoiceMailViewModel,
    val activity: FragmentActivity,
) : VoiceMailApi.VoicemailApiListener {

    /**
     * The failure text is only logged, and observers just see false.
     */
    override fun onFailed(response: String) {
        viewModel.visibleProgressBarVoiceMail.postValue(false)
        viewModel.voiceMailDetailsResponse.postValue(false)
        Timber.d("updateVoiceMailRequest onFailed: $response")
    }

    override fun onSuccess(response: String) {
        Timber.info("updateVoiceMailRequest response: $response")
        try {
            // True is posted before parsing, so if parsing later throws, observers can see true
            // followed by false from the catch block.
            viewModel.voiceMailDetailsResponse.postValue(true)
            // After one successful fetch, voiceMailListLiveData holds this same list, so clearing
            // it here also empties that value without notifying observers until the list is posted
            // again.
            viewModel.voiceMails.clear()
            val voiceResponseData: VoiceResponseData =
                Gson().fromJson(response, VoiceResponseData::class.java)
            Timber.info("updateVoiceMailRequest try: ${voiceResponseData.status} ${voiceResponseData.voiceMailSets.size}")
            // The parsed response is passed to Executor.ex, wrapped in a SwitchRunnable built with
            // 15.
            Executor.ex(SwitchRunnable(voiceResponseData, 15))
            for (voiceMailApi: VoiceMail in voiceResponseData.voiceMailSets) {
                val voiceMailModel: VoiceMailModel = VoiceMailModel().clone(voiceMailApi)
                // An existing file at the computed path counts as already downloaded, and its
                // absolute path is attached to the model.
                if (VoiceMailViewModel.getVoiceMailFile(voiceMailModel).exists()) {
                    voiceMailModel.localFilePath =
                        VoiceMailViewModel.getVoiceMailFile(voiceMailModel).absolutePath
                }
                viewModel.voiceMails.add(voiceMailModel)
            }
            // Posts the list object itself, not a copy.
            viewModel.voiceMailListLiveData.postValue(viewModel.voiceMails)
            // The list is posted before downloads start, so rows whose files are missing first
            // appear without a localFilePath.
            for (model: VoiceMailModel in viewModel.voiceMails) {
                if (!VoiceMailViewModel.getVoiceMailFile(model).exists()) {
                    viewModel.downloadVoiceMail(model, activity)
                }
            }
        } catch (ex: Exception) {
            viewModel.voiceMailDetailsResponse.postValue(false)
            Timber.d("updateVoiceMailRequest Ex: ${ex.message}")
        }
        // Runs after both the success path and the catch block, so the progress bar is always
        // hidden when this returns.
        viewModel.visibleProgressBarVoiceMail.postValue(false)
    }

}
