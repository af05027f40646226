/*
 * Routes many unrelated asynchronous callbacks through one class: the integer given at
 * construction picks the branch of onComplete, and the two untyped slots b and c carry the objects
 * that branch works on. Each callback casts b and c to the types it expects, so an instance must
 * be built with the matching pair, or the cast throws when the callback fires. Only onComplete
 * reads a_4; the other callbacks act the same whatever code was given. Case 22 chains into case 23
 * by registering a fresh instance built with the current user and the verification callback, so
 * the refreshed token result lands in the 23 branch.
 */
package androidx.camera.core

import com.elvalio.itelmobiledialer.contact.list.ContactListItem
import android.content.IntentFilter
import android.widget.Toast


import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.auth.GetTokenResult
import com.solnetro.base.apputil.arch.AppContext
import com.solnetro.base.apputil.broadcaster.SimpleBroadcaster
import com.solnetro.base.apputil.utils.inappbilling.IabHelper
import com.solnetro.base.apputil.utils.inappbilling.IabResult
import com.solnetro.base.data.api.rates.RateApi
import com.solnetro.base.data.api.rates.RateDataFetchResponseListener
import com.solnetro.base.data.db.Executor
import com.solnetro.base.data.preference.PreferenceDataManager
import com.elvalio.api.fileApi.ApiUtil
import com.elvalio.api.fileApi.CompressorThread
import com.elvalio.api.fileApi.FileRequest
import com.elvalio.api.fileApi.imageProcessors.CompressionListener
import com.elvalio.itelmobiledialer.contact.picker.ContactPickedListener
import com.elvalio.itelmobiledialer.contact.sync.ContactFetchListener
import com.elvalio.itelmobiledialer.contact.sync.ContactSyncApi
import com.elvalio.itelmobiledialer.contact.sync.ContactSyncResponse
import com.elvalio.itelmobiledialer.recharge.InAppPurchase.GoogleInAppPurchaseActivity
import com.elvalio.itelmobiledialer.ui.activity.profile_info_update.ProfileInfoMultiHandler as BackupTaskRunner
import com.elvalio.itelmobiledialer.ui.feature.topup.mobile.MobileTopUpActivity
import com.elvalio.itelmobiledialer.ui2.backup.BackupCallback
import com.elvalio.itelmobiledialer.ui2.backup.ChatBackupSettingsActivity
import com.elvalio.itelmobiledialer.ui2.dashboard.DashboardActivity as ContactSyncLoader
import com.elvalio.logger.Timber
import drive.DriveFileResult
import app.drivebackup.DriveServiceHelper
import drive.DriveSuccessListener
import drive.DriveTask
import app.dialer.tasks.TaskRunnable2 as IndexedRunnable
import listeners.FailureListener
import app.res.StringRes as Strings
import app.topup.TopUpState as NumberInputHandler
import app.auth.VerificationListener as VerificationCallback
import app.auth.ErrorResult as VerificationFailure
import app.auth.SuccessResult as VerificationSuccess
import app.auth.UserIdToken as VerifiedUser

import java.io.File


/**
 * Shared callback object; [a_4] selects the behaviour of each callback method,
 * [b] and [c] hold the objects that behaviour works on.
 */
class SharedCallback(@JvmField val a_4: Int, @JvmField val b: Any?, @JvmField val c: Any?) :
    com.koushikdutta.async.future.FutureCallback<com.koushikdutta.ion.Response<String>>, CompressionListener, IabHelper.OnIabSetupFinishedListener, OnCompleteListener<Any?>,
    ContactFetchListener, ContactPickedListener,
    OnSuccessListener<Any?> {

    /**
     * Here b must be the CompressorThread and c the FileRequest; the request's listener is sent
     * progress 0 before the request is offered to the thread's completedQueue.
     */
    override fun onCompressionDone(file: File) {
        val compressorThread = b as CompressorThread
        val fileRequest = c as FileRequest
        fileRequest.listener.onProgress(0)
        if (ApiUtil.enabled) Timber.tag("FileApi").debug("CompressorThread: compressionDone adding to request queue")
        compressorThread.completedQueue.offer(fileRequest)
    }

    /**
     * Codes other than 11, 22, 23 and 25 fall into the else branch, which expects a
     * DriveFileResult task with the runner in b and a file name in c.
     */
    override fun onComplete(task: Task<Any?>) {
        when (a_4) {
            // The dialog is dismissed, the view refreshed and the logged-out toast shown whether
            // or not the task succeeded; only the log line differs.
            11 -> {
                val chatBackupSettingsActivity = b as ChatBackupSettingsActivity
                if (task.isSuccessful) {
                    Timber.e("revokeAccess successful")
                } else {
                    Timber.e("revokeAccess failed")
                }
                (c as androidx.appcompat.app.AlertDialog).dismiss()
                chatBackupSettingsActivity.updateView()
                Toast.makeText(chatBackupSettingsActivity,
                    Strings.logged_out_successfully,
                    Toast.LENGTH_SHORT).show()
            }
            // On failure, or when there is no current user, nothing reaches the verification
            // callback.
            22 -> if (task.isSuccessful) {
                val currentUser = FirebaseAuth.getInstance().currentUser
                if (currentUser != null) {
                    // getIdToken(true) asks Firebase for a forced refresh of the token rather than
                    // a cached one.
                    val idToken = currentUser.getIdToken(true) as Task<Any?>?
                    if (idToken != null) {
                        val callback = c as VerificationCallback?
                        idToken.addOnCompleteListener(SharedCallback(23, currentUser, callback))
                    }
                }
            }
            23 -> {
                val callback = c as VerificationCallback
                if (task.isSuccessful) {
                    // The !! on the token throws a NullPointerException when the result or its
                    // token is null, and nothing here catches it.
                    val result = task.result as GetTokenResult?
                    val token = result?.token!!
                    val forest = Timber.Forest
                    forest.log("onComplete: token received")
                    val user = b as FirebaseUser
                    // Both values are logged before they are packed into the verified user.
                    forest.log("onComplete: uid: %s number %s", user.uid, user.phoneNumber)
                    val uid = user.uid
                    val phoneNumber = user.phoneNumber
                    val verifiedUser = VerifiedUser(uid, phoneNumber, token)
                    callback.onVerificationCompleted(VerificationSuccess(verifiedUser))
                } else {
                    val exception = task.exception
                    // The task's exception is passed on unchanged and may itself be null.
                    callback.onVerificationFailed(VerificationFailure(exception))
                }
            }
            // Only a successful task does anything: its string result, the runner and the backup
            // callback go to a DriveTask with code 0, run on Executor.ex; failures are dropped.
            25 -> if (task.isSuccessful) {
                val taskRunner = b as BackupTaskRunner
                val result = task.result as String?
                val backupCallback = c as BackupCallback?
                Executor.ex(DriveTask(taskRunner, 0, result, backupCallback))
            }
            else -> if (task.isSuccessful) {
                val taskRunner = b as BackupTaskRunner
                val result = task.result as DriveFileResult?
                if (result != null && result.success && result.file != null) {
                    val driveHelper = taskRunner.target as DriveServiceHelper
                    var fileTask: Task<*>? = null
                    // With no drive service, fileTask stays null, so the ?. chain below attaches
                    // no listeners and no success or failure callback fires.
                    if (driveHelper.driveService == null) {
                        Timber.e("DriveService is null")
                    } else {
                        val fileName = c as String?
                        val callable = com.google.firebase.crashlytics.internal.metadata.DriveFileLookup(1, driveHelper, fileName)
                        // Tasks.call runs the lookup on the helper's own executor and returns a
                        // task for its result.
                        fileTask = Tasks.call(driveHelper.executor, callable)
                    }
                    // Success goes to DriveSuccessListener and failure to FailureListener with
                    // code 26, both tied to the same runner.
                    fileTask?.addOnSuccessListener(DriveSuccessListener(taskRunner))?.addOnFailureListener(
                        FailureListener(taskRunner, 26))
                }
            }
        }
    }

    override fun onCompleted(e1: Exception?, o: com.koushikdutta.ion.Response<String>?) {
        // The error and response are forwarded together with b as the listener and c as a string
        // to RateApi.dispatchRateFetchResult.
        val response = o as com.koushikdutta.ion.Response<*>?
        RateApi.dispatchRateFetchResult(b as RateDataFetchResponseListener?, c as String?, e1, response)
    }

    /**
     * On an exception the error is only logged; neither the page number nor c is touched.
     */
    override fun onContactFetched(exception: Exception?, response: ContactSyncResponse) {
        val loader = b as ContactSyncLoader
        if (exception == null) {
            // The page number and the sync time are stored before the contact list is inspected,
            // so they are saved even when the list is empty or null.
            loader.pageNumber = response.currentPage
            ContactSyncApi.getInstance().saveLastSyncTime(response.syncTime)
            val contacts = response.contacts
            val future = c as com.koushikdutta.async.http.x
            if (contacts != null) {
                Timber.i("loadAndSave got " + contacts.size + " contacts")
                // An empty list passes response.syncTime to v, a null list passes 0L, and a
                // non-empty list is handed with the loader, response and c to an IndexedRunnable
                // with code 15 on Executor.ex.
                if (contacts.size == 0) {
                    future.v(response.syncTime)
                } else {
                    Executor.ex(IndexedRunnable(15,
                        loader,
                        contacts,
                        response,
                        future))
                }
            } else {
                future.v(0L)
            }
        } else {
            Timber.e(exception)
        }
    }

    /**
     * The names list is not used; only the first entry of numbers is read, and number is null when
     * the list is empty or its first item is null.
     */
    override fun onContactPicked(numbers: List<ContactListItem?>, names: List<ContactListItem?>) {
        val handler = b as NumberInputHandler
        val activity = c as MobileTopUpActivity
        val number: String? = if (numbers.isNotEmpty()) numbers[0]?.processedNumber else null

        if (number != null) {
            // A plus sign is prepended when missing, so "123" becomes "+123" while "+123" stays as
            // is.
            val normalizedNumber = if (!number.startsWith("+")) "+$number" else number
            handler.viewModel.hint.postValue(normalizedNumber)
        } else {
            activity.toastShort(Strings.no_number_found)
        }
    }

    /**
     * If setup fails or c is null, nothing follows beyond the log.
     */
    override fun onIabSetupFinished(result: IabResult) {
        val activity = b as GoogleInAppPurchaseActivity
        Timber.d("Setup finished.")
        if (result.isSuccess) {
            val helper = c as IabHelper?
            if (helper != null) {
                // The receiver is stored on the activity before registration, so the activity
                // keeps a reference to the receiver it registered.
                activity.receiver = androidx.appcompat.app.TaggedBroadcastReceiver(activity, 8, false)
                val filter = IntentFilter("com.android.vending.billing.PURCHASES_UPDATED")
                SimpleBroadcaster.registerReceiver(activity, activity.receiver, filter)
                Timber.d("Setup successful. Querying inventory.")
                // Inventory is queried only after the purchases-updated receiver is registered,
                // and its results go to the activity's consumeListener.
                helper.queryInventoryAsync(activity.consumeListener)
            }
        }
    }

    /**
     * The argument must be a GoogleSignInAccount, b the DriveServiceHelper and c an object whose b
     * field holds the ChatBackupSettingsActivity.
     */
    override fun onSuccess(o: Any?) {
        val account = o as GoogleSignInAccount
        val driveHelper = b as DriveServiceHelper
        Timber.d("handleSignInResult onSuccess %s", account.email)
        // Setting driveService here lets the else branch of onComplete get past its null check and
        // look up files.
        driveHelper.driveService = driveHelper.buildDriveFor(account)
        val signInCallback = c as com.koushikdutta.async.http.w_2
        PreferenceDataManager.setGoogleEmailAddress(account.email)
        val activity = signInCallback.b as ChatBackupSettingsActivity
        activity.cloudAccount.invalidate()
        // The auto-backup selection is reset to position 0 and an auto backup is scheduled with
        // the value 1L.
        PreferenceDataManager.quickPut("AUTO_BACKUP_SELECTION_POSITION", 0)
        ChatBackupSettingsActivity.scheduleAutoBackup(AppContext.getAccess().context, 1L)
        activity.updateView()
        // The pending flags are checked only after updateView, so a backup or a switch change that
        // waited for sign-in runs against the refreshed view.
        if (activity.backupPending) {
            activity.startBackup()
        }
        if (activity.autoBackupPending) {
            activity.autoBackupSwitch.isChecked = true
        }
    }

}
