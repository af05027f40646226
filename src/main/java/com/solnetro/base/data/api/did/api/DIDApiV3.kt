/*
 * Wraps the DID billing endpoints in one shared client. Each public method fills a string map of
 * form parameters and sends it through BillingApi.executeAsyncWithDefaults to one of two routes,
 * sometimes with a second map from getNonceFetchParams. It then turns the reply into calls on a
 * listener or a ResponseCallback. Most requests read the user name from PreferenceDataManager and
 * the companion's socialMediaFlag when they are built, so the flag must be set before a request
 * for that request to carry it. Renew and unsubscribe replies are also written to the local DID
 * store through updateDID, which defers the work to Executor.
 */
package com.solnetro.base.data.api.did.api

import android.text.TextUtils

import com.google.gson.annotations.SerializedName
import com.solnetro.base.apputil.utils.GsonSingleton
import com.solnetro.base.data.api.did.api.listeners.OnAvailabilityResponse
import com.solnetro.base.data.api.did.api.listeners.OnCityListResponse
import com.solnetro.base.data.api.did.api.listeners.OnCountryListResponse
import com.solnetro.base.data.api.did.api.listeners.OnDIDListResponse
import com.solnetro.base.data.api.did.api.listeners.OnDIDNumberForwardResponse
import com.solnetro.base.data.api.did.api.listeners.OnDIDUnsubscribedResponse
import com.solnetro.base.data.api.did.api.listeners.OnDoNotDisturbResponse
import com.solnetro.base.data.api.did.api.listeners.OnDoNotDisturbStatusResponse
import com.solnetro.base.data.api.did.api.listeners.OnRequirementsByCountryISO2Response
import com.solnetro.base.data.api.did.api.listeners.OnStateListResponse
import com.solnetro.base.data.api.did.api.models.CheckAvailabilityOfDid
import com.solnetro.base.data.api.did.api.models.CityResponse
import com.solnetro.base.data.api.did.api.models.CountryResponse
import com.solnetro.base.data.api.did.api.models.DIDListResponse
import com.solnetro.base.data.api.did.api.models.RequirementByCountryIso
import com.solnetro.base.data.api.did.api.models.StateResponse
import com.solnetro.base.data.api.did.api.models.SubscribedDIDListResponse
import com.solnetro.base.data.db.Executor
import com.solnetro.base.data.db.repo.DIDRepo
import com.solnetro.base.data.model.did.DIDV3
import com.solnetro.base.data.preference.PreferenceDataManager
import com.solnetro.base.util.DataUtil
import com.elvalio.api.fileApi.BillingApi
import com.elvalio.logger.Timber
import callback.ApiResponseCallback

import java.util.HashMap

import org.json.JSONException
import org.json.JSONObject

/**
 * The private constructor plus the instance created once in the companion means getAccess always
 * returns the same object. The instance keeps no fields of its own; the only mutable shared value
 * is socialMediaFlag in the companion.
 */
class DIDApiV3 private constructor() {
    companion object {
        private const val TAG = "DidApi"
        private val didApi = DIDApiV3()
        /**
         * Sent as the socialMediaFlag parameter by most requests and compared with "1" in
         * isSocialDid. It is read when each request map is built, so changing it later does not
         * affect a request already sent.
         */
        var socialMediaFlag = "0"

        fun getAccess(): DIDApiV3 {
            return didApi
        }

        /** The parse and DB write of updateDID, run on Executor. */
        fun runUpdateDid(response: String?) {
            // Every failure here ends in a log line and a silent return, because nothing is
            // waiting for a result. A body Gson cannot read, a null result and an empty dids list
            // (which makes the index below throw) all end the same way.
            try {
                val responseData = GsonSingleton.getInstance().getObject(response, DIDListResponse::class.java)
                Timber.a("updateDID responseData $responseData")
                if (responseData == null) {
                    Timber.d("updateDID DID list not found")
                    return
                }

                val didList = responseData.dids
                Timber.a("updateDID didList: $didList")
                // Only the first DID of the reply is stored. A reply listing three DIDs updates
                // one row, chosen by that DID's id.
                DIDRepo.get().updateDidById(didList[0])
            } catch (e: Exception) {
                Timber.d("updateDID error: ${e.message}")
            }
        }

        fun isSocialDid(): Boolean {
            // Exact string match, so "1" is social and "0", "01" or " 1" are not.
            return socialMediaFlag == "1"
        }

        // Returns the nonce when the server answers with status code 106, otherwise an empty string
        fun getNonce(response: String): String {
            // Stays empty unless the reply parses and its statusCode matches. A missing statusCode
            // or nonce key makes getString throw JSONException, which lands in the catch and also
            // returns "".
            var nonce = ""
            try {
                val jsonObject = JSONObject(response)
                // statusCode is read as a string and compared without case, so a JSON number 106
                // and the string "106" both match.
                if (jsonObject.getString("statusCode").equals("106", ignoreCase = true)) {
                    nonce = jsonObject.getString("nonce")
                }
            } catch (e: JSONException) {
                Timber.t(e)
            }
            return nonce
        }
    }

    /**
     * Each request maps ROAMING_DID to serviceType 1 and every other value, here FORWARDING_DID,
     * to serviceType 2.
     */
    enum class DID_TYPE {
        ROAMING_DID,
        FORWARDING_DID
    }

    /**
     * Each constant carries the lowercase word in type, so PURCHASE_TYPE.RENEW_DID.type is
     * "renew".
     */
    enum class PURCHASE_TYPE(val type: String) {
        BUY_DID("buy"),
        SUBSCRIBE_DID("subscribe"),
        RENEW_DID("renew")
    }

    /** The answer of a DID request: code 0 with its data, or -1 with no data and the reason. */
    fun interface ResponseCallback<T> {
        /**
         * Callers should test code before data. Every failure path here passes -1 with data null
         * and a message taken from the server reply, the exception text or a fixed string.
         */
        fun onResponse(code: Int, data: T?, message: String?)
    }

    /** One page of the DIDs for sale, and how many there are in all. */
    class DIDPrefixListInfo {
        /**
         * Filled by Gson from the didCount field of the page reply. It is the total across all
         * pages, not the size of dids.
         */
        @SerializedName("didCount")
        var didCount = 0

        /**
         * Starts as an empty list, so a reply without a dids key still leaves a usable list unless
         * Gson sets the field to null.
         */
        @SerializedName("dids")
        var dids: ArrayList<DIDV3> = ArrayList()

        /** Keeps the DIDs of [operator], the country ISO code the page was asked for with. */
        fun filterByOperatorNameForRoamingDid(operator: String) {
            // The match ignores case, so "us" keeps DIDs whose countryISO2 is "US". A DID with a
            // null countryISO2 never matches and is removed, and an empty operator removes every
            // DID that has a non-empty code.
            dids.retainAll { operator.equals(it.countryISO2, true) }
        }
    }

    /** The DIDs the user has subscribed to. */
    class DIDListInfo(@JvmField val dids: List<DIDV3>)

    /**
     * Path of the older endpoint, used by most calls in this class. It is passed as the first
     * argument of executeAsyncWithDefaults.
     */
    private fun getRouteV2(): String {
        return "api/v2/didAPI.jsp"
    }

    /**
     * Path of the endpoint used only by getRequirementsByCountryISO2,
     * checkAvailabilityWithDidPrefix and autoRenew, each of which also passes a nonce map.
     */
    private fun getRouteV3(): String {
        return "api/v2/didapiv3.jsp"
    }

    /**
     * Builds the second map given to executeAsyncWithDefaults. -1 means leave the key out.
     * getNonceFetchParams(-1, -1) yields only username, password and nonce, while (2, 12) adds
     * serviceType "2" and requestType "12".
     */
    private fun getNonceFetchParams(serviceType: Int, requestType: Int): HashMap<String, String> {
        val nonceParams = HashMap<String, String>()
        val username = PreferenceDataManager.getUserName()
        nonceParams["username"] = username
        // password and nonce always go out as empty strings from here. Whatever fills them is
        // inside BillingApi.
        nonceParams["password"] = ""
        nonceParams["nonce"] = ""
        if (serviceType != -1) {
            nonceParams["serviceType"] = "$serviceType"
        }
        if (requestType != -1) {
            nonceParams["requestType"] = "$requestType"
        }
        return nonceParams
    }

    fun updateDID(response: String) {
        // The Gson parse and the DIDRepo write are handed to Executor.ex instead of running inside
        // the network callback that calls this. This returns before the store is updated.
        Executor.ex { runUpdateDid(response) }
    }

    fun getRequirementsByCountryISO2(countryISO2: String, type: DID_TYPE, listener: OnRequirementsByCountryISO2Response) {
        Timber.a("getAvailableRequirementsByCountry $countryISO2")
        val params = HashMap<String, String>()
        // The serviceType here follows the DID type, while the nonce map below is always built
        // with 2 and 2 whatever the type.
        params["serviceType"] = "${if (type == DID_TYPE.ROAMING_DID) 1 else 2}"
        params["requestType"] = "8"
        params["countryISO2"] = countryISO2
        val nonceParams = getNonceFetchParams(2, 2)
        BillingApi.getInstance().executeAsyncWithDefaults(getRouteV3(),
            params,
            nonceParams,
            object : ApiResponseCallback {
                // This two-argument onFailed is empty in every request of this class. Only the
                // one-argument onFailed passes a failure on to the caller.
                override fun onFailed(e: Exception?, response: String?) {}

                override fun onSuccess(response: String) {
                    Timber.a("getAvailableRequirementsByCountry onSuccess $response")
                    try {
                        val responseData = GsonSingleton.getInstance()
                            .getObject(response, RequirementByCountryIso::class.java)
                        // A reply Gson reads as null makes the !! throw. The catch then reports it
                        // through listener.onFailed with the exception text instead of crashing
                        // the callback.
                        val isVerificationNeeded = responseData!!.isAddressVerificationNeeded
                        Timber.a("Verification Needed: $isVerificationNeeded")
                        listener.onRequirementsByCountryResponse(isVerificationNeeded)
                    } catch (e: Exception) {
                        Timber.e(e)
                        listener.onFailed(e.toString())
                    }
                }

                override fun onFailed(response: String?) {
                    Timber.a("getAvailableRequirementsByCountry onFailed $response")
                    listener.onFailed(response)
                }
            }, false)
    }

    fun getSubscribedDIDList(type: DID_TYPE, listener: OnDIDListResponse) {
        val params = HashMap<String, String>()
        // ROAMING_DID sends serviceType 1 and FORWARDING_DID sends 2. requestType 1 asks for the
        // DIDs the user already owns.
        val serviceType = if (type == DID_TYPE.ROAMING_DID) 1 else 2
        val username = PreferenceDataManager.getUserName()
        params["username"] = username
        params["serviceType"] = "$serviceType"
        params["requestType"] = "1"

        BillingApi.getInstance().executeAsyncWithDefaults(getRouteV2(),
            params,
            null,
            object : ApiResponseCallback {
                override fun onFailed(e: Exception?, response: String?) {}
                override fun onSuccess(response: String) {
                    Timber.a("getSubscribedDIDList onSuccess $response")
                    try {
                        val responseData =
                            GsonSingleton.getInstance().getObject(response, SubscribedDIDListResponse::class.java)
                        val didList = responseData!!.dids
                        Timber.a("didList.size() " + didList.size)
                        val didl = ArrayList<DIDV3>(didList.size)
                        for (i in didList) {
                            // TextUtils.isEmpty covers both null and "", so after this step no DID
                            // in the reply has a null verificationStatus.
                            if (TextUtils.isEmpty(i.verificationStatus)) {
                                // Assigns to the DIDV3 object itself, so didList, which is passed
                                // on below, carries the blank values too.
                                i.verificationStatus = ""
                            }
                            didl.add(i)
                        }
                        // Runs before the listener is told, so DIDAutoSelector sees the list
                        // first, and both get the same objects.
                        DIDAutoSelector.autoSelectDID(didList)
                        listener.onDidListResponse(didList)
                    } catch (e: Exception) {
                        Timber.e(e)
                        listener.onFailed(e.toString())
                    }
                }

                override fun onFailed(response: String?) {
                    Timber.a("getSubscribedDIDList onFailed $response")
                    listener.onFailed(response)
                }
            }, false)
    }

    fun getAvailableDidForPurchase(
        countryIso: String,
        stateCode: Int,
        cityCode: Int,
        cityId: Long,
        type: DID_TYPE,
        listener: OnDIDListResponse
    ) {
        val params = HashMap<String, String>()
        val serviceType = if (type == DID_TYPE.ROAMING_DID) 1 else 2
        val username = PreferenceDataManager.getUserName()
        params["username"] = username
        params["serviceType"] = "$serviceType"
        params["requestType"] = "2"
        params["countryISO2"] = countryIso
        // Copied from the companion at call time.
        params["socialMediaFlag"] = socialMediaFlag

        // -1 for stateCode, cityCode or cityId means "no filter" and leaves the key out. For
        // example stateCode 12, cityCode -1 and cityId -1 send only stateCode besides the fixed
        // keys.
        if (stateCode != -1) {
            params["stateCode"] = "$stateCode"
        }

        if (cityCode != -1) {
            params["cityCode"] = "$cityCode"
        }

        if (cityId != -1L) {
            params["cityID"] = "$cityId"
        }


        BillingApi.getInstance().executeAsyncWithDefaults(getRouteV2(),
            params,
            null,
            object : ApiResponseCallback {
                override fun onFailed(e: Exception?, response: String?) {}
                override fun onSuccess(response: String) {
                    Timber.a("getAvailableDidForPurchase onSuccess $response")
                    try {
                        val responseData = GsonSingleton.getInstance().getObject(response, DIDListResponse::class.java)
                        Timber.a("getAvailableDidForPurchase responseData $responseData")
                        // Gson returns null for an empty body, which is reported as "DID list not
                        // found" rather than as an exception.
                        if (responseData == null) {
                            listener.onFailed("DID list not found")
                            return
                        }
                        val didList = responseData.dids
                        Timber.a("didList.size() " + didList.size)
                        listener.onDidListResponse(didList)
                    } catch (e: Exception) {
                        Timber.e(e)
                        listener.onFailed(e.toString())
                    }
                }

                override fun onFailed(response: String?) {
                    Timber.a("getAvailableDidForPurchase onFailed $response")
                    listener.onFailed(response)
                }
            }, false)
    }

    /**
     * One page ([page], of [pageSize] DIDs) of the DIDs for sale in [countryIso], in the city
     * [cityId] (-1: any); the page goes to [callback].
     */
    fun getAvailableDidForPurchase(
        countryIso: String,
        page: Int,
        pageSize: Int,
        cityId: Long,
        type: DID_TYPE,
        callback: ResponseCallback<DIDPrefixListInfo>
    ) {
        // Unlike the listener overload, this one has no state or city code. It sends page and
        // pageSize as given, so any numbering base or size limit is whatever the server applies.
        val params = HashMap<String, String>()
        val serviceType = if (type == DID_TYPE.ROAMING_DID) 1 else 2
        params["username"] = PreferenceDataManager.getUserName()
        params["serviceType"] = "$serviceType"
        params["requestType"] = "2"
        params["countryISO2"] = countryIso
        params["socialMediaFlag"] = socialMediaFlag
        params["page"] = "$page"
        params["pageSize"] = "$pageSize"
        // -1 is the only value that leaves cityID out; any other number, including 0, is sent as
        // the filter.
        if (cityId != -1L) {
            params["cityID"] = "$cityId"
        }

        BillingApi.getInstance().executeAsyncWithDefaults(getRouteV2(),
            params,
            null,
            object : ApiResponseCallback {
                override fun onFailed(e: Exception?, response: String?) {}
                override fun onSuccess(response: String) {
                    // page is captured from the enclosing call, so each reply is logged with the
                    // page it answers.
                    Timber.a("getAvailableDidForPurchase page $page onSuccess $response")
                    try {
                        val info = GsonSingleton.getInstance().getObject(response, DIDPrefixListInfo::class.java)
                        // The whole page object goes to the caller. Narrowing to one country is
                        // left to DIDPrefixListInfo.filterByOperatorNameForRoamingDid.
                        if (info == null) {
                            callback.onResponse(-1, null, "DID list not found")
                        } else {
                            callback.onResponse(0, info, null)
                        }
                    } catch (e: Exception) {
                        Timber.e(e)
                        callback.onResponse(-1, null, e.toString())
                    }
                }

                override fun onFailed(response: String?) {
                    Timber.a("getAvailableDidForPurchase page $page onFailed $response")
                    callback.onResponse(-1, null, response)
                }
            }, false)
    }

    fun checkAvailabilityWithDidPrefix(
        didPrefix: String,
        type: DID_TYPE,
        countryISO2: String,
        citySubPrefixList:String,
        listener: OnAvailabilityResponse
    ) {
        val params = HashMap<String, String>()
        val serviceType = if (type == DID_TYPE.ROAMING_DID) 1 else 2
        // requestType 11 on the v3 route. The params carry no username; the only user name in this
        // request is in the nonce map.
        params["requestType"] = "11"
        params["serviceType"] = "$serviceType"
        params["countryISO2"] = countryISO2

        params["didPrefix"] = didPrefix

        // citySubPrefixList is sent exactly as given under the key subPrefixList. This method does
        // not split or check it.
        params["subPrefixList"] = citySubPrefixList
        params["socialMediaFlag"] = socialMediaFlag
        BillingApi.getInstance().executeAsyncWithDefaults(getRouteV3(),
            params,
            getNonceFetchParams(-1, -1),
            object : ApiResponseCallback {
                override fun onFailed(e: Exception?, response: String?) {}
                override fun onSuccess(response: String?) {
                    Timber.a("availability onSuccess $response")
                    try {
                        val availableNumberList =
                            GsonSingleton.getInstance().getObject(response, CheckAvailabilityOfDid::class.java)
                        // A null parse result throws at the !! and is caught, so onAvailable is
                        // only reached with a non-null CheckAvailabilityOfDid.
                        listener.onAvailable(availableNumberList!!)
                    } catch (e: Exception) {
                        Timber.e(e)
                        listener.onFailed(e.toString())
                    }
                }

                override fun onFailed(response: String?) {
                    Timber.a("availability onFailed $response")
                    listener.onFailed(response)
                }
            }, false)
    }

    fun renewOrSubscribeDID(
        didNumber: String,
        autoRenew: Int,
        didForMonth: Int,
        type: DID_TYPE,
        listener: ApiResponseCallback
    ) {
        val params = HashMap<String, String>()
        val username = PreferenceDataManager.getUserName()
        params["username"] = username
        // "" + makes the Int a string. ROAMING_DID becomes "1" and anything else "2".
        params["serviceType"] = "" + if (type == DID_TYPE.ROAMING_DID) 1 else 2
        // requestType 12 on the v2 route, keyed by didNumber. autoRenew below also uses
        // requestType 12 but on the v3 route, keyed by didID.
        params["requestType"] = "12"
        params["didNumber"] = didNumber
        params["didForMonth"] = "" + didForMonth
        params["autoRenew"] = "" + autoRenew
        params["socialMediaFlag"] = socialMediaFlag

        BillingApi.getInstance().executeAsyncWithDefaults(getRouteV2(),
            params,
            null,
            object : ApiResponseCallback {
                override fun onFailed(e: Exception?, response: String?) {}
                override fun onSuccess(response: String) {
                    Timber.a("subscribeDID onSuccess $response")
                    // The caller always gets the fixed text, not the server reply. The reply is
                    // only used by the updateDID call after it.
                    listener.onSuccess("DID bought Successfully.")
                    // Runs after the listener returns. The listener cannot rely on the local DID
                    // row being updated yet, since updateDID only queues the work.
                    updateDID(response)
                }

                override fun onFailed(response: String?) {
                    Timber.a("subscribeDID onFailed $response")
                    // "" + response turns a null response into the string "null" before
                    // DataUtil.parseApiResponse reads it. The caller then gets only the parsed
                    // message.
                    listener.onFailed(DataUtil.parseApiResponse("" + response).message)
                }
            }, false)
    }

    fun subscribeDID(
        countryName: String,
        didId: Int,
        didOwner: Int,
        didForMonth: Int,
        type: DID_TYPE,
        listener: OnDIDListResponse
    ) {
        val params = HashMap<String, String>()
        val serviceType = if (type == DID_TYPE.ROAMING_DID) 1 else 2
        val username = PreferenceDataManager.getUserName()
        params["username"] = username
        params["serviceType"] = "$serviceType"
        params["requestType"] = "5"
        params["didId"] = "$didId"
        params["didOwner"] = "$didOwner"
        params["didForMonth"] = "$didForMonth"
        params["socialMediaFlag"] = socialMediaFlag
        // countryName is optional: null-safe isEmpty is used on a non-null String here, so only ""
        // leaves the key out.
        if (!TextUtils.isEmpty(countryName)) {
            params["countryName"] = countryName
        }
        BillingApi.getInstance().executeAsyncWithDefaults(getRouteV2(),
            params,
            null,
            object : ApiResponseCallback {
                override fun onFailed(e: Exception?, response: String?) {}
                override fun onSuccess(response: String) {
                    Timber.a("subscribeDID onSuccess $response")
                    try {
                        val responseData = GsonSingleton.getInstance().getObject(response, DIDListResponse::class.java)
                        // The reply is read as a DIDListResponse. A null result throws at !! and
                        // reaches the catch, which reports through listener.onFailed.
                        val didList = responseData!!.dids
                        Timber.a("didList.size() " + didList.size)
                        listener.onDidListResponse(didList)
                    } catch (e: Exception) {
                        Timber.e(e)
                        listener.onFailed(e.toString())
                    }
                }

                override fun onFailed(response: String?) {
                    Timber.a("subscribeDID onFailed $response")
                    listener.onFailed(response)
                }
            }, false)
    }

    fun buyDID(
        didID: String,
        countryISO2: String,
        didOwner: Int,
        didForMonth: Int,
        type: DID_TYPE,
        didNumber: String,
        autoRenew: Int,
        listener: ApiResponseCallback
    ) {
        val params = HashMap<String, String>()
        val serviceType = if (type == DID_TYPE.ROAMING_DID) 1 else 2
        val username = PreferenceDataManager.getUserName()
        params["username"] = username
        params["serviceType"] = "$serviceType"
        // Same requestType 5 as subscribeDID, but this request also sends countryISO2,
        // availableNumber and autoRenew. Note the key didID here versus didId there.
        params["requestType"] = "5"
        params["didID"] = didID
        params["countryISO2"] = countryISO2
        params["didOwner"] = "$didOwner"
        params["didForMonth"] = "$didForMonth"
        params["availableNumber"] = didNumber
        params["autoRenew"] = "$autoRenew"
        params["socialMediaFlag"] = socialMediaFlag
        BillingApi.getInstance().executeAsyncWithDefaults(getRouteV2(),
            params,
            null,
            object : ApiResponseCallback {
                override fun onFailed(e: Exception?, response: String?) {}
                override fun onSuccess(response: String) {
                    Timber.a("buyDID onSuccess $response")
                    try {
                        // The server body is not read. The try only matters if the caller's
                        // onSuccess throws, in which case the same caller then gets onFailed with
                        // that exception's text.
                        listener.onSuccess("DID bought Successfully.")
                    } catch (e: Exception) {
                        Timber.e(e)
                        listener.onFailed(e.toString())
                    }
                }

                override fun onFailed(response: String?) {
                    Timber.a("buyDID onFailed $response")
                    // Same message extraction as renewOrSubscribeDID; a null response is parsed as
                    // the text "null".
                    listener.onFailed(DataUtil.parseApiResponse("" + response).message)
                }
            }, false)
    }

    fun unsubscribeDID(
        didId: Int?,
        didOwner: Int?,
        didNumber: String,
        type: DID_TYPE,
        listener: OnDIDUnsubscribedResponse
    ) {
        val params = HashMap<String, String>()
        val username = PreferenceDataManager.getUserName()
        params["username"] = username
        // The server identifies the DID by didNumber alone. didId and didOwner are taken by this
        // method but not put into params.
        params["serviceType"] = "" + if (type == DID_TYPE.ROAMING_DID) 1 else 2
        params["requestType"] = "4"
        params["didNumber"] = didNumber
        params["socialMediaFlag"] = socialMediaFlag
        BillingApi.getInstance().executeAsyncWithDefaults(getRouteV2(),
            params,
            null,
            object : ApiResponseCallback {
                override fun onFailed(e: Exception?, response: String?) {}
                override fun onSuccess(response: String) {
                    Timber.a("unsubscribeDID onSuccess $response")
                    // The fixed message goes first, then updateDID queues a store update from the
                    // reply. The store is changed only if that reply parses as a DIDListResponse
                    // with at least one DID.
                    listener.onUnsubscribeSuccess("DID unsubscribe successfully.")
                    updateDID(response)
                }

                override fun onFailed(response: String?) {
                    Timber.a("unsubscribeDID onFailed $response")
                    listener.onFailed(DataUtil.parseApiResponse("" + response).message)
                }
            }, false)
    }

    fun forwardDIDtoNumber(
        didId: Int,
        forwardedNumber: String,
        type: DID_TYPE,
        listener: OnDIDNumberForwardResponse
    ) {
        val params = HashMap<String, String>()
        val serviceType = if (type == DID_TYPE.ROAMING_DID) 1 else 2
        val username = PreferenceDataManager.getUserName()
        params["username"] = username
        params["serviceType"] = "$serviceType"
        // requestType 3. The raw reply string goes to onForwardSuccess without parsing, so the
        // caller must read it.
        params["requestType"] = "3"
        params["didID"] = "$didId"
        params["forwardedNumber"] = forwardedNumber
        params["socialMediaFlag"] = socialMediaFlag
        BillingApi.getInstance().executeAsyncWithDefaults(getRouteV2(),
            params,
            null,
            object : ApiResponseCallback {
                override fun onFailed(e: Exception?, response: String?) {}
                override fun onSuccess(response: String) {
                    Timber.a("forwardDIDtoNumber onSuccess $response")
                    listener.onForwardSuccess(response)
                }

                override fun onFailed(response: String?) {
                    Timber.a("forwardDIDtoNumber onFailed $response")
                    listener.onFailed(response)
                }
            }, false)
    }

    fun changeDoNotDisturbStatus(
        didId: Int,
        status: Int,
        type: DID_TYPE,
        listener: OnDoNotDisturbResponse
    ) {
        val params = HashMap<String, String>()
        val serviceType = if (type == DID_TYPE.ROAMING_DID) 1 else 2
        val username = PreferenceDataManager.getUserName()
        params["username"] = username
        params["serviceType"] = "$serviceType"
        // requestType 7 sets the status and requestType 6 reads it. status is sent as the integer
        // the caller gives; this method does not check its range.
        params["requestType"] = "7"
        params["didId"] = "$didId"
        params["status"] = "$status"
        params["socialMediaFlag"] = socialMediaFlag
        BillingApi.getInstance().executeAsyncWithDefaults(getRouteV2(),
            params,
            null,
            object : ApiResponseCallback {
                override fun onFailed(e: Exception?, response: String?) {}
                override fun onSuccess(response: String) {
                    Timber.a("forwardDIDtoNumber onSuccess $response")
                    // The raw reply is passed on unparsed, as in forwardDIDtoNumber.
                    listener.onSuccess(response)
                }

                override fun onFailed(response: String?) {
                    Timber.a("forwardDIDtoNumber onFailed $response")
                    listener.onFailed(response)
                }
            }, false)
    }

    fun getDoNotDisturbStatus(didId: Int, type: DID_TYPE, listener: OnDoNotDisturbStatusResponse) {
        val params = HashMap<String, String>()
        val serviceType = if (type == DID_TYPE.ROAMING_DID) 1 else 2
        val username = PreferenceDataManager.getUserName()
        params["username"] = username
        params["serviceType"] = "$serviceType"
        params["requestType"] = "6"
        params["didId"] = "$didId"
        params["socialMediaFlag"] = socialMediaFlag
        // The nonce map repeats this request's own serviceType and requestType. For a
        // FORWARDING_DID the map gets serviceType "2" and requestType "6", even though the route
        // is v2.
        val nonceParams = getNonceFetchParams(serviceType, 6)
        BillingApi.getInstance().executeAsyncWithDefaults(getRouteV2(),
            params,
            nonceParams,
            object : ApiResponseCallback {
                override fun onFailed(e: Exception?, response: String?) {}
                override fun onSuccess(response: String) {
                    Timber.a("forwardDIDtoNumber onSuccess $response")
                    try {
                        val jsonObject = JSONObject(response)
                        // A reply without a status key counts as a failure with a fixed message,
                        // not an exception.
                        if (jsonObject.has("status")) {
                            // getInt throws when the value cannot be read as a number. The catch
                            // passes that to listener.onFailed.
                            val status = jsonObject.getInt("status")
                            listener.onStatus(status)
                        } else {
                            listener.onFailed("Did not receive any status")
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        listener.onFailed(e.toString())
                    }
                }

                override fun onFailed(response: String?) {
                    Timber.a("forwardDIDtoNumber onFailed $response")
                    listener.onFailed(response)
                }
            }, false)
    }

    fun getDIDCountryList(listener: OnCountryListResponse) {
        val params = HashMap<String, String>()
        val username = PreferenceDataManager.getUserName()
        params["username"] = username
        // The list lookups reuse the serviceType key with 3, 4 and 5 for countries, states and
        // cities, and send no requestType. This one needs no country or state.
        params["serviceType"] = "3"
        params["socialMediaFlag"] = socialMediaFlag
        BillingApi.getInstance().executeAsyncWithDefaults(getRouteV2(),
            params,
            null,
            object : ApiResponseCallback {
                override fun onFailed(e: Exception?, response: String?) {}
                override fun onSuccess(response: String) {
                    try {
                        val countryResponse =
                            GsonSingleton.getInstance().getObject(response, CountryResponse::class.java)
                        Timber.a("getDIDCountryList countryResponseData $countryResponse")
                        // A null parse result gets the fixed text "Country list not found". The
                        // state and city lists instead report the !! exception text.
                        if (countryResponse == null) {
                            listener.onFailed("Country list not found")
                            return
                        }
                        val countryItemList = countryResponse.countries
                        Timber.a("getDIDCountryList countryItemList.size() " + countryItemList.size)
                        listener.onCountryListResponse(countryItemList)
                    } catch (e: Exception) {
                        Timber.d("getDIDCountryList Exception: ${e.message}")
                        listener.onFailed(e.toString())
                    }
                }

                override fun onFailed(response: String?) {
                    Timber.a("getDIDCountryList onFailed $response")
                    listener.onFailed(response)
                }
            }, false)
    }

    fun getDIDStateList(countryIso: String, listener: OnStateListResponse) {
        val params = HashMap<String, String>()
        val username = PreferenceDataManager.getUserName()
        params["username"] = username
        // serviceType 4 with the country code returns that country's states.
        params["serviceType"] = "4"
        params["countryISO2"] = countryIso
        params["socialMediaFlag"] = socialMediaFlag
        BillingApi.getInstance().executeAsyncWithDefaults(getRouteV2(),
            params,
            null,
            object : ApiResponseCallback {
                override fun onFailed(e: Exception?, response: String?) {}
                override fun onSuccess(response: String) {
                    try {
                        val responseData2 = GsonSingleton.getInstance().getObject(response, StateResponse::class.java)
                        // A null StateResponse throws at the !! and is reported with the exception
                        // text. The callback overload below checks for null and reports a fixed
                        // message instead.
                        val stateItemList = responseData2!!.states
                        Timber.a("StateList onSuccess " + stateItemList.size)
                        listener.onStateListResponse(stateItemList)
                    } catch (e: Exception) {
                        Timber.e(e)
                        listener.onFailed(e.toString())
                    }
                }

                override fun onFailed(response: String?) {
                    Timber.a("getDIDStateList onFailed $response")
                    listener.onFailed(response)
                }
            }, false)
    }

    /** The states of [countryIso] with DIDs for sale, handed to [callback]. */
    fun getDIDStateList(countryIso: String, callback: ResponseCallback<StateResponse>) {
        val params = HashMap<String, String>()
        params["username"] = PreferenceDataManager.getUserName()
        params["serviceType"] = "4"
        params["countryISO2"] = countryIso
        params["socialMediaFlag"] = socialMediaFlag
        BillingApi.getInstance().executeAsyncWithDefaults(getRouteV2(),
            params,
            null,
            object : ApiResponseCallback {
                override fun onFailed(e: Exception?, response: String?) {}
                override fun onSuccess(response: String) {
                    try {
                        // The whole StateResponse goes to the callback, not just its states list.
                        val states = GsonSingleton.getInstance().getObject(response, StateResponse::class.java)
                        if (states == null) {
                            callback.onResponse(-1, null, "State list not found")
                        } else {
                            callback.onResponse(0, states, null)
                        }
                    } catch (e: Exception) {
                        Timber.e(e)
                        callback.onResponse(-1, null, e.toString())
                    }
                }

                override fun onFailed(response: String?) {
                    Timber.a("getDIDStateList onFailed $response")
                    callback.onResponse(-1, null, response)
                }
            }, false)
    }

    fun getDIDCityList(countryIso: String, stateCode: Int, listener: OnCityListResponse) {
        val params = HashMap<String, String>()
        val username = PreferenceDataManager.getUserName()
        params["username"] = username
        params["serviceType"] = "5"
        params["countryISO2"] = countryIso
        // stateCode is always sent, even when it is -1, unlike getAvailableDidForPurchase, which
        // leaves -1 out.
        params["stateCode"] = "$stateCode"
        params["socialMediaFlag"] = socialMediaFlag
        BillingApi.getInstance().executeAsyncWithDefaults(getRouteV2(),
            params,
            null,
            object : ApiResponseCallback {
                override fun onFailed(e: Exception?, response: String?) {}
                override fun onSuccess(response: String) {
                    try {
                        val responseData3 = GsonSingleton.getInstance().getObject(response, CityResponse::class.java)
                        // Null handling matches the listener overload of getDIDStateList: the !!
                        // throws and the catch reports the text.
                        val cityItemList = responseData3!!.cities
                        Timber.a("getDIDCityList onSuccess " + cityItemList.size)
                        listener.onCityListResponse(cityItemList)
                    } catch (e: Exception) {
                        Timber.e(e)
                        listener.onFailed(e.toString())
                    }
                }

                override fun onFailed(response: String?) {
                    Timber.a("getDIDCityList onFailed $response")
                    listener.onFailed(response)
                }
            }, false)
    }

    fun getSocialDidFlagStatus(type: DID_TYPE, listener: ApiResponseCallback) {
        val params = HashMap<String, String>()
        // Sends only serviceType and requestType 13, with no username or socialMediaFlag, so the
        // answer does not depend on the current flag.
        params["serviceType"] = "" + if (type === DID_TYPE.ROAMING_DID) 1 else 2
        params["requestType"] = "13"

        BillingApi.getInstance().executeAsyncWithDefaults(getRouteV2(),
            params,
            null,
            object : ApiResponseCallback {
                override fun onFailed(e: Exception?, response: String?) {}
                override fun onSuccess(response: String) {
                    Timber.a("getSocialDidFlagStatus onSuccess $response")
                    try {
                        val jsonObject = JSONObject(response)
                        // Success needs all three: the key is present, its value is not JSON null,
                        // and it reads as 1. For example {"socialDIDFlag":0} or a reply without
                        // the key goes to onFailed.
                        if (jsonObject.has("socialDIDFlag") && !jsonObject.isNull("socialDIDFlag")
                            && jsonObject.getInt("socialDIDFlag") == 1) {
                            // Only reports success. This method does not change socialMediaFlag;
                            // that is left to the caller.
                            listener.onSuccess("Success")
                        } else {
                            listener.onFailed("Not receive any status (Error response from server)")
                        }
                    } catch (e: Exception) {
                        Timber.d("getSocialDidFlagStatus Exception: ${e.message}")
                        // A parse error, or a socialDIDFlag that getInt cannot read, ends here
                        // with the exception message in brackets.
                        listener.onFailed("Not receive any status (" + e.message + ")")
                    }
                }

                override fun onFailed(response: String?) {
                    Timber.d("getSocialDidFlagStatus onFailed: $response")
                    // Server failures are wrapped the same way, for example a null response
                    // becomes "Not receive any status (null)".
                    listener.onFailed("Not receive any status ($response)")
                }
            }, false)
    }

    fun autoRenew(didId: Int, autoRenew: String, type: DID_TYPE, listener: ApiResponseCallback) {
        val params = HashMap<String, String>()
        val serviceType = if (type == DID_TYPE.ROAMING_DID) 1 else 2
        params["serviceType"] = "$serviceType"
        params["requestType"] = "12"
        params["didID"] = "$didId"
        // autoRenew is sent as the caller's string unchanged, unlike renewOrSubscribeDID, which
        // takes an Int.
        params["autoRenew"] = autoRenew
        params["socialMediaFlag"] = socialMediaFlag
        // The nonce map carries this DID type's serviceType and requestType 12, matching the
        // params sent to the v3 route.
        val nonceParams = getNonceFetchParams(serviceType, 12)
        BillingApi.getInstance().executeAsyncWithDefaults(getRouteV3(),
            params,
            nonceParams,
            object : ApiResponseCallback {
                override fun onFailed(e: Exception?, response: String?) {}
                override fun onSuccess(response: String) {
                    Timber.a("autoRenew onSuccess $response")
                    // The raw reply goes to the caller unparsed, and nothing here updates the
                    // local DID store, unlike renewOrSubscribeDID.
                    listener.onSuccess(response)
                }

                override fun onFailed(response: String?) {
                    Timber.a("autoRenew onFailed $response")
                    listener.onFailed(response)
                }
            }, false)
    }
}
