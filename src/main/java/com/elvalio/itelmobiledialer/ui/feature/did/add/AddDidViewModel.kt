package com.elvalio.itelmobiledialer.ui.feature.did.add

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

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
  val isAvailabilityChecking = MutableLiveData<Boolean?>(false)
  val isDoNotDisturbEnabled = MutableLiveData(true)
  val isSocialDidEnabled = MutableLiveData(false)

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
}
