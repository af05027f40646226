/*
 * Carries out one of many unrelated app tasks chosen by caseId, treating target as the input that
 * task needs. These tasks include refreshing UI state, writing to repositories and the database,
 * binding CameraX use cases, sending a log file by email and creating a message notification
 * channel. Two lazily created single-thread executors in the companion object are shared by every
 * instance and feed camera frames to analyzers in cases 9 and 10. The branches share no other
 * state, and which thread run() is called on is up to the caller. Case 9 and case 10 block on
 * Future.get() before binding the camera.
 */
package com.elvalio.itelmobiledialer.contact.list.adapter

import android.app.NotificationChannel
import android.content.Context
import android.content.Intent
import android.media.AudioAttributes
import android.net.Uri
import android.os.AsyncTask
import android.os.Build
import android.util.Size
import android.view.View
import androidx.core.content.FileProvider
import androidx.work.impl.model.PinLoginArgs
import androidx.work.WorkManager
import com.koushikdutta.async.http.x
import com.solnetro.base.apputil.utils.date_time.TimeUtil
import com.solnetro.base.apputil.utils.number.PhoneNumberUtil
import com.solnetro.base.data.api.voicemail.VoiceMailModel
import com.solnetro.base.data.api.voicemail.VoiceResponseData
import com.solnetro.base.data.db.AppDatabase
import com.solnetro.base.data.db.entities.CustomNotificationParam
import com.solnetro.base.data.db.entities.VoiceMail
import com.solnetro.base.data.db.entities.topup.TopUpLogEntry
import com.solnetro.base.data.db.repo.ContactRepo
import com.solnetro.base.data.db.repo.TopUpRepo
import com.solnetro.base.data.db.repo.VoiceMailRepo
import com.solnetro.base.data.preference.PreferenceDataManager
import com.solnetro.base.util.ImageUtil
import com.elvalio.itelmobiledialer.base.DelayedActionTask
import com.elvalio.itelmobiledialer.dialogues.BackgroundTask
import com.elvalio.itelmobiledialer.imbackend.WebSocketEvents
import com.elvalio.itelmobiledialer.imbackend.wsdto.WSE2ESessionCreationResponse
import com.elvalio.itelmobiledialer.media.enhance.EnhanceLogWriter
import com.elvalio.itelmobiledialer.recharge.InAppPurchase.GoogleInAppPurchaseActivity
import com.elvalio.itelmobiledialer.service.firebase.FCMTokenWorker
import com.elvalio.itelmobiledialer.signalling.SIPProvider
import com.elvalio.itelmobiledialer.signalling.newMessaging.SendState
import com.elvalio.itelmobiledialer.ui.activity.more_my_account.CallbackDispatcher
import com.elvalio.itelmobiledialer.ui.activity.more_my_account.StatusCountDownTimer
import com.elvalio.itelmobiledialer.ui.activity.sign_up.SignUpActivity
import com.elvalio.itelmobiledialer.ui.activity.sign_up_login.LoginActivity
import com.elvalio.itelmobiledialer.ui.feature.nid.capture.NidCaptureXActivity
import com.elvalio.itelmobiledialer.ui.feature.nid.selfie.SelfieCaptureActivity
import com.elvalio.itelmobiledialer.ui.feature.splash.SplashScreenActivity
import com.elvalio.itelmobiledialer.ui.fragment.more.MoreFragmentNavigator
import com.elvalio.itelmobiledialer.ui.fragment.voicemail.VoiceMailViewModel
import com.elvalio.itelmobiledialer.ui2.callog.callLogDetails.UserWiseFullCallLogActivity
import com.elvalio.itelmobiledialer.ui2.callog.callLogList.CallLogTabsFragment
import com.elvalio.itelmobiledialer.ui2.dashboard.DashboardActivity
import com.elvalio.itelmobiledialer.ui2.dashboard.SaluteCybTelDashboardActivity
import com.elvalio.logger.Timber
import app.helper.DialerUtils
import app.notification.CustomNotificationFactory
import app.notification.NotificationChannelManager
import app.notification.NotificationChannels
import app.res.ArrayIds
import app.res.DrawableIds
import app.res.StringRes
import app.signal.ChatLauncher
import messaging.MessageStore
import logging.LogFileHelper
import java.io.File
import java.util.Locale
import java.util.concurrent.Executors
import androidx.camera.core.Preview
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.CameraSelector

/**
 * Runs one of several unrelated actions picked by caseId. The target must be the exact type that
 * case casts to, or run() throws ClassCastException. Cases 21 to 26, 28 and the last branch (any
 * id above 28, which expected j_2) were copies of library internals and are in
 * SwitchRunnableLibraryInternals; here an id without a case does nothing.
 */
class SwitchRunnable(
    val target: Any,
    val caseId: Int,
) : Runnable {
    /**
     * Each executor is created on first use and then reused by every SwitchRunnable. Being
     * single-threaded, it hands frames to its analyzer one at a time and in arrival order.
     */
    private companion object {
        val idAnalysisExecutor by lazy { Executors.newSingleThreadExecutor() }
        val selfieAnalysisExecutor by lazy { Executors.newSingleThreadExecutor() }
    }

    /**
     * The when has no else branch, so a caseId matching none of the branches below returns without
     * doing anything.
     */
    override fun run() {
        when (caseId) {
            0 -> {
                val target = target as ContactListAdapter
                ContactListAdapter.refreshList(target)
            }

            // with(WebSocketEvents) brings that object into scope, so onSessionCreationResponse
            // resolves against it with the response as its argument.
            1 -> {
                val target = target as WSE2ESessionCreationResponse
                with(WebSocketEvents) { onSessionCreationResponse(target) }
            }

            2 -> {
                val target = target as EnhanceLogWriter
                // Holding the map's monitor keeps other code that locks the same map from changing
                // it while it is iterated and cleared.
                synchronized(target.pendingFiles) {
                    for ((key, value) in target.pendingFiles) {
                        // Each close is tried on its own, so one stream that fails to close does
                        // not stop the rest from being closed.
                        try {
                            Timber.a("Closing stream: $key")
                            value.close()
                        } catch (e: Exception) {
                            Timber.f(e, "Error closing stream: $key")
                        }
                    }
                    // Clearing after the loop drops every entry, including streams whose close
                    // threw. The timestamp is reset while the lock is still held.
                    target.pendingFiles.clear()
                    EnhanceLogWriter.lastWriteTime = System.currentTimeMillis()
                }
            }

            // Both views are Android views, so this branch has to run on the main thread.
            3 -> {
                val target = target as GoogleInAppPurchaseActivity
                target.binding.loadingProgress.visibility = View.GONE
                target.binding.loadingMessage.visibility = View.GONE
            }

            4 -> {
                val target = target as WorkManager
                FCMTokenWorker.enqueueTokenSync(target)
            }

            5 -> {
                val archiveItem = target as SendState
                MessageStore.saveMessage(archiveItem)
            }

            6 -> {
                // The target is a DelayedActionTask whose own target must be a SignUpActivity, so
                // two casts have to succeed.
                val target = (target as DelayedActionTask).target as SignUpActivity
                if (target.remainingSeconds > 0) {
                    // postValue lets this run off the main thread. For example, remainingSeconds
                    // 45 passes 45000 ms to getDurationStr, and that string is placed into the
                    // otp_time_sec template using the default locale.
                    target.viewModel.otpTimeText.postValue(
                        String.format(
                            Locale.getDefault(),
                            target.getString(StringRes.otp_time_sec),
                            TimeUtil.getDurationStr(target.remainingSeconds * 1000L)
                        )
                    )
                } else {
                    // At zero or below, the text shows a zero duration, the timer is cancelled and
                    // the resend control is shown, all in one pass.
                    Timber.d("countDown ended")
                    target.viewModel.otpTimeText.postValue(
                        java.lang.String.format(
                            Locale.getDefault(),
                            target.getString(StringRes.otp_time_sec),
                            TimeUtil.getDurationStr(0)
                        )
                    )
                    // countDownTimer is nullable, so cancel is skipped when no timer was set. The
                    // flag is cleared either way.
                    target.countDownStarted = false
                    target.countDownTimer?.cancel()
                    target.viewModel.visibleResendSms.postValue(true)
                }
            }

            7 -> {
                val target = target as LoginActivity
                target.showProgress(false)
                target.initAutoSignup()
            }

            8 -> {
                val target = target as PinLoginArgs
                // The task's id is 1. Running it on THREAD_POOL_EXECUTOR lets it run alongside
                // other AsyncTasks instead of waiting in the default serial queue.
                BackgroundTask(target, 1).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
            }

            9 -> {
                val target = target as NidCaptureXActivity
                // get() blocks until the provider future completes and throws if the future
                // failed. This call is outside the try below, so such an exception leaves run().
                target.cameraProvider = target.cameraProviderFuture.get()
                // CameraX treats 1280x720 as a target and picks the closest size the device
                // supports, for preview here and for analysis further down.
                val previewSize = Size(1280, 720)
                val preview = Preview.Builder().setTargetResolution(previewSize).build()
                target.imageCapture = ImageCapture.Builder().build()
                preview.setSurfaceProvider(target.binding.previewView.surfaceProvider)
                // The analyzer built here with id 3 receives every analysis frame on
                // idAnalysisExecutor.
                val analyzer = CallbackDispatcher(target, 3)
                val analysisSize = Size(1280, 720)
                val imageAnalysis = ImageAnalysis.Builder().setTargetResolution(analysisSize).build()
                imageAnalysis.setAnalyzer(idAnalysisExecutor, analyzer)
                // Select back camera
                val cameraSelector: CameraSelector = CameraSelector.DEFAULT_BACK_CAMERA
                // unbindAll releases any use cases bound earlier, so a repeated run rebinds
                // instead of adding more. Binding to the activity's lifecycle makes the camera
                // start and stop with it. Any binding error is only logged.
                try {
                    // Unbind use cases before rebinding
                    target.cameraProvider?.unbindAll()
                    // Bind use cases to camera
                    target.cameraProvider?.bindToLifecycle(
                        target, cameraSelector, preview, target.imageCapture, imageAnalysis
                    )
                } catch (exc: Exception) {
                    Timber.d("Use case binding failed", exc)
                }
            }

            10 -> {
                val target = target as SelfieCaptureActivity
                // Unlike case 9, no ImageCapture is built here, so only preview and analysis are
                // bound, to the front camera.
                target.cameraProvider = target.cameraProviderFuture.get()
                val previewSize = Size(1280, 720)
                val preview = Preview.Builder().setTargetResolution(previewSize).build()
                preview.setSurfaceProvider(target.binding.previewView.surfaceProvider)

                val analysisSize = Size(1280, 720)
                val imageAnalysis = ImageAnalysis.Builder().setTargetResolution(analysisSize).build()

                imageAnalysis.setAnalyzer(
                    selfieAnalysisExecutor,
                    target.faceAnalyzer
                )

                val cameraSelector: CameraSelector = CameraSelector.DEFAULT_FRONT_CAMERA
                try {
                    // apply runs only when cameraProvider is non-null. With a null provider,
                    // nothing is unbound or bound.
                    target.cameraProvider?.apply {
                        unbindAll()
                        bindToLifecycle(
                            target, cameraSelector, preview, imageAnalysis
                        )
                    }
                } catch (e: Exception) {
                    Timber.d("Use case binding failed: ${e.message}")
                }
            }

            11 -> {
                val target = target as SplashScreenActivity
                target.finish()
            }

            12 -> {
                val requestBody = target as TopUpLogEntry
                TopUpRepo.get().createTopUpLog(requestBody)
            }

            13 -> {
                val target = target as MoreFragmentNavigator
                val fragment = target.moreFragment
                val context: Context = fragment.requireActivity()
                val emailAddresses = fragment.resources.getStringArray(ArrayIds.share_log_email_addresses)
                val appName = fragment.resources.getString(StringRes.app_name)
                // The log folder lives in the app-specific external files directory.
                val logDir = File(context.getExternalFilesDir(null), "/Log")
                try {
                    val logFile = LogFileHelper.createLogFile(context, appName, logDir)
                    // The send intent carries the address list, a fixed subject, empty body text
                    // and a single attachment URI.
                    val intent = Intent("android.intent.action.SEND_MULTIPLE")
                    intent.type = "text/plain"
                    intent.putExtra("android.intent.extra.EMAIL", emailAddresses)
                    intent.putExtra("android.intent.extra.SUBJECT", "Dialer log to developer")
                    intent.putExtra("android.intent.extra.TEXT", "")
                    val uris = ArrayList<Uri>()
                    // The FileProvider authority is the package name plus ".logprovider".
                    // getUriForFile needs a provider with that authority whose paths cover logDir.
                    uris.add(FileProvider.getUriForFile(context, context.packageName + ".logprovider", logFile))
                    intent.type = "text/plain"
                    intent.putParcelableArrayListExtra("android.intent.extra.STREAM", uris)
                    // Any exception in this block is caught and logged, including a failure to
                    // create the file and ActivityNotFoundException when no app can handle the
                    // intent.
                    context.startActivity(intent)
                } catch (e: Exception) {
                    Timber.t(e)
                }
            }

            14 -> {
                val target = target as VoiceMailViewModel
                val voiceMailList: List<VoiceMail> = VoiceMailRepo.get().staticVoiceMails
                // The progress bar is only turned on here, never turned off. An empty list is
                // still posted, so observers get an empty list while the bar is showing.
                if (voiceMailList.size <= 0) {
                    target.visibleProgressBarVoiceMail.postValue(true)
                }
                val newVoiceMailList = ArrayList<VoiceMailModel>()
                // Each VoiceMail is copied into a fresh VoiceMailModel by clone, so the posted
                // list has the same length and order as the repository list.
                for (voiceMail: VoiceMail in voiceMailList) {
                    val model = VoiceMailModel()
                    newVoiceMailList.add(model.clone(voiceMail))
                    Timber.d("Voicemail $voiceMail")
                }
                target.voiceMailListLiveData.postValue(newVoiceMailList)
            }

            15 -> {
                val target = target as VoiceResponseData
                VoiceMailRepo.get().insert(target.voiceMailSets)
            }

            16 -> {
                val target = target as UserWiseFullCallLogActivity
                // isSubscriber is given a one-element list, and a non-empty result marks the
                // number as a subscriber. The negated flag is the fifth argument passed to
                // startChat.
                val isSubscriberNumber = AppDatabase.get().subscriberDao().isSubscriber(listOf(target.number)).isNotEmpty()

                ChatLauncher.startChat(
                    target,
                    PhoneNumberUtil.translateNumber(target.number),
                    false,
                    false,
                    !isSubscriberNumber,
                    false
                )
            }

            17 -> {
                val target = target as CallLogTabsFragment
                // Page index 1 deletes only missed calls. Every other page deletes all call log
                // rows.
                if (target.currentPage == 1) {
                    AppDatabase.get().callLogDao().deleteAllMissedCAlls()
                } else {
                    AppDatabase.get().callLogDao().deleteAll()
                }
            }

            18 -> {
                val target = target as StatusCountDownTimer
                try {
                    // The alert needs both a disconnected SIP state and no network. Before the
                    // dialog is shown, alertIgnored and lastPauseTime are set. Any exception in
                    // this block is swallowed, such as a failed owner cast or a null alertDialog,
                    // so the dialog just does not appear.
                    if (!SIPProvider.isConnected && !DialerUtils.isNetworkAvailable((target.owner as DashboardActivity).applicationContext)) {
                        (target.owner as DashboardActivity).alertIgnored = true
                        (target.owner as DashboardActivity).lastPauseTime =
                            System.currentTimeMillis()
                        (target.owner as DashboardActivity).alertDialog!!.show()
                    }
                } catch (ignored: Exception) {
                }
            }

            19 -> {
                val target = target as x
                // The pendingItems list passed to deleteOtherContacts comes from the
                // DashboardActivity reached through the target.
                ContactRepo.get().deleteOtherContacts((target.b as DashboardActivity).pendingItems)
            }

            20 -> {
                val target = target as SaluteCybTelDashboardActivity
                val imagePath = PreferenceDataManager.getProfilePicturePath()
                // The image at the stored profile path goes into ivProfileImage, and
                // DrawableIds.person is passed as the fallback image.
                ImageUtil.setImageButDefaultOnException(
                    target,
                    imagePath,
                    target.ivProfileImage,
                    DrawableIds.person
                )
            }

            27 -> {
                val target = target as NotificationChannelManager
                // Channel id, ringtone and vibration mode all come from the default custom
                // notification parameters.
                val params: CustomNotificationParam = CustomNotificationFactory.loadDefaultParams()
                Timber.d("message notification id " + params.notificationChannelID)
                channels.ChannelUtil.prepare()
                val messageChannel: NotificationChannel = NotificationChannels.createMessageChannel(
                    params.notificationChannelID
                )
                // The ringtone is tagged as a notification sonification. This decides which audio
                // stream and volume the channel's sound uses.
                val audioAttributes = AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .build()
                messageChannel.setSound(
                    Uri.parse(params.messageRingTone),
                    audioAttributes
                )
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    messageChannel.setAllowBubbles(true)
                }
                // Mode 0 means no vibration. Any other mode is used as the key into
                // vibrationPatterns, so mode 2 gives vibrationPatterns[2] cast to LongArray.
                if (params.messageVibrationMode == 0) {
                    NotificationChannels.disableVibration(messageChannel)
                } else {
                    NotificationChannels.enableVibration(messageChannel)
                    messageChannel.vibrationPattern =
                        NotificationChannelManager.vibrationPatterns.get(params.messageVibrationMode) as LongArray
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    messageChannel.setAllowBubbles(true)
                }
                NotificationChannels.enableLights(messageChannel)
                // Sound, vibration, lights and bubbles must all be set before this call. Android
                // keeps a channel's original settings when a channel with the same id already
                // exists.
                target.notificationManager.createNotificationChannel(messageChannel)
            }

        }
    }
}
