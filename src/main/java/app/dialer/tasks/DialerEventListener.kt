/*
 * Receives dialer-side events and turns them into app work. Subscriber additions and updates
 * become tasks on the database Executor, and a saved call recording becomes a delayed WorkManager
 * upload job. observeWssState pushes the web socket state into a LiveData. addSubscriber sorts its
 * input into "callerId:pin" pairs, numbers with the 8802 prefix and all other numbers, and skips
 * entries that match the user name and phone number stored in PreferenceDataManager. The held
 * DialerService serves as the context for intents and WorkManager, while other shared state comes
 * from static DialerService fields, Util and PreferenceDataManager.
 */
package app.dialer.tasks

import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.impl.WorkContinuationImpl
import androidx.work.impl.WorkManagerImpl
import app.events.DialerEventCallback
import app.util3.AppHelper
import com.solnetro.base.apputil.Util
import com.solnetro.base.data.db.Executor
import com.solnetro.base.data.preference.PreferenceDataManager
import com.elvalio.itelmobiledialer.service.DialerService
import com.elvalio.itelmobiledialer.ui2.backup.CallRecordUploaderWorker
import com.elvalio.itelmobiledialer.util.IntentFactory
import com.elvalio.itelmobiledialer.websocket.MessageTypes
import com.elvalio.itelmobiledialer.websocket.WebSocketSignallingManager
import com.elvalio.logger.Timber
import java.util.concurrent.TimeUnit

class DialerEventListener(@JvmField val service: DialerService) : DialerEventCallback, nj.FeatureListener {

    /**
     * Ends in one of four outcomes: a skip, a MessageTask, a buddy-info fetch intent or a
     * PendingDbTask with code 7. Every identity comparison here ignores case.
     */
    override fun addSubscriber(number: String) {
        Timber.i("addSubsriber() called with number: $number ++")

        if (number.contains(":")) {
            // For "A:B", callerId is "A" and pin is "B". Text after a second colon is ignored.
            val callerId = number.split(":")[0]
            val pin = number.split(":")[1]
            // The pair is skipped only when the pin equals the stored user name and the callerId
            // equals the stored phone number, which is the user's own entry.
            if (pin.equals(PreferenceDataManager.getUserName(), ignoreCase = true) && callerId.equals(PreferenceDataManager.getUserPhoneNo(), ignoreCase = true)) {
                Timber.i("NOT added pin/number $pin callerid $callerId")
            } else {
                Timber.i("added pin/number $pin callerid $callerId")

                Executor.ex(MessageTask(pin, callerId, 0))

                // A public key for the pin is requested only when e2e() returns exactly 1.
                if (Util.e2e() == 1) {
                    AppHelper.requestE2EPublicKey(pin)
                }
            }
        } else {

            // Here the number has no colon. A number with this prefix that differs from the user
            // name triggers a buddy-info fetch instead of a database task.
            if (number.startsWith("8802")) {
                if (!number.equals(PreferenceDataManager.getUserName(), ignoreCase = true)) {
                    Timber.i("addSubsriber call sendFetchBuddyInfoMessage for number $number")

                    IntentFactory.sendFetchBuddyInfo(service, number)
                } else {
                    // This is reached only when the number equals the user name, so the skip also
                    // needs it to equal the stored phone number. Otherwise it is queued like any
                    // other number.
                    if (number.equals(PreferenceDataManager.getUserName(), ignoreCase = true) && number.equals(PreferenceDataManager.getUserPhoneNo(), ignoreCase = true)) {
                        Timber.i("NOT added pin/number $number")
                    } else {
                        Timber.i("added pin/number $number callerid $number")

                        Executor.ex(PendingDbTask(number, 7))

                        if (Util.e2e() == 1) {
                            AppHelper.requestE2EPublicKey(number)
                        }
                    }
                }
            } else {
                // A number without the prefix is always queued unless it equals both the stored
                // name and the stored phone number.
                if (number.equals(PreferenceDataManager.getUserName(), ignoreCase = true) && number.equals(PreferenceDataManager.getUserPhoneNo(), ignoreCase = true)) {
                    Timber.i("NOT added pin/number $number")
                } else {
                    Timber.i("added pin/number $number callerid $number")

                    Executor.ex(PendingDbTask(number, 7))

                    if (Util.e2e() == 1) {
                        AppHelper.requestE2EPublicKey(number)
                    }
                }
            }
        }
        Timber.i("addSubsriber() called with number: $number --")
    }


    /**
     * Queues a PendingDbTask with code 12 without any of the own-user checks that addSubscriber
     * makes.
     */
    override fun queueSubscriberUpdate(phoneNumber: String) {
        // handled on the database executor instead of the calling thread
        Executor.ex(PendingDbTask(
                phoneNumber,
                12
        ))
    }

    override fun onAudioRecordFileCreated(callXmlFilePath: String) {
        Timber.d("onAudioRecordFileCreated $callXmlFilePath")

        // An upload is scheduled only when drive upload of call recordings is enabled. Otherwise
        // the path is just logged.
        if (PreferenceDataManager.getCallRecordingUploadInDriveStatus()) {
            Timber.d("scheduleCallRecordUploadJob $callXmlFilePath")

            // run the worker after 10 secs of call record saved to device
            val data = Data.Builder()
                    .putString("KEY_RECORDER_FILE_PATH", callXmlFilePath)
                    .build()

            // These are positional androidx Constraints: a connected network is required, while
            // charging, idle, battery and storage are not. The -1 delays and the empty set mean
            // there are no content URI triggers.
            val constraints = Constraints(
                    NetworkType.CONNECTED,
                    false,
                    false,
                    false,
                    false,
                    -1,
                    -1,
                    setOf()
            )
            val request =
                OneTimeWorkRequest.Builder(CallRecordUploaderWorker::class.java)
                    .setInputData(data)
                    .setConstraints(constraints)
                    .setInitialDelay(10, TimeUnit.SECONDS)
                    .addTag("callRecordUpload")
                    .build()

            // This is unique work named callRecordUpload with KEEP. While earlier work under that
            // name is unfinished, this request is not enqueued, and neither is the path in its
            // input data.
            WorkContinuationImpl(
                    WorkManagerImpl.getInstance(service),
                    "callRecordUpload",
                    ExistingWorkPolicy.KEEP,
                    listOf(request)
            ).enqueue()
        }
    }


    /**
     * Refreshes presence when a socket manager exists, then republishes the manager's current
     * state so observers of wssStateLive receive it even if it has not changed.
     */
    fun observeWssState() {
        if (DialerService.webSocketManager != null) {
            DialerService.updatePresence(1, MessageTypes.getAvailabilityFromOnlineStatus(PreferenceDataManager.getPresenceStatus()), 60, PreferenceDataManager.getPresenceNote())
        }
        try {
            val state = DialerService.wssStateLive
            // The last posted state is logged next to the manager's real state only when something
            // was posted before.
            if (state.getValue() != null) {
                Timber.e("ObservingWssState wss state current live %s real: %s", (state.getValue() as WebSocketSignallingManager.WebSocketConnectionState).name, DialerService.webSocketManager.state.name)
            }
            // postValue can be called from any thread. A null webSocketManager makes this read
            // throw into the catch, so nothing is posted.
            state.postValue(DialerService.webSocketManager.state)
        } catch (e: Exception) {
            Timber.e(e, "ObservingWssState")
        }

    }

}
