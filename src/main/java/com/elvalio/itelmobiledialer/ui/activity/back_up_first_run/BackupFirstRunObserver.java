/*
 * Observes a Boolean LiveData for the first-run backup activity and acts according to the mode
 * given at construction: mode 0 handles a failed Google login, and any other mode reports the
 * result of a backup search.
 */
package com.elvalio.itelmobiledialer.ui.activity.back_up_first_run;

import androidx.lifecycle.Observer;

import app.res.StringRes;

public final class BackupFirstRunObserver implements Observer<Boolean> {

	public final int mode;
	public final BackupInFirstRunActivity activity;

	public BackupFirstRunObserver(BackupInFirstRunActivity activity,int mode){
		this.mode = mode;
		this.activity = activity;

	}


	@Override
	public final void onChanged(Boolean aBoolean) {

		switch (mode){
			case 0:
				loginFailedObserver(aBoolean);
				break;
			default:
				loadFinishedObserver(aBoolean);
				break;
		}

	}

	private void loginFailedObserver(Boolean value){
			// Null or false does nothing; only true shows the toast and moves the activity on with
			// openPrepareDialer.
			if (value != null && value) {
				activity.toastLong("Failed to login Google");
				activity.openPrepareDialer();
			}
	}
	private void loadFinishedObserver( Boolean value){
			// A null value shows nothing; true shows the search-failed message and false shows the
			// no-backup-found message.
			if (value != null) {
				if (value) {
					activity.toastLong(activity.getString(StringRes.google_drive_backup_search_failed));
				} else {
					activity.toastLong(activity.getString(StringRes.no_backup_found));
				}
			}
	}

}
