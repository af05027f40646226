package com.elvalio.itelmobiledialer.ui.feature.roaming.roaming_did

import androidx.lifecycle.MutableLiveData
import com.solnetro.base.data.api.did.api.DIDApiV3.ResponseCallback as AppCallbackHolder
import app.country.CountryData
import com.solnetro.base.data.api.did.api.DIDApiV3
import com.solnetro.base.data.api.did.api.listeners.OnDIDListResponse
import com.solnetro.base.data.model.did.DIDV3
import com.solnetro.base.data.preference.PreferenceDataManager
import com.elvalio.itelmobiledialer.base.BaseViewModel
import com.elvalio.itelmobiledialer.ui.feature.did.settings.SettingsCallbackHandler
import com.elvalio.logger.Timber

class RoamingDIdViewModel : BaseViewModel()
{
	val searchQuery = MutableLiveData<String>("")

	val isEnabled = MutableLiveData<Boolean>(true)

	val isBusy = MutableLiveData<Boolean>(false)

	/**
	 * Holds null until the first response arrives.
	 */
	val availableDidForPurchaseResponse by lazy {
		MutableLiveData<CompletedResponse<DIDApiV3.DIDPrefixListInfo?>?>(null)
	}

	val checkAvailabilityWithDidPrefixResponse by lazy {
		MutableLiveData<CompletedResponse<Boolean>?>(null)
	}

	/**
	 * The answer of a roaming DID availability check, reached through value; its live data holds
	 * null until the first answer.
	 */
	val availabilityResult = lazy {
		MutableLiveData<RoamingDidResult?>(null)
	}

	fun loadAvailableDidForPurchase(page: Int, pageSize: Int, operator: String)
	{
		Timber.a("availableDidForPurchase with " + "$operator" + " " + "$page" + " " + pageSize)
		DIDApiV3.getAccess().getAvailableDidForPurchase(operator, page, pageSize, -1, DIDApiV3.DID_TYPE.ROAMING_DID, AppCallbackHolder { i, obj, str ->

			Timber.a("availableDidForPurchase2 " + obj + " " + operator + " " + obj?.didCount)

			// A null result is still posted, so observers see completion along with its code.
			if (obj == null) availableDidForPurchaseResponse.value = CompletedResponse(i, obj)
			else availableDidForPurchaseResponse.value = CompletedResponse(i, obj.also {
				obj.filterByOperatorNameForRoamingDid(operator)
			})
		})
	}


	val stateListResponse by lazy {
		MutableLiveData<CompletedResponse<List<Operator>?>?>(null)
	}

	/** Whether the state list has come in (AppCallbackHolder's state-list callback posts it). */
	val stateListLoaded = lazy {
		MutableLiveData<Boolean?>(false)
	}

	val cityListResponse by lazy {
		MutableLiveData<CompletedResponse<List<Operator>?>?>(null)
	}

	fun loadStateList(countryIsoCode: String)
	{

		Timber.a("stateListResponse:3 " + countryIsoCode)
		DIDApiV3.getAccess().getDIDStateList(countryIsoCode, AppCallbackHolder { i, obj, str ->

			if (obj != null)
				// A null response posts null data with the code.
				stateListResponse.value = CompletedResponse(i, obj.operatorList)
			else
				stateListResponse.value = CompletedResponse(i, null)


			Timber.a("stateListResponse:9 " + stateListResponse.value?.data?.size)
		})

	}

	/**
	 * Asks for the roaming DIDs for sale in the country, state and city (-1: not chosen); the list,
	 * or the reason there is none, is posted to availabilityResult.
	 */
	fun requestDids(stateCode: Int, cityCode: Int, country: String)
	{
		Timber.a("requestDids $country $stateCode $cityCode")
		DIDApiV3.getAccess().getAvailableDidForPurchase(country, stateCode, cityCode, -1L, DIDApiV3.DID_TYPE.ROAMING_DID, object : OnDIDListResponse {
			override fun onDidListResponse(dids: List<DIDV3>?)
			{
				availabilityResult.value.postValue(RoamingDidResult("", dids, true))
			}

			override fun onFailed(message: String?)
			{
				availabilityResult.value.postValue(RoamingDidResult(message ?: "", null, false))
			}
		})
	}

	/** Holds no value until an unsubscribe answers, so its observer runs only on an answer. */
	val unsubscribeDIDResponse by lazy {
		MutableLiveData<CompletedResponse<Any?>?>()
	}

	val subscribedDIDListResponse by lazy {
		MutableLiveData<CompletedResponse<DIDApiV3.DIDListInfo?>?>(null)
	}

	// AccountCallbackHandler (kind 6) posts the unsubscribe answer under this name
	val unsubscribeResult get() = lazyOf(unsubscribeDIDResponse)

	/** Asks again for the subscribed DIDs of the given type; the answer comes through SettingsCallbackHandler built with 3. */
	fun fetchDids(type: DIDApiV3.DID_TYPE)
	{
		DIDApiV3.getAccess().getSubscribedDIDList(type, SettingsCallbackHandler(this, 3))
	}

	/** Sets the screen's state: whether it takes a new request (first) and whether it is busy (second). */
	fun updateState(state: Pair<Boolean, Boolean>)
	{
		isEnabled.postValue(state.first)
		isBusy.postValue(state.second)
	}

	companion object
	{
		/** The roaming screen lists roaming DIDs. */
		fun defaultFilter() = DIDApiV3.DID_TYPE.ROAMING_DID

		/** The idle state, as after a DID is activated: ready for a new request and not busy. */
		fun defaultState() = Pair(true, false)

		val countryIsoCode: String
			get()
			{
				// The lookup key is the user's country code as a string.
				val country = CountryData.byDialingCode["" + PreferenceDataManager.getUserCountryCode()]
				if (country != null)
				{
					Timber.a("GetRoamingDID", "Signup country: " + country)
					return country.isoCode
				}

				Timber.d("GetRoamingDID", "Signup country: " + "Did not found country")
				// When no country matches, callers receive an empty string, not null.
				return ""
			}
	}
}
