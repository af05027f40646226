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
    MutableLiveData<DidListResponse?>(null)
  }
  val changeDoNotDisturbStatusResponse = lazy {
    MutableLiveData<ChangeDoNotDisturbStatusResponse?>(null)
  }
  val notifyAdapter = lazy {
    MutableLiveData(false)
  }

  val didCityListResponse = lazy {
    MutableLiveData<List<String?>?>(null)
  }
  val didCountryListResponse = lazy {
    MutableLiveData<List<String?>?>(null)
  }
  val didStateListResponse = lazy {
    MutableLiveData<List<String?>?>(null)
  }
  val didAvailableDidForPurchaseResponse = lazy {
    MutableLiveData<DidAvailableForPurchaseResponse?>(null)
  }
  val checkAvailabilityWithDidPrefixResponse = lazy {
    MutableLiveData<CheckAvailabilityWithDidPrefixResponse?>(null)
  }
  val socialDidFlagStatus = lazy {
    MutableLiveData<FlagStateResponse?>(null)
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
