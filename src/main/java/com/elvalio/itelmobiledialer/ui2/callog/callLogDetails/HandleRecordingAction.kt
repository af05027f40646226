/*
 * Carries out a recording action, chosen by an integer code, for the call log row bound to a view
 * holder. It looks up the holder's item and, if the path contains "/data", moves the file on the
 * IO dispatcher. A progress bar replaces the row icons during the move. The resulting path then
 * goes to playback, an email event, a share chooser or deletion. Errors in play, email and share
 * are logged and dropped.
 */
package com.elvalio.itelmobiledialer.ui2.callog.callLogDetails

import android.content.Intent
import android.view.View
import androidx.core.content.FileProvider
import com.solnetro.base.apputil.arch.AppContext
import com.solnetro.base.apputil.chat.media.AudioMessage
import com.solnetro.base.apputil.chat.media.ChatMediaPlayer
import com.solnetro.base.apputil.dialer.DialerEvent
import com.solnetro.base.apputil.dialer.DialerEventHook
import com.solnetro.base.apputil.dialer.EmailCallRecordingData
import com.solnetro.base.util.Util
import com.elvalio.logger.Timber
import java.io.File
import java.net.URLConnection
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun CallLogDetailsAdapter.handleRecordingAction(
    action: Int,
    holder: CallLogDetailsViewHolder
) {
    Timber.d("handleRecordingAction ++: $action")
    val item = peek(holder.absoluteAdapterPosition)
    Timber.d("recordedAudioPath: ${item?.filePath}")

    // A null item ends the call before any view or file is touched.
    if (item == null) {
        Timber.d("handleRecordingAction --")
        return
    }
    var recordedAudioPath = item.filePath
    // Paths containing "/data" are moved first. The returned path is used by every action below,
    // while item.filePath keeps the old value.
    if (item.filePath.contains("/data")) {
        // withContext suspends off the main thread, so the progress bar can show while the move
        // runs. The icons come back only after the new path is returned.
        with(holder.binding) {
            progressBar.visibility = View.VISIBLE
            ivProfile.visibility = View.GONE
            ivCallType.visibility = View.GONE
            ivShare.visibility = View.GONE
            recordedAudioPath = withContext(Dispatchers.IO) {
                Util.replaceAndMoveRecordedCallFile(item.filePath)
            }
            progressBar.visibility = View.GONE
            ivProfile.visibility = View.VISIBLE
            ivCallType.visibility = View.VISIBLE
            ivShare.visibility = View.VISIBLE
        }
    }

    // 1: play, 2: email, 3: share, 4: delete
    when (action) {
        1 -> {
            val path = recordedAudioPath!!
            try {
                val message = AudioMessage(
                    path,
                    path,
                    holder.binding.seekBar,
                    holder.binding.tvDuration,
                    holder.binding.ivProfile
                )
                // The shared player gets the holder's seek bar, duration text and icon, so it can
                // update this row while playing.
                ChatMediaPlayer.getInstance().handleAudioClick(message)
            } catch (e: Exception) {
                Timber.d("playCallRecording error: %s", e.message)
            }
        }

        2 -> {
            val path = recordedAudioPath!!
            val actualCallTime: String = item.actualCallTime
            try {
                val file = File(path)
                // The authority must match a FileProvider declared under the app package name plus
                // ".provider", or getUriForFile throws and the catch logs it.
                val uri = FileProvider.getUriForFile(
                    AppContext.getAccess().context,
                    "${AppContext.getAccess().context.packageName}.provider",
                    file
                )
                DialerEventHook.getInstance().dispatchEvent(
                    DialerEvent.EmailCallRecordingEvent, EmailCallRecordingData(actualCallTime, uri!!)
                )
            } catch (e: Exception) {
                Timber.d("emailCallRecording error: %s", e.message)
            }
        }

        3 -> {
            val path = recordedAudioPath!!
            try {
                val file = File(path)
                Intent(Intent.ACTION_SEND).apply {
                    // The MIME type is guessed from the file extension and can be null for unknown
                    // extensions.
                    type = URLConnection.guessContentTypeFromName(file.name)
                    val uri = FileProvider.getUriForFile(
                        AppContext.getAccess().context,
                        "${AppContext.getAccess().context.packageName}.provider",
                        file
                    )
                    putExtra(
                        Intent.EXTRA_STREAM, uri
                    )
                    // A chooser lets the user pick the target app, started from the adapter's
                    // context.
                    context!!.startActivity(Intent.createChooser(this, "Share File"))
                }
            } catch (e: Exception) {
                Timber.d("shareCallRecording error: %s", e.message)
            }
        }

        4 -> {
            // Deletion gets the item itself, whose filePath still holds the path from before any
            // move.
            deleteCallRecording(holder, item)
        }
    }
    Timber.d("handleRecordingAction --")
}
