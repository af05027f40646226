package com.elvalio.itelmobiledialer.ui.feature.roaming.roaming_did

import androidx.lifecycle.MutableLiveData
import com.solnetro.base.data.api.did.api.DIDApiV3.ResponseCallback as AppCallbackHolder
import app.call.AppCallbackHolder as StateListCallback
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
		MutableLiveData<AvailabilityWithDidPrefix?>(null)
	}

	/** The user's subscribed roaming DID with more than an hour left (SettingsCallbackHandler built with 3 posts it). */
	val roamingDid = lazy {
		MutableLiveData<SubscribedDIDList>()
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
		MutableLiveData<Boolean>()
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
				availabilityResult.value.postValue(AvailabilityWithDidPrefix(dids, true, ""))
			}

			override fun onFailed(message: String?)
			{
				availabilityResult.value.postValue(AvailabilityWithDidPrefix(null, false, message ?: ""))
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

	/** Whether an unsubscribe succeeded (AccountCallbackHandler kind 6 posts it); no value until one answers. */
	val unsubscribeResult = lazy {
		MutableLiveData<Boolean?>()
	}

	/** Asks again for the subscribed DIDs of the given type; the answer comes through SettingsCallbackHandler built with 3. */
	fun fetchDids(type: DIDApiV3.DID_TYPE)
	{
		DIDApiV3.getAccess().getSubscribedDIDList(type, SettingsCallbackHandler(this, 3))
	}

	/**
	 * With no subscribed roaming DID to use, asks for the country's states; AppCallbackHolder then
	 * asks for a city and the DIDs for sale there, posted to availabilityResult.
	 */
	fun updateState(country: String)
	{
		DIDApiV3.getAccess().getDIDStateList(country, StateListCallback(13, this, country))
	}

	companion object
	{
		/** The roaming screen lists roaming DIDs. */
		fun defaultFilter() = DIDApiV3.DID_TYPE.ROAMING_DID

		/** The country whose roaming DIDs are offered: the user's own. */
		fun defaultState() = countryIsoCode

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
