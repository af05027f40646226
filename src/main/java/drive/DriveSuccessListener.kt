package drive

import app.drivebackup.DriveFileInfo
import app.event.EventSnapshot
import com.google.android.gms.tasks.OnSuccessListener
import com.solnetro.base.apputil.dialer.DialerEvent
import com.solnetro.base.apputil.dialer.DialerEventHook
import com.solnetro.base.data.preference.PreferenceDataManager
import com.elvalio.itelmobiledialer.ui.activity.profile_info_update.ProfileInfoMultiHandler

/**
 * Receives the DriveFileInfo of the backup file on Drive. A file that was found has its time and
 * size stored and is reported as the backup status, as DriveBackupCallback reports a finished
 * upload; no file is reported through ProfileInfoMultiHandler.notifyBackupStatus.
 */
class DriveSuccessListener(private val handler: ProfileInfoMultiHandler) : OnSuccessListener<Any?> {
    override fun onSuccess(result: Any?) {
        val info = result as DriveFileInfo?
        if (info != null && info.found) {
            PreferenceDataManager.setLastBackupTime(info.modifiedTime)
            PreferenceDataManager.setLastBackupSize(info.size)
            EventSnapshot.newBuilder().apply {
                ringing = true
                onHold = true
                status = 1
                callInfo = info
                muted = true
            }.let {
                DialerEventHook.getInstance().dispatchEvent(DialerEvent.BackUpOperationStatus, it.build())
            }
        } else {
            ProfileInfoMultiHandler.notifyBackupStatus()
        }
    }
}
