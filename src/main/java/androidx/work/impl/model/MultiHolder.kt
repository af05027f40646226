/*
 * Lets one class play several unrelated roles, with the integer type chosen by the constructor
 * deciding what first and second hold and which methods can be used. The roles are: a lock-guarded
 * map from WorkGenerationalId to StartStopToken, an ordered key list with one list per key, a
 * camera-characteristics wrapper, a ViewPager window-insets listener, a rates JSON parser, DID
 * state-list and availability callbacks, and a pass-through for SMS history to another ApiHelper.
 * Every method casts first or second without checking, so it works only on a holder built by the
 * matching constructor. Any other pairing fails with a cast or null error.
 */
package androidx.work.impl.model

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import androidx.camera.camera2.internal.compat.CameraAccessExceptionCompat
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.viewpager.widget.ViewPager
import com.hbb20.CountryCodePicker
import com.solnetro.base.data.api.did.api.DIDApiV3
import com.solnetro.base.data.api.did.api.listeners.OnAvailabilityResponse
import com.solnetro.base.data.api.did.api.listeners.OnStateListResponse
import com.solnetro.base.data.api.did.api.models.CheckAvailabilityOfDid
import com.solnetro.base.data.api.did.api.models.State
import com.solnetro.base.data.api.rates.Rate
import com.solnetro.base.data.model.did.DIDV3
import com.solnetro.base.data.preference.PreferenceDataManager
import com.elvalio.itelmobiledialer.data.remote.ApiHelper
import com.elvalio.itelmobiledialer.ui.activity.more_my_account.AccountCallbackHandler
import com.elvalio.itelmobiledialer.ui.feature.did.add.AddDidViewModel
import com.elvalio.itelmobiledialer.ui.feature.did.add.DidListResult
import com.elvalio.itelmobiledialer.ui.feature.roaming.roaming_did.RoamingDIdViewModel
import com.elvalio.itelmobiledialer.ui.feature.roaming.roaming_did.AvailabilityWithDidPrefix
import com.elvalio.logger.Timber
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.Locale
import kotlin.math.min
import org.json.JSONArray
import org.json.JSONObject
import androidx.core.view.ViewCompat
import androidx.work.impl.model.WorkGenerationalId
import app.permission.PermissionCallback
import callback.ApiResponseCallback
import com.solnetro.base.data.api.ApiResponse
import com.solnetro.base.data.db.entities.sms.SmsLogEntry
import kotlinx.coroutines.flow.Flow

/**
 * Shared holder whose behaviour depends on [type]; [first] and [second] keep the state of each variant.
 */
@Suppress("UNCHECKED_CAST")
class MultiHolder : ApiResponseCallback, OnStateListResponse, OnAvailabilityResponse, PermissionCallback,
    OnApplyWindowInsetsListener, ApiHelper {

    /**
     * Primary role object, such as a lock, Activity, Rect, view model or callback. Each method
     * assumes the type its own role's constructor put here.
     */
    @JvmField
    var first: Any? = null

    /**
     * Secondary role object, such as a map, list, ViewPager, FragmentActivity, DID, country id or
     * ApiHelper, cast by methods just as first is.
     */
    @JvmField
    var second: Any? = null

    /**
     * Records only the type; flag is ignored and first and second stay null until assigned
     * directly.
     */
    constructor(type: Int, flag: Boolean) {
        this.type = type
    }

    /**
     * Stores both objects exactly as given; flag is not used.
     */
    constructor(first: Any?, type: Int, second: Any?, flag: Boolean) {
        this.type = type
        this.first = first
        this.second = second
    }

    /**
     * Creates default containers for the type: 4 gets two linked maps, 6 a plain lock object plus
     * the linked map used by the token methods, 8 two Rects, 15 the key list and hash map used by
     * getOrAddList, and any other type gets two lists.
     */
    constructor(type: Int) {
        this.type = type
        when (type) {
            4 -> {
                first = LinkedHashMap<Any?, Any?>()
                second = LinkedHashMap<Any?, Any?>()
            }
            6 -> {
                first = Any()
                second = LinkedHashMap<Any?, Any?>()
            }
            8 -> {
                first = Rect()
                second = Rect()
            }
            15 -> {
                first = ArrayList<Any?>()
                second = HashMap<Any?, Any?>()
            }
            else -> {
                first = ArrayList<Any?>()
                second = ArrayList<Any?>()
            }
        }
    }

    /**
     * Type 23: only remoteSource is read later, by smsHistoryRequest. config is ignored, and a
     * null remoteSource makes that later cast fail.
     */
    constructor(config: Any?, localSource: Any?, remoteSource: ApiHelper?) {
        this.type = 23
        this.first = localSource
        this.second = remoteSource
    }

    /**
     * Type 12 is the role read by onSuccess and by the 12 branch of onFailed; the list argument is
     * not kept.
     */
    constructor(callback: com.elvalio.itelmobiledialer.ui.feature.rates.RatesCallback, list: ArrayList<*>?, activity: FragmentActivity) {
        this.type = 12
        this.first = callback
        this.second = activity
    }

    /**
     * Type 25 keeps only the country picker and the edit text; the layout and buttons are not
     * stored.
     */
    constructor(
        layout: LinearLayout,
        button: Button,
        button1: Button,
        countryCodePicker: CountryCodePicker,
        editText: EditText
    ) {
        this.type = 25
        this.first = countryCodePicker
        this.second = editText
    }

    /**
     * Chains to the microphone permission request through the Activity in first, passing an object
     * built from this holder and 12.
     */
    override fun onPermissionGranted() {
        val activity = first as Activity
        app.permission.MicrophonePermission.getInstance(activity).requestPermission(activity, com.koushikdutta.async.http.w_2(this, 12))
    }

    /**
     * Passes the call-permission-denied string and the Activity in first to the toast helper.
     */
    override fun onPermissionRejected() {
        val callPermissionDenied = app.res.StringRes.call_permission_denied
        val activity = first as Activity
        com.google.android.gms.internal.mlkit_vision_face.a_2.showToast(
            activity,
            callPermissionDenied,
            activity,
            1
        )
    }

    /**
     * Synchronized on this holder, it records the key once in first, in insertion order, and
     * returns the list stored for it in second, creating an empty one on first use. Later calls
     * with the same key return that same instance, so additions accumulate; a null key is accepted
     * by both containers.
     */
    @Synchronized
    fun getOrAddList(key: String?): MutableList<Any?> {
        // A linear contains check keeps the key list free of duplicates.
        if (!(first as ArrayList<String?>).contains(key)) {
            (first as ArrayList<String?>).add(key)
        }
        var list = (second as HashMap<String?, MutableList<Any?>>)[key]
        if (list == null) {
            list = ArrayList()
            (second as HashMap<String?, MutableList<Any?>>)[key] = list
        }
        return list
    }

    /**
     * Reads under the lock in first, so the check sees the map either before or after a concurrent
     * insert or removal. This needs the type 6 constructor, because first!! throws on a null lock.
     */
    fun containsKey2(key: WorkGenerationalId): Boolean {
        var contain: Boolean
        synchronized(first!!) {
            contain = (second as LinkedHashMap<WorkGenerationalId, Any?>).containsKey(key)
        }
        return contain
    }

    /**
     * Returns the removed token, or null if the id was absent.
     */
    fun removeEntry(key: WorkGenerationalId): androidx.work.impl.StartStopToken? {
        synchronized(first!!) {
            return (second as LinkedHashMap<WorkGenerationalId, Any?>).remove(key) as androidx.work.impl.StartStopToken?
        }
    }

    /**
     * filter copies the matching entries into a new map before removal, so the live map is never
     * changed while it is iterated. The result holds tokens for every generation of the spec id in
     * insertion order, or is empty if none match.
     */
    fun removeByWorkSpecId(workSpecId: String): List<androidx.work.impl.StartStopToken> {
        return synchronized(first!!) {
            val info = (second as LinkedHashMap<WorkGenerationalId, Any?>)
                .filter { it.key.workSpecId == workSpecId }
            info.keys.forEach { (second as LinkedHashMap<WorkGenerationalId, Any?>).remove(it) }
            info.values.toList() as List<androidx.work.impl.StartStopToken>
        }
    }

    /**
     * getOrPut runs under the lock, so two callers asking for the same id get the same token
     * instead of two new ones.
     */
    fun getOrCreate(key: WorkGenerationalId): androidx.work.impl.StartStopToken {
        synchronized(first!!) {
            return (second as LinkedHashMap<WorkGenerationalId, Any?>).getOrPut(key) {
                androidx.work.impl.StartStopToken(
                    key
                )
            } as androidx.work.impl.StartStopToken
        }
    }

    /**
     * Type 2: first holds the system camera service, and second keeps the availability callbacks
     * object.
     */
    constructor(context: Context, availabilityCallbacks: ReferencePair) {
        this.type = 2
        this.first = context.getSystemService("camera") as CameraManager
        this.second = availabilityCallbacks
    }

    @get:Throws(CameraAccessExceptionCompat::class)
    val cameraIdSet: Set<String>
        get() = emptySet()

    /**
     * Turns CameraAccessException into the compat exception; other exceptions, and a null result,
     * pass through unchanged.
     */
    @Throws(CameraAccessExceptionCompat::class)
    fun getCharacteristics(cameraId: String): CameraCharacteristics? {
        return try {
            (first as CameraManager)
                .getCameraCharacteristics(cameraId)
        } catch (e: CameraAccessException) {
            throw CameraAccessExceptionCompat.toCameraAccessExceptionCompat(e)
        }
    }

    /**
     * Type 24: the Rect in first is reused as scratch space on every insets pass.
     */
    constructor(viewPager: ViewPager) {
        this.type = 24
        this.second = viewPager
        this.first = Rect()
    }

    // Applies the insets to the pager, then keeps the smallest insets consumed by any child.
    override fun onApplyWindowInsets(viewParent: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // The pager's own handling runs first; if it consumes the insets, the children are never
        // dispatched to.
        val original = ViewCompat.onApplyWindowInsets(viewParent, insets)
        if (original.isConsumed()) {
            return original
        }
        // The shared Rect is overwritten here, so values from an earlier call never carry over.
        val initialPadding = first as Rect
        initialPadding.left = original.getSystemWindowInsetLeft()
        initialPadding.top = original.getSystemWindowInsetTop()
        initialPadding.right = original.getSystemWindowInsetRight()
        initialPadding.bottom = original.getSystemWindowInsetBottom()
        val viewGroup: ViewGroup = second as ViewPager
        val childCount = viewGroup.childCount
        // Each child gets the full original insets, not what an earlier child left. min then keeps
        // the smallest value per side; for example, a top of 60, with child A returning 0 and
        // child B returning 60, gives 0.
        for (i in 0 until childCount) {
            val childInsets = ViewCompat.dispatchApplyWindowInsets(viewGroup.getChildAt(i), original)
            initialPadding.left = min(childInsets.getSystemWindowInsetLeft(), initialPadding.left)
            initialPadding.top = min(childInsets.getSystemWindowInsetTop(), initialPadding.top)
            initialPadding.right = min(childInsets.getSystemWindowInsetRight(), initialPadding.right)
            initialPadding.bottom = min(childInsets.getSystemWindowInsetBottom(), initialPadding.bottom)
        }
        // Reports the smallest remaining insets, so the parent sees whatever any child consumed.
        return original.replaceSystemWindowInsets(
            initialPadding.left, initialPadding.top, initialPadding.right, initialPadding.bottom
        )
    }

    /**
     * Expects a JSON array of objects with name and rate. SMS, Mobile or MOB, and Landline or
     * Fixed names are matched case-insensitively, and each category shows the lowest rate seen so
     * far. Any other name only lowers the fallback used for mobile.
     */
    override fun onSuccess(responsePayload: String) {
        val smsBeatList = ArrayList<Double>()
        val mobBeatList = ArrayList<Double>()
        val fixBeatList = ArrayList<Double>()
        val logger = Timber.Forest
        logger.a("getAllRates onSuccess: $responsePayload")
        val callback = first as com.elvalio.itelmobiledialer.ui.feature.rates.RatesCallback
        // An empty payload is reported as a failure.
        if (responsePayload.length > 0) {
            try {
                val data = JSONArray(responsePayload)
                // An empty array is treated as success, with every field set to Not Assigned.
                if (data.length() <= 0) {
                    callback.onRateLoaded(Rate("Not Assigned", "Not Assigned", "Not Assigned", ""))
                    return
                }
                val count = data.length()
                // Lowest rate among unrecognised names, left null if there are none.
                var roaming: Double? = null
                var mobBeat = "Not Assigned"
                var smsBeat = "Not Assigned"
                var fixBeat = "Not Assigned"
                val context: Context = second as FragmentActivity
                for (i in 0 until count) {
                    val jsonObject = data.getJSONObject(i)
                    // A missing key or non-numeric rate throws JSONException, which the catch
                    // below reports through onLoadFailed.
                    val name = jsonObject.getString("name")
                    val rate = jsonObject.getDouble("rate")
                    if (name.equals("SMS", ignoreCase = true)) {
                        smsBeatList.add(rate)
                        // Reformatted on each SMS entry from the running minimum; for rates 0.05
                        // then 0.03, the final string uses 0.03 and the current currency.
                        smsBeat = String.format(
                            Locale.getDefault(),
                            context.getString(app.res.StringRes.unit_per_min),
                            "${Collections.min(smsBeatList)} ${PreferenceDataManager.getCurrency()}"
                        )
                    } else if (name.equals("Mobile", ignoreCase = true) || name.equals(
                            "MOB",
                            ignoreCase = true
                        )
                    ) {
                        mobBeatList.add(rate)
                        mobBeat = String.format(
                            Locale.getDefault(),
                            context.getString(app.res.StringRes.unit_per_min),
                            "${Collections.min(mobBeatList)} ${PreferenceDataManager.getCurrency()}"
                        )
                    } else if (name.equals("Landline", ignoreCase = true) || name.equals(
                            "Fixed",
                            ignoreCase = true
                        )
                    ) {
                        fixBeatList.add(rate)
                        fixBeat = String.format(
                            Locale.getDefault(),
                            context.getString(app.res.StringRes.unit_per_min),
                            "${Collections.min(fixBeatList)} ${PreferenceDataManager.getCurrency()}"
                        )
                    } else if (roaming == null || roaming > rate) roaming = rate
                    Timber.a("getAllRates item $name: $rate")
                }
                // With no mobile entry, mobile shows the lowest other rate, or 0.0 when there was
                // none, for example when only SMS entries arrived.
                if (mobBeat == "Not Assigned") {
                    mobBeat = String.format(
                        Locale.getDefault(),
                        context.getString(app.res.StringRes.unit_per_min),
                        "${roaming ?: 0.0} ${PreferenceDataManager.getCurrency()}"
                    )
                }
                // Fixed line rate falls back to the mobile rate.
                val fixOrMobBeat = if (fixBeat == "Not Assigned") mobBeat else fixBeat
                // onRateLoaded is called only once, after the whole array parsed; the fourth field
                // is always empty.
                callback.onRateLoaded(Rate(fixOrMobBeat, mobBeat, smsBeat, ""))
                return
            } catch (ex: Exception) {
                // Also catches exceptions thrown inside onRateLoaded, which then becomes a load
                // failure.
                callback.onLoadFailed(ex.message)
                Timber.d("getAllRates error: %s", ex.message)
            }
        } else {
            callback.onLoadFailed("empty response found")
            logger.d("getAllRates error: empty response")
        }
    }

    /**
     * Holder of type 11: first is the AddDidViewModel and second the country id string. A null
     * list counts as empty.
     */
    override fun onStateListResponse(stateList: List<State>?) {
        val listSize = stateList?.size ?: 0

        Timber.a("onStateListResponse: $listSize states")

        val viewModel = first as AddDidViewModel
        if (listSize == 0) {
            // No states: fall back to the city list of the country.
            val countryId = second as String
            // Passes -1 and an AccountCallbackHandler built with 2, so the city response goes back
            // to the same view model.
            DIDApiV3.getAccess().getDIDCityList(countryId, -1, AccountCallbackHandler(viewModel, 2))
            return
        }
        (viewModel.stateListResult.value as MutableLiveData<Any?>).postValue(DidListResult(stateList, null))
    }

    /**
     * needRegistration null counts as false. Only an available DID that needs no registration is
     * posted as a list; otherwise null is posted, with both paths flagged true.
     */
    override fun onAvailable(checkAvailabilityOfDid: CheckAvailabilityOfDid) {
        val needRegistration = checkAvailabilityOfDid.needRegistration == true
        val viewModel = first as RoamingDIdViewModel
        if (!needRegistration && checkAvailabilityOfDid.isAvailable) {
            val did = second as DIDV3
            did.didServiceType = checkAvailabilityOfDid.features
            val availableDids = checkAvailabilityOfDid.availableDids
            if (availableDids != null && availableDids.length > 0) {
                // dropLastWhile removes trailing empty pieces, so "111,222," gives ["111","222"]
                // and the DID takes "111".
                val didNumbers = Regex(",").split(availableDids, 0)
                    .dropLastWhile { it.isEmpty() }
                    .toTypedArray()
                did.didNumber = listOf(*didNumbers)[0]
            }
            (viewModel.availabilityResult.value as MutableLiveData<Any?>)
                .postValue(AvailabilityWithDidPrefix(listOf(did), true, ""))
            return
        }
        (viewModel.availabilityResult.value as MutableLiveData<Any?>).postValue(AvailabilityWithDidPrefix(null, true, ""))
    }

    /**
     * Dispatches on type: 11 posts the error to the state list, 12 forwards it to the rates
     * callback, and any other type treats first as the roaming view model.
     */
    override fun onFailed(response: String?) {
        when (type) {
            11 -> {
                Timber.d(response)
                ((first as AddDidViewModel).stateListResult.value as MutableLiveData<Any?>)
                    .postValue(DidListResult(null, response))
            }
            12 -> {
                Timber.d("getAllRates onFailed: %s", response)
                (first as com.elvalio.itelmobiledialer.ui.feature.rates.RatesCallback).onLoadFailed(response)
            }
            else -> {
                val viewModel = first as RoamingDIdViewModel
                if (response != null) {
                    try {
                        // A JSON body with a reason posts that reason. Unparseable JSON, a missing
                        // reason or a null response posts an empty reason; every path here flags
                        // false.
                        val jObject = JSONObject(response)
                        if (jObject.has("reason")) {
                            val liveData = viewModel.availabilityResult.value as MutableLiveData<Any?>
                            val reason = jObject.getString("reason")
                            liveData.postValue(AvailabilityWithDidPrefix(null, false, reason))
                            return
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                (viewModel.availabilityResult.value as MutableLiveData<Any?>)
                    .postValue(AvailabilityWithDidPrefix(null, false, ""))
            }
        }
    }

    override suspend fun smsHistoryRequest(
        first: String,
        second: String,
        typeFlag: Int
    ): Flow<ApiResponse<List<SmsLogEntry>>> {
        // The parameters shadow the fields, hence this.second for the delegate ApiHelper.
        return (this.second as ApiHelper)
            .smsHistoryRequest(first, second, typeFlag)
    }

    /**
     * Role selector set by every constructor; onFailed branches on it directly.
     */
    @JvmField
    var type = 0

    /**
     * Note the crossed order: match goes to second and offSet to first.
     */
    constructor(type: Int, match: Any?, offSet: Any?) {
        this.type = type
        this.second = match
        this.first = offSet
    }

    /**
     * Every type falls through to the default Object string.
     */
    override fun toString(): String {
        return when (type) {
            else -> super.toString()
        }
    }

}
