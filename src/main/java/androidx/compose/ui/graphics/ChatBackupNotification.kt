package androidx.compose.ui.graphics

import android.app.Notification
import android.content.Context
import androidx.core.app.NotificationCompat
import app.notification.NotificationChannelManager
import app.res.DrawableIds
import app.res.StringRes
import com.elvalio.itelmobiledialer.notification.custom_notification.GoogleDriveBackupStatus

/**
 * The notification that AutoBackUpWorker posts (id 40003) for a chat backup to Google Drive: while
 * it runs, when it is done, and when it will be tried again. A progress below 0 shows a running bar
 * with no known share; a progress from 0 to 100 shows that share while the backup runs.
 */
class ChatBackupNotification(
    private val context: Context,
    private val status: GoogleDriveBackupStatus,
    private val progress: Int,
) {
    fun b(): Notification {
        val builder = NotificationCompat.Builder(context, NotificationChannelManager.generalChannel)
            .setSmallIcon(DrawableIds.ic_notification_small)
            .setContentTitle(context.getString(StringRes.chat_backup))
        when (status) {
            GoogleDriveBackupStatus.ON_GOING -> builder
                .setContentText(context.getString(StringRes.uploading_chat_backup))
                .setOngoing(true)
                .setOnlyAlertOnce(true)
                .setProgress(100, progress.coerceAtLeast(0), progress < 0)
            GoogleDriveBackupStatus.SUCCESS -> builder
                .setContentText(context.getString(StringRes.chat_backup_success))
                .setAutoCancel(true)
            GoogleDriveBackupStatus.RETRY -> builder
                .setContentText(context.getString(StringRes.chat_backup_fail))
                .setAutoCancel(true)
        }
        return builder.build()
    }
}
