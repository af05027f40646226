package actions

import com.elvalio.itelmobiledialer.ui2.backup.ChatBackupSettingsActivity

/**
 * Shows an auto-backup state on the chat backup screen; run on the UI thread. The code makes only
 * kind 3, from CallbackDispatcher.setAutoBackup: the auto-backup switch takes the state.
 */
class ChatBackupAction(
    private val activity: ChatBackupSettingsActivity,
    private val kind: Int,
    private val autoBackup: Boolean
) : Runnable {
    override fun run() {
        activity.mRLAutoBackup.checked = autoBackup
    }
}
