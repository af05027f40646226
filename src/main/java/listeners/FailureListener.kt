package listeners

import com.google.android.gms.tasks.OnFailureListener
import com.elvalio.itelmobiledialer.ui.activity.profile_info_update.ProfileInfoMultiHandler
import com.elvalio.logger.Timber

/**
 * A failed Drive backup step: the error is logged with [kind], the step that failed, and the
 * backup status is reported through ProfileInfoMultiHandler.notifyBackupStatus.
 */
class FailureListener(private val handler: ProfileInfoMultiHandler, private val kind: Int) : OnFailureListener {
    override fun onFailure(e: Exception) {
        Timber.e(e, "Drive backup step %s failed", kind)
        ProfileInfoMultiHandler.notifyBackupStatus()
    }
}
