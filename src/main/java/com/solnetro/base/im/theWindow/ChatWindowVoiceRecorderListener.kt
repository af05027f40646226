/*
 * Reacts to the voice-message control: starting, sending and cancelling a recording, swapping the
 * bottom bar between audio and text modes, reporting recording errors and asking for microphone
 * permission. The activity's audioRecorderHelper field holds the live recorder. onStartRecording
 * creates it. onSendRecording or onCancelRecording finishes it, clears the field and resets the
 * recorder UI, so a second send or cancel finds null and returns. Timer ticks reach tvDuration
 * through ChatWindowAudioTimerListener, and errors arrive as reason strings that pick an alert or
 * a GPS dialog.
 */
package com.solnetro.base.im.theWindow

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.solnetro.base.apputil.arch.AppContext
import com.solnetro.base.apputil.arch.Supplier
import com.solnetro.base.apputil.broadcaster.SimpleBroadcaster
import com.solnetro.base.apputil.chat.media.ChatMediaPlayer
import com.solnetro.base.apputil.config.ViewConfig
import com.solnetro.base.apputil.dialog.DialogFactory
import com.solnetro.base.data.db.Gui
import com.elvalio.itelmobiledialer.R
import com.solnetro.base.im.chat_window.bottom_fragments.AudioRecorderHelper
import com.solnetro.base.im.chat_window.voiceRecordAnim.VoiceMessageTouchAndAnimationManager
import com.elvalio.itelmobiledialer.base.BaseWithoutCredentialActivity
import com.elvalio.itelmobiledialer.gps.GPSEvent
import com.elvalio.itelmobiledialer.types.ChatWindowBottomType
import com.elvalio.itelmobiledialer.ui.feature.did.settings.DialogClickListener
import com.elvalio.logger.Timber
import app.helper.DialogShowRunnable
import app.permission.MicrophonePermission
import app.res.StringRes

class ChatWindowVoiceRecorderListener(
    private val activity: ChatWindowActivity,
    private val helperDialog: AlertDialog,
    private val tvDuration: TextView
) : VoiceMessageTouchAndAnimationManager.VoiceMessageRecorderListener {

    override fun onSendRecording() {
        Timber.d("audioRecorderHelper: 1")
        // Without the voice message service, the alert says whether the profile API has answered:
        // if it has, the service is not offered; if not, the server could not be reached. The
        // helper is left untouched in both cases.
        if (!activity.isVoiceMessageServiceEnable) {
            if (activity.isProfileApiFetched) {
                activity.alert(StringRes.voice_msg_service_not_available)
            } else {
                activity.alert(StringRes.failed_to_communicate_with_the_server)
            }
            return
        }

        // Null means no recording is live, for example on a repeated send after the field was
        // cleared.
        if (activity.audioRecorderHelper == null) return

        activity.audioRecorderHelper?.sendAudio()
        activity.audioRecorderHelper = null
        ChatMediaPlayer.getInstance().pauseAudioMessage()
        ChatWindowActivity.resetAudioRecorder(activity)
    }

    override fun onStartRecording() {
        Timber.d("audioRecorderHelper: 2")
        // Playback controls from an earlier recording are hidden and the stop control is shown
        // before the new recording begins.
        activity.findViewById<View>(R.id.ivPlayPauseRecording).visibility = View.GONE
        activity.findViewById<View>(R.id.seekBarRecording).visibility = View.GONE
        activity.findViewById<View>(R.id.ivStopRecording).visibility = View.VISIBLE

        // Each recording gets a fresh helper that shares the activity's helper dialog and reports
        // its timer to tvDuration.
        activity.audioRecorderHelper = AudioRecorderHelper(
            activity,
            helperDialog,
            ChatWindowAudioTimerListener(activity, tvDuration)
        )
        activity.audioRecorderHelper?.startRecording()
    }

    override fun onPauseRecording() {}

    override fun switchToAudioChatMode() {
        Timber.d("audioRecorderHelper: 5")
        // The activity prepares audio mode before the audio panel is shown and the text panel is
        // hidden.
        ChatWindowActivity.prepareAudioChatMode(activity)
        activity.findViewById<View>(R.id.audioMessageView).visibility = View.VISIBLE
        activity.findViewById<View>(R.id.textMessageView).visibility = View.GONE
        ChatWindowActivity.getRecordButton(activity).visibility = View.VISIBLE
        ChatWindowActivity.getRecordButton(activity).visibility = View.INVISIBLE
        activity.findViewById<View>(R.id.waveAnimation).visibility = View.GONE
    }

    override fun switchToTextChatMode() {
        Timber.d("audioRecorderHelper: 4")
        activity.findViewById<View>(R.id.audioMessageView).visibility = View.GONE
        activity.findViewById<View>(R.id.textMessageView).visibility = View.VISIBLE
        ChatWindowActivity.getRecordButton(activity).visibility = View.VISIBLE
        // The wave amplitude drawing is removed as the text bar comes back.
        activity.voiceMessageTouchAndAnimationManager.removeWaveAmplitude()
        ChatWindowActivity.getSendIcon(activity).visibility = View.GONE
        ChatWindowActivity.getRecordButton(activity).visibility = View.INVISIBLE
        ChatWindowActivity.getMicButton(activity).visibility = View.VISIBLE

        // With typed text pending, the send button replaces the mic button
        if (ViewConfig.getChatWindowBottomType() == ChatWindowBottomType.Alaap) {
            // The edit text and its text are null-checked before the length is read; an empty
            // field keeps the mic button.
            if (ChatWindowActivity.getMessageEditText(activity) != null &&
                ChatWindowActivity.getMessageEditText(activity).getText() != null &&
                ChatWindowActivity.getMessageEditText(activity).getText().toString().length > 0
            ) {
                ChatWindowActivity.getMicButton(activity).visibility = View.GONE
                ChatWindowActivity.getRecordButton(activity).visibility = View.VISIBLE
            }
        }
    }

    override fun onCancelRecording() {
        Timber.d("audioRecorderHelper: 3")
        // This is the same guard as for sending: cancelling twice, or with no recording started,
        // does nothing.
        if (activity.audioRecorderHelper == null) return

        activity.audioRecorderHelper?.cancelRecodring()
        activity.audioRecorderHelper = null
        ChatMediaPlayer.getInstance().pauseAudioMessage()
        ChatWindowActivity.resetAudioRecorder(activity)
    }

    override fun onRecordingError(errorReason: String) {
        Timber.d("audioRecorderHelper: 7")
        // Reasons are matched as exact strings. has_active_call and gps_not_available get their
        // own messages, and any other reason is shown word for word as the alert text.
        if (errorReason == "has_active_call") {
            activity.alert(StringRes.can_not_record_voice_messages_while_you_are_in_a_call)
        } else if (errorReason == "gps_not_available") {
            // The dialog text comes from the last GPS fetching state stored on
            // BaseWithoutCredentialActivity; any state not listed falls back to the location
            // service message.
            val gpsEvent = BaseWithoutCredentialActivity.gpsFetchingState
            val dialogBuilder = DialogFactory.getDialogBuilder(activity)
            dialogBuilder.setTitle(StringRes.gps_alert)

            when (gpsEvent) {
                GPSEvent.NOT_ALLOWED_COUNTRY_DETECTED ->
                    dialogBuilder.setMessage(activity.getString(StringRes.gps_alert_work_only_in_country))
                GPSEvent.INVALID_LATITUDE_LONGITUDE ->
                    dialogBuilder.setMessage(activity.getString(StringRes.gps_alert_invalid_lat_long))
                GPSEvent.FAILED_TO_GET_COUNTRY_INFO ->
                    dialogBuilder.setMessage(activity.getString(StringRes.failed_to_get_country_info))
                GPSEvent.GOOGLE_LOCATION_API_NOT_AVAILABLE ->
                    dialogBuilder.setMessage(activity.getString(StringRes.gps_alert_google_api_not_available))
                GPSEvent.LOCATION_SERVICE_NOT_AVAILABLE ->
                    dialogBuilder.setMessage(activity.getString(StringRes.location_service_not_available))
                else ->
                    dialogBuilder.setMessage(activity.getString(StringRes.location_service_not_available))
            }

            dialogBuilder.setPositiveButton(activity.getString(StringRes.ok), DialogClickListener(18))
            // Back presses and outside taps cannot dismiss the dialog, so the user must press OK.
            dialogBuilder.setCancelable(false)
            // The dialog is skipped while the activity is finishing, since a dialog on a finishing
            // activity can fail to attach; otherwise it is shown through Gui.
            if (!activity.isFinishing) {
                Gui.get().run(DialogShowRunnable(dialogBuilder, 0))
            }
        } else {
            activity.alert(errorReason)
        }
    }

    override fun onRequestPermission() {
        Timber.d("audioRecorderHelper: 6")
        val intent = Intent("com.elvalio.itelmobiledialer.dialerguiintent")
        intent.putExtra("process_un_downlad_file_lack_of_storage_permission", true)
        SimpleBroadcaster.broadcast(intent)

        // The rationale fills the app name into the permission message. The callback does nothing
        // on grant or rejection, so nothing in this path starts recording after a grant.
        MicrophonePermission.getInstance(activity).requestPermission(
            activity,
            String.format(
                Supplier.getString(StringRes.to_record_a_voice_message_permission_message_body),
                AppContext.getAccess().getName()
            ),
            ChatWindowRecordPermissionCallback()
        )
    }
}
