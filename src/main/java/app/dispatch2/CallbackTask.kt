/*
 * Runs one of several unrelated small jobs, chosen by an integer code fixed at construction: a
 * geocoder country check, a top-up amount request, finishing a scheduled job, delivering a font,
 * marking SMS delivery, an auto-backup comparison, notifying IM listeners, chaining serial
 * executor tasks, setting progress text, raising a strict-mode violation, or completing a future.
 * Both constructors only store the code and two untyped values. run() casts those values to the
 * types its branch expects, so each code must be paired with matching objects or the cast throws
 * ClassCastException.
 */
package app.dispatch2

import android.app.job.JobParameters
import android.graphics.Typeface
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.util.Log
import android.widget.TextView

import androidx.concurrent.futures.CallbackToFutureAdapter.Completer
import java.util.concurrent.Future
import androidx.fragment.app.strictmode.Violation

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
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



import app.common.constants.FeatureFlags
import app.delegate.FileNameFilter
import app.delegate.GpsServiceProvider
import app.delegate.TaggedDelegate
import app.asynctask.SerialExecutor
import app.sms.SmsSender
import app.topup.TopUpRequestTask
import app.topup.TopUpState
import app.topup.TopUpTask

import androidx.core.content.res.ResourcesCompat


import androidx.concurrent.futures.CallbackToFutureAdapter

/**
 * Runnable whose work is selected by [type]; [innerInstance] and [param2] are the
 * values the selected branch operates on.
 */
class CallbackTask : Runnable {

    /**
     * Branch selector read once per run(); any value without its own branch, such as 0 or 9, falls
     * to the future-completing default.
     */
    val type: Int
    val innerInstance: Any?
    val param2: Any?

    constructor(handler: ProfileInfoMultiHandler?, instance: CallbackDispatcher?, encodedData: String?){
        this.type = 8
        innerInstance = instance
        param2 = encodedData
    }

    /**
     * General form: the caller supplies the code and both values and must match them to the cast
     * types in run().
     */
    constructor(i: Int, obj: Any?, obj2: Any?) {
        this.type = i
        innerInstance = obj
        param2 = obj2
    }

    override fun run() {
        when (this.type) {
            3 -> {
                // Case 3 asks the geocoder for at most one address for the given location.
                val addresses: List<Address>?
                var location = param2 as Location

                var gpsServiceProvider: GpsServiceProvider
                gpsServiceProvider = this.innerInstance as GpsServiceProvider

                try {
                    Timber.d("isGeocoderAvailable %s", Geocoder.isPresent())
                    addresses = gpsServiceProvider.geocoder.getFromLocation(
                        location.latitude, location.longitude, 1
                    )
                    Timber.d("addresses %s", addresses)
                    // This early return, like the catch below, skips the removeUpdates call at the
                    // end of the try.
                    if (addresses == null || addresses.isEmpty()) {
                        Timber.e("failed to get country info")
                        TaggedDelegate.getSharedInstance().dispatchEvent(GPSEvent.FAILED_TO_GET_COUNTRY_INFO)
                        return
                    }
                    val countryCode = addresses[0].countryCode
                    val countryName = addresses[0].countryName
                    Timber.d("countryCode %s, countryName %s", countryCode, countryName)

                    // anyMatch uses a FileNameFilter built from this address's code and name as
                    // the predicate over the allowed-country collection; one match is enough.
                    val isAllowed = FeatureFlags.ALLOWED_COUNTRIES.stream().anyMatch(
                        FileNameFilter(countryCode, countryName)
                    )
                    if (isAllowed) {
                        Timber.d("country allowed")
                        GpsServiceProvider.countryDetected = true
                        TaggedDelegate.getSharedInstance().dispatchEvent(GPSEvent.COUNTRY_DETECT_SUCCESS)
                        GpsServiceProvider.cachedLocation = location
                        PreferenceDataManager.setLastLocationFetchTime(System.currentTimeMillis())
                        // Coordinates are narrowed to Float before saving, so the stored values
                        // keep less precision than the Location's doubles.
                        PreferenceDataManager.setLastLatitude(location.latitude.toFloat())
                        PreferenceDataManager.setLastLongitude(location.longitude.toFloat())
                    } else {
                        Timber.d("country not allowed")
                        TaggedDelegate.getSharedInstance().dispatchEvent(GPSEvent.NOT_ALLOWED_COUNTRY_DETECTED)
                    }
                    gpsServiceProvider.locationManager
                        .removeUpdates(gpsServiceProvider.handler)
                } catch (e: Exception) {
                    Timber.e("failed to get country info")
                    TaggedDelegate.getSharedInstance().dispatchEvent(GPSEvent.FAILED_TO_GET_COUNTRY_INFO)
                    e.printStackTrace()
                }
                Timber.d("detectCountry --")
            }
            // Case 4 finds the selected operator's position by name and requests its amounts over
            // the connector's socket.
            4 -> {
                var i: Int
                val operatorSelected = param2 as String
                val mobileTopUpActivity = (this.innerInstance as TopUpState).activity
                Gui.get().run(TopUpRequestTask(
                    innerInstance as TopUpState,
                    mobileTopUpActivity
                ))
                // If the connection is still down after one createConnection attempt, the else
                // branch runs TopUpTask with 3 instead.
                if (!mobileTopUpActivity.connector.isConnected) {
                    mobileTopUpActivity.connector.createConnection()
                }
                if (mobileTopUpActivity.connector.isConnected) {
                    val operatorList = mobileTopUpActivity.connector.operatorListResponse
                    i = 0
                    // Linear search: for operators [A, B, C] and selection "B", the loop breaks
                    // with i = 1; with no match, i ends at 3, which equals the size.
                    for (nameId in operatorList.operatorList) {
                        if (nameId.name == operatorSelected) {
                            break
                        }
                        i++
                    }
                    // The bound check means an unmatched name sends nothing.
                    if (i < operatorList.operatorList.size) TopUpEngine.sendAmountListRequest(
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

                // Status 1 is written only when the group message is not already recorded as
                // successful, so a repeated request id is logged and ignored.
                if (!smsRepo.isGroupMessageSuccessful(requestId)) {
                    SMSRepo.get().updateSMSDeliveryStatusByRequestId(requestId, 1)
                    smsSender.sipProvider.onDeliveryStatusUpdated()
                } else {
                    Timber.e("Already added. No need to send")
                }
            }
            8 -> {
                val callbackDispatcher = innerInstance as CallbackDispatcher
                // Builds JSON from the current database-backed message data and encodes it the
                // same way as param2, so auto backup is enabled only when the two encodings are
                // equal.
                val jsonData = Gson().toJson(JsonMessageData().apply { initializeFromDatabase() })
                val isAutoBackupEnabled  = (param2 as String) == ProfileInfoMultiHandler.encodeString(jsonData)

                callbackDispatcher.setAutoBackup(isAutoBackupEnabled)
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
                    ex.scheduleNext()
                }
            }
            13 -> FileProgressHook.setProgressText(this.innerInstance as TextView?, param2 as String?)
            14 -> {
                val violation = param2 as Violation
                // The violation is logged with the context held in innerInstance and then thrown,
                // which ends this run on the executing thread.
                Log.e("FragmentStrictMode", "Policy violation with PENALTY_DEATH in " + this.innerInstance, violation)
                throw violation
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val completer = innerInstance as CallbackToFutureAdapter.Completer<Any?>
                // Default branch: the completer receives null before the future is cancelled with
                // interruption allowed.
                completer.set(null)
                (param2 as Future<*>).cancel(true)
            }
        }
    }
}
