/*
 * Holds the first-run backup screen's state as LiveData. BackupSignInResultListener stores the
 * Drive helper and raises isLoading, then BackupLookupListener fills the texts, flags and file
 * info from the lookup result.
 */
package com.elvalio.itelmobiledialer.ui.activity.back_up_first_run

import androidx.lifecycle.MutableLiveData
import app.drivebackup.DriveFileInfo
import app.drivebackup.DriveServiceHelper
import app.res.StringRes
import com.solnetro.base.apputil.arch.Supplier
import com.elvalio.itelmobiledialer.base.BaseViewModel

class BackupInFirstRunViewModel: BaseViewModel(){
    var backupManager: DriveServiceHelper? = null

    val statusMessage = MutableLiveData<String?>(Supplier.getResources().getString(StringRes.checking_for_backup))
    val lastBackupText = MutableLiveData<String?>(Supplier.getResources().getString(StringRes.checking_for_backup))
    val totalSizeText = MutableLiveData<String?>(Supplier.getResources().getString(StringRes.checking_for_backup))
    val pendingMessage = MutableLiveData<Boolean?>(null)
    val backupFound = MutableLiveData<Boolean?>(false)
    val isSigningIn = MutableLiveData<Boolean?>(false)
    val onGoogleSignInOnFailureListener:MutableLiveData<Boolean?> by lazy{MutableLiveData<Boolean?>(null) }
    val isLoading = MutableLiveData<Boolean?>(false)
    /**
     * Has three states: null before a lookup finishes or after a backup is found, false when none
     * is found, and true when the lookup fails.
     */
    val onBackupExistsOnFailureListener:MutableLiveData<Boolean?> by lazy{MutableLiveData<Boolean?>(null) }

    /**
     * Assigned only in BackupLookupListener.onComplete, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var backupFileInfo: DriveFileInfo
}
