/*
 * Reports the outcome of a status update for one voiceMailId by posting true or false to the view
 * model's voiceMailUpdateStatus.
 */
package com.elvalio.itelmobiledialer.ui.fragment.voicemail

import com.solnetro.base.data.api.voicemail.VoiceMailApi
import com.solnetro.base.data.db.Executor
import app.dialer.tasks.PendingDbTask

class VoiceMailStatusListener(
    val viewModel: VoiceMailViewModel,
    val voiceMailId: String,
) : VoiceMailApi.VoicemailApiListener {

    override fun onFailed(response: String) {
        viewModel.voiceMailUpdateStatus.postValue(false)
    }

    override fun onSuccess(response: String) {
        // On success the id goes to Executor.ex in a PendingDbTask built with 29, and only then is
        // true posted.
        Executor.ex(PendingDbTask(voiceMailId, 29))
        viewModel.voiceMailUpdateStatus.postValue(true)
    }

}
