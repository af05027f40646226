/*
 * Shows a preparation screen while the dialer starts up, then opens the dashboard once the view
 * model reports the welcome message as prepared. onCreate binds the view model, starts the dialer
 * service, attaches observers, registers a receiver for the contacts-loaded action, and then calls
 * prepare after the notification permission step. View model LiveData drives the flow: a
 * permission-asked signal requests contacts permission and starts contact sync, and a local-sync
 * signal broadcasts the contacts-loaded action. Progress LiveData from ContactSyncService and
 * SubscriberSenderEntityRepo moves the horizontal bar forward, and onDestroy unregisters the
 * receiver.
 */
package com.elvalio.itelmobiledialer.ui.feature.nid.nid_prepare_dialer

import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.solnetro.base.apputil.Util
import com.solnetro.base.apputil.arch.AppContext
import com.solnetro.base.apputil.arch.Supplier
import com.solnetro.base.apputil.broadcaster.SimpleBroadcaster
import com.solnetro.base.apputil.utils.ViewUtil
import com.solnetro.base.data.db.repo.SubscriberSenderEntityRepo
import com.elvalio.itelmobiledialer.base.BaseDialerActivity
import com.elvalio.itelmobiledialer.service.contact.ContactSyncService
import com.elvalio.itelmobiledialer.types.DialerType
import com.elvalio.itelmobiledialer.util.ChatUtils
import com.elvalio.itelmobiledialer.util.IntentFactory
import com.elvalio.logger.Timber
import app.common.constants.DialerSettings
import app.databinding.PrepareDialerBinding
import app.helper.DialerUtils
import app.permission.ContactsPermission
import app.permission.NotificationPermission
import app.permission.PermissionCallback
import app.privacy.PrivacyProtocol
import app.res.LayoutRes
import app.res.StringRes
import java.util.Locale

class PrepareDialerActivity : BaseDialerActivity() {

    /**
     * Receives the contacts-loaded action; it is registered in onCreate and unregistered in
     * onDestroy, so the two calls must stay paired.
     */
    private val contactLoadedReceiver = ContactLoadedReceiver(this)

    private lateinit var binding: PrepareDialerBinding

    lateinit var viewModel: PrepareDialerViewModel

    companion object {
        /**
         * Intent extra read in onCreate; a missing extra leaves the flag false.
         */
        private const val KEY_IS_BACK_UP_RESTORED = "KEY_IS_BACK_UP_RESTORED"
    }

    override fun observeViewModel() {
        // Every emission, true or false, calls sendResumeOrRestartRegistration first; only true
        // opens the dashboard, with CLEAR_TOP set on the intent.
        viewModel.welcomeMessagePrepared.value.observe(this, Observer {
            Timber.v("observeViewModel → isWelComeMessagePrepared triggered: $it")
            IntentFactory.sendResumeOrRestartRegistration(this)
            if (it) {
                val intent = Intent(this, PrivacyProtocol.getDashboardClass())
                intent.flags = (Intent.FLAG_ACTIVITY_CLEAR_TOP)
                startSpecificActivity(intent, true)
            }
        })

        viewModel.permissionAsked.value.observe(this, Observer {
            Timber.v("observeViewModel → isPermissionAsked triggered: $it")
            if (it) {
                askPermissionAndSendBroadcast()
            }
        })

        viewModel.contactSyncLocalStatus.value.observe(this, Observer {
            Timber.v("observeViewModel → contactSyncLocalStatus triggered: $it")
            if (it) {
                // The action string must match the IntentFilter registered in onCreate, or the
                // receiver never hears this broadcast.
                SimpleBroadcaster.broadcast(Intent("com.elvalio.itelmobiledialer.contactloadedtolocaldb"))
            }
        })

        // The progress bar is split into consecutive ranges: modified contacts, repaired contacts, then sent chunks.
        ContactSyncService.updateProgress.observe(this, Observer {
            Timber.v("observeViewModel → totalModifiedContact triggered: $it")

            // The float conversion avoids integer division truncating to zero; for example, 50 of
            // 200 contacts with a range of 30 gives 7.5, which becomes 7.
            val modifiedProgress = ((it.toFloat() / ContactSyncService.totalContactCount) * ContactSyncService.updateProgressRange).toInt()

            // Results below 1 are ignored, and the bar is only ever raised, so late or repeated
            // emissions never move it backwards.
            if (modifiedProgress < 1) {
                // No operation needed
            } else if (modifiedProgress > binding.progressBarHorizontal.progress) {
                binding.progressBarHorizontal.progress = modifiedProgress
            }
        })

        ContactSyncService.localProgress.observe(this, Observer {
            Timber.v("observeViewModel → totalRepairedContact triggered: $it")
            val repairedProgress = ((it.toFloat() / ContactSyncService.totalContactCount) * ContactSyncService.localProgressRange).toInt()
            // The repaired phase starts after the full update range; with an update range of 30
            // and a repaired share of 10, the bar is set to 40.
            val totalProgress = ContactSyncService.updateProgressRange + repairedProgress

            if (repairedProgress < 1) {
                // No operation needed
            } else if (totalProgress > binding.progressBarHorizontal.progress) {
                binding.progressBarHorizontal.progress = totalProgress
            }
        })

        SubscriberSenderEntityRepo.totalChunksSend.observe(this, Observer {
            Timber.v("observeViewModel → totalChunksSend triggered: $it")
            val chunkProgress = ((it.toFloat() / SubscriberSenderEntityRepo.totalChunks) * ContactSyncService.chunkSendProgressRange).toInt()
            // Chunk progress is offset by both earlier ranges, because sending follows the update
            // and local phases; with ranges of 30 and 40 and a chunk share of 5, the bar reaches
            // 75.
            val totalProgress = ContactSyncService.updateProgressRange + chunkProgress + ContactSyncService.localProgressRange

            if (chunkProgress < 1) {
                // No operation needed
            } else if (totalProgress > binding.progressBarHorizontal.progress) {
                binding.progressBarHorizontal.progress = totalProgress
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PrepareDialerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ChatUtils.hideSystemBars(this)

        viewModel = ViewModelProvider(
            viewModelStore,
            defaultViewModelProviderFactory,
            defaultViewModelCreationExtras
        )[PrepareDialerViewModel::class]
        binding.setViewModel(viewModel)
        // Setting the lifecycle owner lets layout bindings on the view model's LiveData update
        // while the activity is active.
        binding.lifecycleOwner = this

        var isBackupRestored = false
        if (intent.hasExtra(KEY_IS_BACK_UP_RESTORED)) {
            isBackupRestored = intent.getBooleanExtra(KEY_IS_BACK_UP_RESTORED, false)
        }

        binding.progressBar.startAnimation(ViewUtil.progressImageRotateOnPrepareDialer())
        DialerUtils.startDialerServiceIfNotRunning(this)
        Util.saveDrawablesToFile(this)

        // Observers and the receiver are attached before prepare runs in
        // handlePostNotificationPermission, so signals that prepare triggers find listeners
        // already in place.
        observeViewModel()

        registerBroadcastReceiver(
            contactLoadedReceiver,
            IntentFilter("com.elvalio.itelmobiledialer.contactloadedtolocaldb")
        )

        handlePostNotificationPermission()
    }

    private fun handlePostNotificationPermission() {
        Timber.v("handlePostNotificationPermission called")
        // Android 13 and later require the runtime notification permission; earlier versions skip
        // the request and call prepare at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val notificationPermission = NotificationPermission.getInstance(this)
            // Both outcomes call prepare, so a denied notification permission never blocks
            // startup.
            val permissionCallBack = object : PermissionCallback {
                override fun onPermissionGranted() {
                    viewModel.prepare(this@PrepareDialerActivity)
                }

                override fun onPermissionRejected() {
                    viewModel.prepare(this@PrepareDialerActivity)
                }
            }

            notificationPermission.requestPermission(
                this,
                String.format(
                    Locale.getDefault(),
                    Supplier.getString(StringRes.to_send_you_notifications), AppContext.getAccess()
                        .getName()
                ),
                permissionCallBack
            )
        } else {
            Timber.v("handlePostNotificationPermission not needed")
            viewModel.prepare(this)
        }
    }

    private fun askPermissionAndSendBroadcast() {
        Timber.v("askPermissionAndSendBroadcast")
        val dialerType = DialerSettings.getDialerType()
        // Only Regular and Express dialers ask for contacts permission; either answer starts the
        // contact sync, which signals contacts as loaded. Other types signal it at once.
        if (dialerType == DialerType.Regular || dialerType == DialerType.Express) {
            ContactsPermission.getInstance(this)
                .requestPermission(this, this.getString(StringRes.contact_permission_message_body), object :
                    PermissionCallback {
                    // Contact sync starts whether the permission is granted or rejected; the
                    // IfNotRunning helper is what prevents duplicate sync starts.
                    override fun onPermissionGranted() = DialerUtils.startContactSyncIfNotRunning(this@PrepareDialerActivity)

                    override fun onPermissionRejected() = DialerUtils.startContactSyncIfNotRunning(this@PrepareDialerActivity)
                })
        } else {
            SimpleBroadcaster.broadcast(Intent("com.elvalio.itelmobiledialer.contactloadedtolocaldb"))
        }
    }

    override fun onDestroy() {
        // The view model is notified before the receiver is unregistered and before the superclass
        // tears the activity down.
        viewModel.fullShowAppNotificationPref(true)
        unregisterReceiver(contactLoadedReceiver)
        super.onDestroy()
    }
}
