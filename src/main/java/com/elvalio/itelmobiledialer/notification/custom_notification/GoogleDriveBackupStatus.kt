package com.elvalio.itelmobiledialer.notification.custom_notification

/** The state that the backup notification shows: running, done, or to be tried again. */
enum class GoogleDriveBackupStatus {
    ON_GOING,
    SUCCESS,
    RETRY
}
