package com.elvalio.itelmobiledialer.ui2.backup

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import app.drivebackup.DriveServiceHelper
import app.res.ArrayIds
import app.res.LayoutRes
import app.res.StringRes
import app.res.ViewIds
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.solnetro.base.apputil.dialer.DialerEvent
import com.solnetro.base.apputil.dialer.DialerEventHook
import com.solnetro.base.apputil.dialer.DialerListener
import com.solnetro.base.apputil.dialer.EventData
import com.solnetro.base.apputil.dialog.DialogFactory
import com.solnetro.base.data.db.Executor
import com.solnetro.base.data.db.Gui
import com.solnetro.base.data.preference.PreferenceDataManager
import com.solnetro.base.data.helper.ProfilePicUploadDownloadHelper
import com.elvalio.itelmobiledialer.R
import com.elvalio.itelmobiledialer.base.BaseDialerActivity
import com.elvalio.itelmobiledialer.util.ChatUtils
import com.elvalio.logger.Timber
import app.dialer.tasks.SwitchTaskRunnable
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * Chat backup to Google Drive: the signed-in account, a backup on demand with its progress, the
 * automatic backup period, and the state of the Drive connection that the backup status events
 * report.
 */
class ChatBackupSettingsActivity : BaseDialerActivity(), DialerListener {

    companion object {
        const val TAG = "ChatBackupSettings"

        /** The name of the local backup file, the same one the Drive helper uploads. */
        @JvmField
        val backupFileName: String = DriveServiceHelper.backupFileName

        private const val AUTO_BACKUP_WORK = "auto_chat_backup"
        private const val SELECTION_KEY = "AUTO_BACKUP_SELECTION_POSITION"

        /** Runs AutoBackUpWorker once every `days` days, replacing any earlier period. */
        @JvmStatic
        fun scheduleAutoBackup(context: Context, days: Long) {
            Timber.d("scheduleAutoBackup every %s days", days)
            val request = PeriodicWorkRequest.Builder(AutoBackUpWorker::class.java, days, TimeUnit.DAYS).build()
            WorkManager.getInstance(context)
                .enqueueUniquePeriodicWork(AUTO_BACKUP_WORK, ExistingPeriodicWorkPolicy.UPDATE, request)
        }

        @JvmStatic
        fun cancelAutoBackup(context: Context) {
            Timber.d("cancelAutoBackup")
            WorkManager.getInstance(context).cancelUniqueWork(AUTO_BACKUP_WORK)
        }

        /** Shows the stored auto-backup choice and applies it. */
        @JvmStatic
        fun refreshBackupSelection(activity: ChatBackupSettingsActivity) {
            val position = PreferenceDataManager.quickGet(SELECTION_KEY, 3)
            activity.autoBackupTxtVal.text = activity.resources.getStringArray(ArrayIds.auto_backup_options)[position]
            activity.enableDisableAutoBackup()
        }

        /** True when the backup file already holds exactly this content. */
        @JvmStatic
        fun isSameBackup(backupFile: File, content: String): Boolean {
            return backupFile.exists() && backupFile.readText() == content
        }
    }

    lateinit var driveHelper: DriveServiceHelper
    val uiHandler = Handler(Looper.getMainLooper())
    @JvmField
    var accountEmail: String? = null

    lateinit var signInView: View
    lateinit var signInInfoView: View
    lateinit var cloudAccount: View
    lateinit var backupStatusText: TextView
    lateinit var backupProgressBar: ProgressBar
    lateinit var mLLGoogleDriveConnectionCheckContainer: View
    lateinit var googleDriveNotConnectedTxtV: TextView
    lateinit var autoBackupTxtVal: TextView
    lateinit var autoBackupSwitch: SwitchCompat

    /** The auto backup row: checked is the state of its switch. */
    inner class AutoBackupRow {
        var checked: Boolean
            get() = autoBackupSwitch.isChecked
            set(value) {
                autoBackupSwitch.isChecked = value
            }
    }

    val mRLAutoBackup = AutoBackupRow()

    /** A backup or an auto backup asked for before sign-in; resumed once signed in. */
    var backupPending = false
    var autoBackupPending = false
    var driveConnected = false
    var drivePermissionGranted = false
    var lastBackupTime = 0L
    var lastBackupSize = 0L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutRes.activity_chat_backup_settings)
        ChatUtils.setupToolbar(this, getString(StringRes.chat_backup), true)

        driveHelper = DriveServiceHelper(this)
        signInView = findViewById(ViewIds.ll_google_drive_info)
        signInInfoView = findViewById(ViewIds.tv_backup_info_text)
        cloudAccount = findViewById(ViewIds.iv_google_drive_logo)
        backupStatusText = findViewById(ViewIds.tv_backup_now)
        backupProgressBar = findViewById(ViewIds.backup_status)
        mLLGoogleDriveConnectionCheckContainer = findViewById(ViewIds.rl_backup_error)
        googleDriveNotConnectedTxtV = findViewById(ViewIds.tv_backup_error_text)
        autoBackupTxtVal = findViewById(ViewIds.tvAutoBackUpOption)
        autoBackupSwitch = findViewById(R.id.autoBackupSwitch)

        lastBackupTime = PreferenceDataManager.getLastBackupTime()
        lastBackupSize = PreferenceDataManager.getLastBackupSize()

        findViewById<View>(ViewIds.tvAutoBackUpOption).setOnClickListener(ChatBackupClickListener(this, 0))
        findViewById<View>(ViewIds.btnLogout).setOnClickListener(ChatBackupClickListener(this, 1))
        signInView.setOnClickListener(ChatBackupClickListener(this, 2))
        findViewById<View>(ViewIds.rl_backup_now).setOnClickListener { startBackup() }

        // A Google account signed in earlier is used at once.
        val account = GoogleSignIn.getLastSignedInAccount(this)
        if (account != null) {
            accountEmail = account.email
            PreferenceDataManager.setGoogleEmailAddress(account.email)
            Gui.get().run(ChatBackupRunnable(this, 3))
        }
        registerDialerListener()
        refreshBackupSelection(this)
        updateView()
    }

    override fun onDestroy() {
        DialerEventHook.getInstance().removeListener(this)
        super.onDestroy()
    }

    override fun registerDialerListener() {
        DialerEventHook.getInstance().addListener(this)
    }

    /** Backup status and progress events are handled on the UI thread. */
    override fun performOnEvent(dialerEvent: DialerEvent, eventData: EventData?): Boolean {
        if (dialerEvent == DialerEvent.BackUpOperationStatus || dialerEvent == DialerEvent.DriveBackupProgress) {
            Gui.get().run(SwitchTaskRunnable(this, 16, dialerEvent, eventData))
        }
        return false
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 12121 is the request code of DriveServiceHelper.requestUserAuthorization.
        if (requestCode != 12121) return
        GoogleSignIn.getSignedInAccountFromIntent(data)
            .addOnSuccessListener { account ->
                accountEmail = account.email
                PreferenceDataManager.setGoogleEmailAddress(account.email)
                driveHelper.driveService = driveHelper.buildDriveFor(account)
                // signed in now (on the main thread), so that the backup asked for before it goes on at once
                ChatBackupRunnable(this, 3).run()
                updateView()
                if (backupPending) {
                    backupPending = false
                    startBackup()
                }
                if (autoBackupPending) {
                    autoBackupPending = false
                    autoBackupSwitch.isChecked = true
                }
            }
            .addOnFailureListener { e ->
                Timber.e("sign in failed %s", e.message)
                backupPending = false
                autoBackupPending = false
                PreferenceDataManager.quickPut(SELECTION_KEY, 3)
                refreshBackupSelection(this)
                updateView()
            }
    }

    fun signIn() {
        driveHelper.requestUserAuthorization(this)
    }

    /** Shows the account, the last backup and the auto-backup choice as they stand now. */
    fun updateView() {
        val signedIn = driveHelper.signedIn
        findViewById<View>(ViewIds.rl_google_drive_backup_account_view).visibility = if (signedIn) View.VISIBLE else View.GONE
        findViewById<View>(ViewIds.btnLogout).visibility = if (signedIn) View.VISIBLE else View.GONE
        signInView.visibility = if (signedIn) View.GONE else View.VISIBLE
        signInInfoView.visibility = if (signedIn) View.GONE else View.VISIBLE
        findViewById<TextView>(ViewIds.tv_google_drive_email).text = accountEmail ?: ""
        if (lastBackupTime > 0) {
            findViewById<TextView>(ViewIds.tv_backup_date).text = ChatUtils.formatMessageDate(lastBackupTime)
            findViewById<TextView>(ViewIds.tv_backup_size).text = android.text.format.Formatter.formatShortFileSize(this, lastBackupSize)
        }
        val position = PreferenceDataManager.quickGet(SELECTION_KEY, 3)
        autoBackupTxtVal.text = resources.getStringArray(ArrayIds.auto_backup_options)[position]
        autoBackupSwitch.isChecked = position < 3
    }

    /** Applies the stored choice: 0 daily, 1 weekly, 2 monthly, 3 off. */
    fun enableDisableAutoBackup() {
        when (PreferenceDataManager.quickGet(SELECTION_KEY, 3)) {
            0 -> scheduleAutoBackup(this, 1L)
            1 -> scheduleAutoBackup(this, 7L)
            2 -> scheduleAutoBackup(this, 30L)
            else -> cancelAutoBackup(this)
        }
    }

    /** Backs up now when signed in; otherwise signs in first and backs up afterwards. */
    fun startBackup() {
        if (!driveHelper.signedIn) {
            backupPending = true
            signIn()
            return
        }
        Gui.get().run(ChatBackupRunnable(this, 2))
        Executor.ex(ChatBackupRunnable(this, 4))
    }

    /** Asks Drive for the state of the previous backup; the answer comes as a status event. */
    fun checkPreviousBackup() {
        driveHelper.checkBackupStatus()
    }

    /** Writes the new backup content to the backup file and uploads it. */
    fun downloadBackup(content: String) {
        ProfilePicUploadDownloadHelper.getBackupFile(backupFileName).writeText(content)
        WorkManager.getInstance(this).enqueue(OneTimeWorkRequest.Builder(AutoBackUpWorker::class.java).build())
    }

    override fun alert(message: String?) {
        DialogFactory.getDialogBuilder(this)
            .setMessage(message)
            .setPositiveButton(StringRes.ok, null)
            .create().show()
    }
}
