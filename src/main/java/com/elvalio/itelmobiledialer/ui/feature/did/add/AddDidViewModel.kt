package com.elvalio.itelmobiledialer.ui.feature.did.add

import androidx.lifecycle.v0_2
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
  val didNumberQuery = v0_2<String?>("")
  val didPrefixQuery = v0_2<String?>("")

  init {
    val imHistoryFetcher: IMHistoryFetcherType = DialerSettings.imHistoryFetcher
  }

  val isLoading = v0_2<Boolean?>(false)
  val isPurchasing = v0_2<Boolean?>(false)
  val isSuccess = v0_2<Boolean?>(false)
  val isError = v0_2<Boolean?>(false)
  val isDidListLoading = v0_2<Boolean?>(false)
  val isCityLoading = v0_2<Boolean?>(false)
  val isCountryLoading = v0_2<Boolean?>(false)
  val isStateLoading = v0_2<Boolean?>(false)
  val isAvailabilityChecking = v0_2<Boolean?>(false)
  val isDoNotDisturbEnabled = v0_2(true)
  val isSocialDidEnabled = v0_2(false)

  /**
   * Each response holder below is built only when its value is first read, and it starts as null
   * until a response is set.
   */
  val didListResponse = lazy {
    v0_2<DidListResponse?>(null)
  }
  val changeDoNotDisturbStatusResponse = lazy {
    v0_2<ChangeDoNotDisturbStatusResponse?>(null)
  }
  val notifyAdapter = lazy {
    v0_2(false)
  }

  val didCityListResponse = lazy {
    v0_2<List<String?>?>(null)
  }
  val didCountryListResponse = lazy {
    v0_2<List<String?>?>(null)
  }
  val didStateListResponse = lazy {
    v0_2<List<String?>?>(null)
  }
  val didAvailableDidForPurchaseResponse = lazy {
    v0_2<DidAvailableForPurchaseResponse?>(null)
  }
  val checkAvailabilityWithDidPrefixResponse = lazy {
    v0_2<CheckAvailabilityWithDidPrefixResponse?>(null)
  }
  val socialDidFlagStatus = lazy {
    v0_2<FlagStateResponse?>(null)
  }

  /**
   * notifyAdapter is touched only after the repository call returns, and this runs on the IO
   * dispatcher, not the main thread.
   */
  fun createUserDidEntry(did: DIDV3?) {
    viewModelScope.launch(Dispatchers.IO) {
      DIDRepo.get().createUserDidEntry(did)
      notifyAdapter.value.i(true)
    }
  }
}
