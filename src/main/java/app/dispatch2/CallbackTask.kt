package app.dispatch2

import android.app.job.JobParameters
import android.graphics.Bitmap
import android.graphics.Typeface
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.util.Log
import android.view.Surface
import android.widget.TextView

import androidx.camera.core.ImageCaptureException
import androidx.camera.core.s0_2
import androidx.camera.core.v1_2
import androidx.camera.core.ImageProxy
import androidx.camera.view.d_2
import androidx.concurrent.futures.CallbackToFutureAdapter.Completer
import java.util.concurrent.Future
import androidx.fragment.app.strictmode.Violation
import androidx.work.impl.utils.futures.i_2
import androidx.work.impl.workers.ConstraintTrackingWorker
import androidx.work.ListenableWorker

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.common.util.concurrent.ListenableFuture
import com.google.gson.Gson
import com.solnetro.base.data.api.did.Connector
import com.solnetro.base.data.api.json.JsonMessageData
import com.solnetro.base.data.api.topup.TopUpEngine
import com.solnetro.base.data.db.Gui
import com.solnetro.base.data.db.repo.SMSRepo
import com.solnetro.base.data.preference.PreferenceDataManager
import com.solnetro.base.data.websocketim.eventlistener.WebSocketIMEvent
import com.solnetro.base.data.websocketim.eventlistener.WebSocketIMEventHock
import com.solnetro.base.data.websocketim.eventlistener.eventdata.WebSocketIMEventData
import com.solnetro.base.other.FileProgressHook
import com.elvalio.itelmobiledialer.gps.GPSEvent
import com.elvalio.itelmobiledialer.ui.activity.more_my_account.CallbackDispatcher
import com.elvalio.itelmobiledialer.ui.activity.profile_info_update.ProfileInfoMultiHandler
import com.elvalio.logger.Timber

import output.SmsHistoryOwner
import output.SurfaceCallbackImpl

import foreground.ForegroundRequest

import app.common.constants.FeatureFlags
import app.delegate.FileNameFilter
import app.delegate.GpsServiceProvider
import app.delegate.TaggedDelegate
import app.asynctask.SerialExecutor
import app.sms.SmsSender
import app.task.TaskRunner
import threading.ThreadUtil
import app.topup.TopUpRequestTask
import app.topup.TopUpState
import app.topup.TopUpTask

import androidx.core.content.res.ResourcesCompat

import capture.CaptureCallbackHolder
import capture.CaptureHolder
import capture.CaptureRegistry
import capture.ImageCapturePipeline

import preview.PreviewSurfaceHolder
import androidx.core.util.Preconditions
import androidx.concurrent.futures.CallbackToFutureAdapter

/**
 * Runnable whose work is selected by [type]; [innerInstance] and [param2] are the
 * values the selected branch operates on.
 */
class CallbackTask : Runnable {

    val type: Int
    val innerInstance: Any?
    val param2: Any?

    constructor(handler: ProfileInfoMultiHandler?, instance: CallbackDispatcher?, encodedData: String?){
        // This constructor always selects branch 8, the auto-backup comparison.
        this.type = 8
        innerInstance = instance
        param2 = encodedData
    }

    constructor(i: Int, obj: Any?, obj2: Any?) {
        this.type = i
        innerInstance = obj
        param2 = obj2
    }

    /**
     * Each branch casts innerInstance and param2 to the types it expects, so a task whose type
     * doesn't match its arguments fails with ClassCastException when run.
     */
    override fun run() {
        when (this.type) {
            0 -> {
                val processor = this.innerInstance as SurfaceProcessor
                val executor = processor.executor
                val surfaceOutput = this.param2 as SmsHistoryOwner
                val surface: Surface = surfaceOutput.attach(
                    executor,
                    SurfaceCallbackImpl(1, processor, surfaceOutput)
                )
                // The surface is registered with the renderer and then recorded under its output,
                // so a later lookup by output finds it.
                processor.renderer.registerOutputSurface(surface)
                processor.outputSurfaces.put(surfaceOutput, surface)
            }
            1 -> {
                val request = this.innerInstance as ForegroundRequest
                @Suppress("UNCHECKED_CAST")
                val foregroundFuture = this.param2 as i_2<Any?>
                // When the request future's state is an a_2, the foreground future is cancelled
                // instead of being fed the worker's foregroundInfoAsync.
                if (request.future.a !is androidx.work.impl.utils.futures.a_2) {
                    foregroundFuture.k(request.worker.foregroundInfoAsync)
                } else {
                    foregroundFuture.cancel(true)
                }
            }
            2 -> {
                val constraintTrackingWorker = this.innerInstance as ConstraintTrackingWorker
                @Suppress("UNCHECKED_CAST")
                val innerFuture = this.param2 as ListenableFuture<Nothing>
                // Checking c and completing d under lock b keeps a concurrent change to c from
                // slipping between the check and the completion.
                synchronized(constraintTrackingWorker.b) {
                    if (constraintTrackingWorker.c) {
                        constraintTrackingWorker.d.i(ListenableWorker.Result.retry())
                    } else {
                        constraintTrackingWorker.d.k(innerFuture)
                    }
                }
            }
            3 -> {
                val addresses: List<Address>?
                var location = param2 as Location

                var gpsServiceProvider: GpsServiceProvider
                gpsServiceProvider = this.innerInstance as GpsServiceProvider

                // Geocoder lookups can throw, for example IOException when the service can't be
                // reached; any exception reports FAILED_TO_GET_COUNTRY_INFO, the same as an empty
                // result.
                try {
                    Timber.d("isGeocoderAvailable %s", Geocoder.isPresent())
                    // Asks for at most one address; only the first entry is read below.
                    addresses = gpsServiceProvider.geocoder.getFromLocation(
                        location.latitude, location.longitude, 1
                    )
                    Timber.d("addresses %s", addresses)
                    if (addresses == null || addresses.isEmpty()) {
                        Timber.e("failed to get country info")
                        TaggedDelegate.getSharedInstance().dispatchEvent(GPSEvent.FAILED_TO_GET_COUNTRY_INFO)
                        return
                    }
                    val countryCode = addresses[0].countryCode
                    val countryName = addresses[0].countryName
                    Timber.d("countryCode %s, countryName %s", countryCode, countryName)

                    // One matching entry in ALLOWED_COUNTRIES is enough to allow the country.
                    val isAllowed = FeatureFlags.ALLOWED_COUNTRIES.stream().anyMatch(
                        FileNameFilter(countryCode, countryName)
                    )
                    if (isAllowed) {
                        Timber.d("country allowed")
                        GpsServiceProvider.countryDetected = true
                        TaggedDelegate.getSharedInstance().dispatchEvent(GPSEvent.COUNTRY_DETECT_SUCCESS)
                        GpsServiceProvider.cachedLocation = location
                        PreferenceDataManager.setLastLocationFetchTime(System.currentTimeMillis())
                        // The coordinates are narrowed to float, which keeps roughly seven
                        // significant digits, so a latitude of 23.810345678 is stored as about
                        // 23.810346.
                        PreferenceDataManager.setLastLatitude(location.latitude.toFloat())
                        PreferenceDataManager.setLastLongitude(location.longitude.toFloat())
                    } else {
                        Timber.d("country not allowed")
                        TaggedDelegate.getSharedInstance().dispatchEvent(GPSEvent.NOT_ALLOWED_COUNTRY_DETECTED)
                    }
                    // Updates are removed after both an allowed and a disallowed result.
                    gpsServiceProvider.locationManager
                        .removeUpdates(gpsServiceProvider.handler)
                } catch (e: Exception) {
                    Timber.e("failed to get country info")
                    TaggedDelegate.getSharedInstance().dispatchEvent(GPSEvent.FAILED_TO_GET_COUNTRY_INFO)
                    e.printStackTrace()
                }
                Timber.d("detectCountry --")
            }
            4 -> {
                var i: Int
                val operatorSelected = param2 as String
                val mobileTopUpActivity = (this.innerInstance as TopUpState).activity
                Gui.get().run(TopUpRequestTask(
                    innerInstance as TopUpState,
                    mobileTopUpActivity
                ))
                // A connection is attempted first; if it is still not up afterwards, the TopUpTask
                // with code 3 runs instead.
                if (!mobileTopUpActivity.connector.isConnected) {
                    mobileTopUpActivity.connector.createConnection()
                }
                if (mobileTopUpActivity.connector.isConnected) {
                    val operatorList = mobileTopUpActivity.connector.operatorListResponse
                    // i ends at the index of the first operator whose name equals
                    // operatorSelected.
                    i = 0
                    for (nameId in operatorList.operatorList) {
                        if (nameId.name == operatorSelected) {
                            break
                        }
                        i++
                    }
                    TopUpEngine.sendAmountListRequest(
                        mobileTopUpActivity.connector.socket,
                        mobileTopUpActivity.connector.operatorListResponse.operatorList[i].id,
                        Connector.userID,
                        (mobileTopUpActivity.connector.countryListResponse.password + Connector.userID + Connector.password)
                    )
                } else {
                    Gui.get().run(TopUpTask(mobileTopUpActivity, 3))
                }
            }
            5 -> {
                val jobInfoSchedulerService = this.innerInstance as JobInfoSchedulerService

                val jobParameters = param2 as JobParameters?

                jobInfoSchedulerService.jobFinished(jobParameters, false)
            }
            6 -> (this.innerInstance as ResourcesCompat.FontCallback).onFontRetrieved(param2 as Typeface)
            7 -> {
                val smsSender = this.innerInstance as SmsSender
                val smsRepo = SMSRepo.get()

                val requestId = param2 as String

                // The status is written only while the group message for this requestId is not yet
                // successful, so a repeated run does not update it again.
                if (!smsRepo.isGroupMessageSuccessful(requestId)) {
                    SMSRepo.get().updateSMSDeliveryStatusByRequestId(requestId, 1)
                    smsSender.sipProvider.onDeliveryStatusUpdated()
                } else {
                    Timber.e("Already added. No need to send")
                }
            }
            8 -> {
                val callbackDispatcher = innerInstance as CallbackDispatcher
                // The expected value is rebuilt from the current database state, so auto-backup is
                // enabled only when param2 equals the encoding of that snapshot exactly; any
                // change since it was encoded gives false.
                val jsonData = Gson().toJson(JsonMessageData().apply { initializeFromDatabase() })
                val isAutoBackupEnabled  = (param2 as String) == ProfileInfoMultiHandler.encodeString(jsonData)

                callbackDispatcher.setAutoBackup(isAutoBackupEnabled)
            }
            9 -> (this.innerInstance as d_2).a.l.a(param2 as v1_2?)
            10 -> {
                val holder = this.innerInstance as PreviewSurfaceHolder

                // Identity check: the request and its state are cleared only when param2 is the
                // very request still held, so a callback for an older request leaves a newer one
                // in place.
                if (holder.surfaceRequest != null && holder.surfaceRequest === param2) {
                    holder.surfaceRequest = null
                    holder.requestState = null
                }
                // The active surface is released and cleared whether or not the request matched.
                val activeSurface = holder.activeSurface
                if (activeSurface != null) {
                    activeSurface.d()
                    holder.activeSurface = null
                }
            }
            11 -> WebSocketIMEventHock.notifyListeners(
                innerInstance as WebSocketIMEvent?,
                param2 as WebSocketIMEventData?
            )
            12 -> {
                val ex = this.innerInstance as SerialExecutor
                try {
                    (param2 as Runnable).run()
                } finally {
                    // The finally block advances the serial queue even when the task throws, so
                    // one failing task does not stall the ones queued behind it.
                    ex.scheduleNext()
                }
            }
            13 -> FileProgressHook.setProgressText(this.innerInstance as TextView?, param2 as String?)
            14 -> {
                val violation = param2 as Violation
                // The violation is logged together with the fragment it came from, then thrown, so
                // the run ends with the violation as its exception.
                Log.e("FragmentStrictMode", "Policy violation with PENALTY_DEATH in " + this.innerInstance, violation)
                throw violation
            }
            15 -> {
                val holder = innerInstance as CaptureHolder
                val pipeline = holder.pipeline
                // The main-thread assertion runs before closed and the capture future are read, so
                // branches 15 to 18 must be posted to the main thread.
                ThreadUtil.assertMainThread()
                val cImageCapturedCallback = param2 as ImageProxy
                // On a closed pipeline the captured object is closed here rather than delivered.
                if (pipeline.closed) {
                    cImageCapturedCallback.close()
                } else {
                    // The check message names the required order: the image-captured step must
                    // complete before the final result.
                    Preconditions.checkState(pipeline.captureFuture.b.isDone, "onImageCaptured() must be called before onFinalResult()")
                    // The pipeline is finished before the hand-off, and the user callback then
                    // runs on the holder's executor rather than on the main thread.
                    pipeline.finish()
                    val callbackHolder = pipeline.holder
                    callbackHolder.executor.execute(TaskRunner(callbackHolder, cImageCapturedCallback))
                }
            }
            16 -> {
                val holder = innerInstance as CaptureHolder
                val pipeline2 = holder.pipeline
                ThreadUtil.assertMainThread()
                if (!pipeline2.closed) {
                    Preconditions.checkState(pipeline2.captureFuture.b.isDone, "onImageCaptured() must be called before onFinalResult()")
                    pipeline2.finish()
                    val callbackHolder = pipeline2.holder
                    val mediaStoreOutputOptions1 = param2 as s0_2
                    // Branches 16, 17 and 18 post types 22, 21 and 20 so their callbacks run on
                    // callbackHolder.executor.
                    callbackHolder.executor.execute(CallbackTask(22, callbackHolder, mediaStoreOutputOptions1))
                }
            }
            17 -> {
                val holder = innerInstance as CaptureHolder
                val pipeline3 = holder.pipeline
                ThreadUtil.assertMainThread()
                // The postview branch does not call finish(), so a final result can still follow
                // it.
                if (!pipeline3.closed) {
                    val callbackHolder = pipeline3.holder
                    val bitmap = param2 as Bitmap?
                    callbackHolder.executor.execute(CallbackTask(21, callbackHolder, bitmap))
                }
            }
            18 -> {
                val holder = innerInstance as CaptureHolder
                val pipeline4 = holder.pipeline
                ThreadUtil.assertMainThread()
                if (!pipeline4.closed) {
                    Preconditions.checkState(pipeline4.captureFuture.b.isDone, "onImageCaptured() must be called before onFinalResult()")
                    pipeline4.finish()
                    val captureException = param2 as ImageCaptureException
                    ThreadUtil.assertMainThread()
                    val callbackHolder = pipeline4.holder
                    callbackHolder.executor.execute(CallbackTask(20, callbackHolder, captureException))
                }
            }
            19 -> (this.innerInstance as CaptureRegistry).pipelines.remove(param2 as ImageCapturePipeline)
            20 -> {
                val callbackHolder = innerInstance as CaptureCallbackHolder
                val imageCaptureException = param2 as ImageCaptureException
                val imageSaveCallback = callbackHolder.callback
                if (imageSaveCallback != null) {
                    imageSaveCallback.onError(imageCaptureException)
                    return
                }
                // Reached only when callback is null, which ends the run with this
                // IllegalStateException.
                throw IllegalStateException("One and only one callback is allowed.")
            }
            21 -> {
                val callbackHolder = this.innerInstance as CaptureCallbackHolder
                val bitmap3 = param2 as Bitmap
                val postviewCallback = callbackHolder.callback
                // A missing callback drops the postview bitmap without error.
                postviewCallback?.onPostviewBitmapAvailable(bitmap3)
            }
            22 -> {
                val callbackHolder = innerInstance as CaptureCallbackHolder
                // The !! throws NullPointerException when no callback is set, unlike branch 21,
                // which skips a null callback.
                val imageSaveCallback = callbackHolder.callback!!
                val mediaStoreOutputOptions = param2 as s0_2
                imageSaveCallback.onImageSaved(mediaStoreOutputOptions)
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val completer = innerInstance as CallbackToFutureAdapter.Completer<Any?>
                // Any type outside 0 to 22 lands here: the completer receives null, and then
                // param2's future is cancelled.
                completer.set(null)
                (param2 as Future<*>).cancel(true)
            }
        }
    }
}
