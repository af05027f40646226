/*
 * Pairs the backup view model with its activity as a BackupFirstRunListener, adding no members.
 */
package com.elvalio.itelmobiledialer.ui.activity.back_up_first_run

class BackupInFirstRunBinder(val viewModel: BackupInFirstRunViewModel, val activity: BackupInFirstRunActivity):BackupFirstRunListener {
}
