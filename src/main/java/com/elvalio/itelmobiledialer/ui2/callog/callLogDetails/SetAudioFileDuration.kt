/*
 * Shows a "--:--" placeholder, then reads the audio length on the IO dispatcher and displays the
 * returned text.
 */
package com.elvalio.itelmobiledialer.ui2.callog.callLogDetails

import android.widget.TextView
import com.solnetro.base.apputil.chat.media.ChatMediaUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun CallLogDetailsAdapter.setAudioFileDuration(
    recordFileDuration: TextView,
    recordedAudioPath: String
) {
    recordFileDuration.text = "--:--"
    val duration = withContext(Dispatchers.IO) {
        ChatMediaUtil.getAudioFileDuration(recordedAudioPath)
    }
    recordFileDuration.text = duration
}
