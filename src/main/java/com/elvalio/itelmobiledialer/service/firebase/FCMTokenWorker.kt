/*
 * Fetches push tokens from Firebase Messaging and, on Huawei devices, from HMS, and stores each
 * token in preferences only when it differs from the stored one. initFCMTokenWorker starts a plain
 * thread that calls enqueueTokenSync, which queries the unique work "FCM_TOKEN_SYNC" and enqueues
 * a one-time request, delayed by 2 seconds, only if none is running or enqueued. WorkManager then
 * runs doWork, which handles FCM first and HMS second. A Firebase init error fails the work, an
 * FCM token error asks for a retry, and HMS errors are only logged.
 */
package com.elvalio.itelmobiledialer.service.firebase

import android.content.Context
import android.os.Build
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.FirebaseMessaging
import com.huawei.agconnect.AGConnectOptionsBuilder
import com.huawei.hms.aaid.HmsInstanceId
import com.solnetro.base.apputil.Util
import com.solnetro.base.data.preference.PreferenceDataManager
import com.elvalio.logger.Timber
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext

class FCMTokenWorker(
    context: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(context, workerParams) {

    private val appContext: Context = applicationContext

    companion object {

        @JvmField
        var isPurlSend = false

        internal fun enqueueTokenSync(workManager: WorkManager) {
            val workName = "FCM_TOKEN_SYNC"

            try {
                val future = workManager.getWorkInfosForUniqueWork(workName)
                // future.get() blocks until WorkManager answers, which is why initFCMTokenWorker
                // runs this on its own thread.
                val workInfos = future.get()

                // Work in any other state, such as succeeded, failed or cancelled, does not count,
                // so a fresh request is enqueued.
                val alreadyRunningOrQueued = workInfos.any {
                    it.state == WorkInfo.State.RUNNING ||
                            it.state == WorkInfo.State.ENQUEUED
                }
                Timber.d("alreadyRunningOrQueued: $alreadyRunningOrQueued")
                if (!alreadyRunningOrQueued) {
                    val workRequest = OneTimeWorkRequestBuilder<FCMTokenWorker>()
                        .setInitialDelay(2, TimeUnit.SECONDS)
                        .build()

                    workManager.beginUniqueWork(
                        workName,
                        ExistingWorkPolicy.KEEP,
                        workRequest
                    ).enqueue()
                }

            } catch (e: Exception) {
                // If the query or the enqueue throws, the error is only printed and no request is
                // enqueued on this call.
                e.printStackTrace()
            }
        }

        fun initFCMTokenWorker(context: Context) {
            val applicationContext = context.applicationContext
            val workManager = WorkManager.getInstance(applicationContext)
            Timber.d("initFCMTokenWorker")
            // The blocking query in enqueueTokenSync would stall the caller, so it runs on a new
            // thread.
            Thread { enqueueTokenSync(workManager) }.start()
        }
    }

    override suspend fun doWork(): Result {
        Timber.d("Starting FCMTokenWorker")

        // --- FCM logic ---
        if (Util.isGooglePlayServicesAvailable(appContext)) {
            try {
                // Firebase is initialized only when no FirebaseApp exists yet, so repeated runs do
                // not initialize it twice.
                if (FirebaseApp.getApps(appContext).isEmpty()) {
                    FirebaseApp.initializeApp(appContext)
                    Timber.d("Firebase initialized")
                }
            } catch (e: Exception) {
                Timber.e(e, "Firebase initialization failed")
                // failure() ends this request without a WorkManager retry, and the HMS branch is
                // skipped.
                return Result.failure()
            }

            try {
                // await() suspends until the token Task completes and throws if the Task fails.
                val fcmToken = FirebaseMessaging.getInstance().token.await()
                Timber.d("FCM Token: $fcmToken")
                setFCMTokenToPref(fcmToken)
            } catch (e: Exception) {
                Timber.e(e, "Failed to fetch FCM token")
                // retry() makes WorkManager reschedule the work. The HMS branch below does not run
                // in this attempt.
                return Result.retry()
            }
        }

        // --- HMS logic ---
        if (Build.MANUFACTURER.equals("Huawei", ignoreCase = true)) {
            try {
                val appId = AGConnectOptionsBuilder()
                    .build(appContext)
                    .getString("client/app_id")

                // getToken is a blocking call, so it runs on the IO dispatcher.
                val hmsToken = withContext(Dispatchers.IO) {
                    HmsInstanceId.getInstance(appContext)
                        .getToken(appId, "HCM")
                }

                // A null or empty HMS token is not stored.
                if (!hmsToken.isNullOrEmpty()) {
                    Timber.d("HMS Token: $hmsToken")
                    setHMSTokenToPref(hmsToken)
                }
            } catch (e: Exception) {
                // An HMS error does not change the result, so the work still succeeds.
                Timber.e(e, "Failed to get HMS token")
            }
        }

        return Result.success(Data.EMPTY)
    }


    //only if token changed
    private fun setFCMTokenToPref(gcmRegId: String) {
        // The stored value defaults to "" when absent. An equal token causes no write, and a new
        // one also sets the registration type.
        if (gcmRegId != PreferenceDataManager.quickGet("gcm_registration_id", "")) {
            Timber.d("FCM Token new: $gcmRegId")
            PreferenceDataManager.quickPut("gcm_registration_id", gcmRegId)
            PreferenceDataManager.quickPut(
                "gcm_registration_type",
                "GMS"
            )
        }
    }

    /**
     * Works like setFCMTokenToPref, but it logs before comparing, so unchanged tokens are logged
     * too.
     */
    private fun setHMSTokenToPref(gcmRegId: String) {
        Timber.d("HMS Token: $gcmRegId")
        if (gcmRegId != PreferenceDataManager.quickGet("hms_registration_id", "")) {
            PreferenceDataManager.quickPut("hms_registration_id", gcmRegId)
            PreferenceDataManager.quickPut(
                "hms_registration_type",
                "HMS"
            )
        }
    }
}
