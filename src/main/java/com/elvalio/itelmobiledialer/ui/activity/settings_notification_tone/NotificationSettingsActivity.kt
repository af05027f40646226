package com.elvalio.itelmobiledialer.ui.activity.settings_notification_tone

import android.content.Intent
import android.media.MediaPlayer
import android.media.RingtoneManager
import android.net.Uri
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import app.databinding.NotificationSettingsBinding
import app.notification.CustomNotificationFactory
import app.res.LayoutRes
import app.res.StringRes
import com.elvalio.itelmobiledialer.base.BaseDialerActivity
import com.elvalio.itelmobiledialer.util.ChatUtils
import com.solnetro.base.data.db.entities.CustomNotificationParam
import notificationsettings.NotificationHandler
import notificationsettings.NotificationSettingsHelper

/**
 * Notification settings of one conversation (the contact number or group id in "target_key") or,
 * without a target, of the whole app ("default"): message tone, call ringtone, vibration, pop-up
 * and group notifications. The binding handles the clicks and switches; this screen holds the
 * settings it edits and stores the tones that the ringtone picker returns.
 */
class NotificationSettingsActivity : BaseDialerActivity(), NotificationHandler {
    lateinit var binding: NotificationSettingsBinding
    lateinit var notificationParam: CustomNotificationParam

    @JvmField
    var conversationId: String = "default"

    @JvmField
    var conversationName: String? = null

    /** The app's own tones by name, offered beside the system picker; none ship, so the picker opens directly. */
    @JvmField
    val toneMap: HashMap<String, String> = HashMap()

    /** When set, Reset restores the defaults without asking first. */
    @JvmField
    var skipResetConfirmation = false

    /** Plays a tone being previewed; stopped when its dialog closes. */
    @JvmField
    var mediaPlayer: MediaPlayer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, LayoutRes.activity_notification_settings)
        conversationId = intent.getStringExtra("target_key") ?: "default"
        conversationName = intent.getStringExtra("target_name_key")
        ChatUtils.setupToolbar(this, conversationName ?: getString(StringRes.notifications), true)
        notificationParam = currentNotificationParam()
        binding.setHandler(this)
        // Groups have no calls, so the call card shows only when this is not a group.
        binding.setEnabledState(intent.getBooleanExtra("is_target_group", false))
        showSettings()
    }

    /** The stored settings of this conversation, or the app's defaults when it has none. */
    fun currentNotificationParam(): CustomNotificationParam = CustomNotificationFactory.paramsFor(conversationId)

    fun setCustomNotificationEnabled(enabled: Boolean) {
        notificationParam.isCustomNotificationEnable = enabled
        showSettings()
    }

    /** Puts the app's default tones, vibration and pop-up back for this conversation. */
    fun resetNotificationSettings() {
        val defaults = CustomNotificationFactory.defaultParams()
        val param = currentNotificationParam()
        param.callRingTone = defaults.callRingTone
        param.callVibrationMode = defaults.callVibrationMode
        param.messageRingTone = defaults.messageRingTone
        param.messageVibrationMode = defaults.messageVibrationMode
        param.popUpNotification = defaults.popUpNotification
        param.isGroupNotificationEnabled = defaults.isGroupNotificationEnabled
        param.isCallSoundEnable = defaults.isCallSoundEnable
        NotificationSettingsHelper.save(param)
        notificationParam = param
        showSettings()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != RESULT_OK || data == null) return
        val uri: Uri = data.getParcelableExtra<Uri>(RingtoneManager.EXTRA_RINGTONE_PICKED_URI) ?: return
        val param = notificationParam
        when (requestCode) {
            MESSAGE_TONE_REQUEST -> param.messageRingTone = uri.toString()
            Companion.requestCode -> param.callRingTone = uri.toString()
            else -> return
        }
        NotificationSettingsHelper.save(param)
        notificationParam = param
        showSettings()
    }

    override fun onDestroy() {
        mediaPlayer?.release()
        mediaPlayer = null
        super.onDestroy()
    }

    private fun showSettings() {
        val param = notificationParam
        binding.red.isChecked = param.isCustomNotificationEnable
        binding.redPopup.isChecked = param.popUpNotification
        binding.redGroup.isChecked = param.isGroupNotificationEnabled
        binding.redCall.isChecked = param.isCallSoundEnable
        binding.tvNotificationTone.text = toneTitle(param.messageRingTone)
        binding.tvRingTone.text = toneTitle(param.callRingTone)
    }

    private fun toneTitle(tone: String?): String {
        if (tone.isNullOrEmpty()) return ""
        return RingtoneManager.getRingtone(this, Uri.parse(tone))?.getTitle(this) ?: tone
    }

    companion object {
        /** The request code of the call ringtone picker. */
        @JvmField
        var requestCode = 12

        private const val MESSAGE_TONE_REQUEST = 18
    }
}
