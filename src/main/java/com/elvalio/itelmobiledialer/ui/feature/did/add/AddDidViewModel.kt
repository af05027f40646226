package com.elvalio.itelmobiledialer.ui.feature.did.add

import com.solnetro.base.data.api.did.api.listeners.OnDIDListResponse
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import callback.ApiResponseCallback
import com.solnetro.base.data.api.did.api.listeners.OnAvailabilityResponse
import com.solnetro.base.data.api.did.api.listeners.OnCountryListResponse
import com.solnetro.base.data.api.did.api.listeners.OnStateListResponse
import com.solnetro.base.data.api.did.api.models.CheckAvailabilityOfDid
import com.solnetro.base.data.api.did.api.models.Country
import com.solnetro.base.data.api.did.api.models.State
import com.solnetro.base.data.db.repo.DIDRepo
import com.solnetro.base.data.model.did.DIDV3
import com.elvalio.itelmobiledialer.base.BaseViewModel
import com.elvalio.itelmobiledialer.types.IMHistoryFetcherType

import app.common.constants.DialerSettings

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AddDidViewModel : BaseViewModel() {
  /**
   * Both queries start as empty strings, not null.
   */
  val didNumberQuery = MutableLiveData<String?>("")
  val didPrefixQuery = MutableLiveData<String?>("")

  init {
    val imHistoryFetcher: IMHistoryFetcherType = DialerSettings.imHistoryFetcher
  }

  val isLoading = MutableLiveData<Boolean?>(false)
  val isPurchasing = MutableLiveData<Boolean?>(false)
  val isSuccess = MutableLiveData<Boolean?>(false)
  val isError = MutableLiveData<Boolean?>(false)
  val isDidListLoading = MutableLiveData<Boolean?>(false)
  val isCityLoading = MutableLiveData<Boolean?>(false)
  val isCountryLoading = MutableLiveData<Boolean?>(false)
  val isStateLoading = MutableLiveData<Boolean?>(false)
  /** The countries the country code picker offers, ISO codes joined with commas; the binding hands it to the picker. */
  val customCode = MutableLiveData<String?>(null)
  /** The country the code picker shows first, by ISO name code; null leaves the picker's own choice. */
  val defaultCode = MutableLiveData<String?>(null)
  val isAvailabilityChecking = MutableLiveData<Boolean?>(false)
  val isDoNotDisturbEnabled = MutableLiveData(true)
  val isSocialDidEnabled = MutableLiveData(false)
  /** Whether the social DID type is offered; off unless set, so the country list is asked for at once. */
  val isSocialDidSupported = MutableLiveData(false)
  val isCountryListLoaded = MutableLiveData<Boolean?>(false)
  /** True until a DID type is picked. */
  val isDidTypeUnselected = MutableLiveData<Boolean?>(true)

  /**
   * Each response holder below is built only when its value is first read, and it starts as null
   * until a response is set.
   */
  val didListResponse = lazy {
    MutableLiveData<DidMyDidList?>(null)
  }
  val changeDoNotDisturbStatusResponse = lazy {
    MutableLiveData<Boolean?>(null)
  }
  val notifyAdapter = lazy {
    MutableLiveData(false)
  }

  val didCityListResponse = lazy {
    MutableLiveData<DidCityList?>(null)
  }
  val didCountryListResponse = lazy {
    MutableLiveData<DidCountryList?>(null)
  }
  val didStateListResponse = lazy {
    MutableLiveData<DidStateList?>(null)
  }
  // The DID API's callbacks post the state and city lists under these names
  val stateListResult get() = didStateListResponse
  val cityListResult get() = didCityListResponse
  val didAvailableDidForPurchaseResponse = lazy {
    MutableLiveData<AvailableDidForPurchase?>(null)
  }
  val checkAvailabilityWithDidPrefixResponse = lazy {
    MutableLiveData<CheckAvailabilityOfDidData?>(null)
  }
  val socialDidFlagStatus = lazy {
    MutableLiveData<Boolean?>(null)
  }

  /**
   * notifyAdapter is touched only after the repository call returns, and this runs on the IO
   * dispatcher, not the main thread.
   */
  fun createUserDidEntry(did: DIDV3?) {
    viewModelScope.launch(Dispatchers.IO) {
      DIDRepo.get().createUserDidEntry(did)
      notifyAdapter.value.postValue(true)
    }
  }

  /** The DID API's answers, each posted to the response that the add-DID screen observes. */
  val onDidCountryListResponse = object : OnCountryListResponse {
    override fun onCountryListResponse(countries: List<Country>?) {
      didCountryListResponse.value.postValue(DidCountryList(countries, null))
    }

    override fun onFailed(message: String?) {
      didCountryListResponse.value.postValue(DidCountryList(null, message))
    }
  }

  val onDidStateListResponse = object : OnStateListResponse {
    override fun onStateListResponse(states: List<State>?) {
      didStateListResponse.value.postValue(DidStateList(states, null))
    }

    override fun onFailed(message: String?) {
      didStateListResponse.value.postValue(DidStateList(null, message))
    }
  }

  /** The social DID flag: true when the server has it on, false for any other answer. */
  val onSocialDidFlagStatusResponse = object : ApiResponseCallback {
    override fun onSuccess(response: String?) {
      socialDidFlagStatus.value.postValue(true)
    }

    override fun onFailed(message: String?) {
      socialDidFlagStatus.value.postValue(false)
    }
  }

  val onAvailableDidListResponse = object : OnDIDListResponse {
    override fun onDidListResponse(dids: List<DIDV3>?) {
      didAvailableDidForPurchaseResponse.value.postValue(AvailableDidForPurchase(dids?.toMutableList(), null))
    }

    override fun onFailed(message: String?) {
      didAvailableDidForPurchaseResponse.value.postValue(AvailableDidForPurchase(null, message))
    }
  }

  val onCheckAvailabilityResponse = object : OnAvailabilityResponse {
    override fun onAvailable(availability: CheckAvailabilityOfDid?) {
      checkAvailabilityWithDidPrefixResponse.value.postValue(CheckAvailabilityOfDidData(availability, null))
    }

    override fun onFailed(message: String?) {
      checkAvailabilityWithDidPrefixResponse.value.postValue(CheckAvailabilityOfDidData(null, message))
    }
  }
}
