package com.elvalio.itelmobiledialer.ui.feature.roaming.forward_external

import androidx.lifecycle.MutableLiveData
import app.res.DrawableIds
import com.solnetro.base.data.model.did.DIDV3
import com.elvalio.itelmobiledialer.base.BaseViewModel

class RoamingForwardExternalViewModel : BaseViewModel() {

    val formState = MutableLiveData(ForwardFormState())

    val countryName = MutableLiveData("")
    val dialingCode = MutableLiveData("")
    val didNumber = MutableLiveData("")

    val showProgress = MutableLiveData(true)
    val canSubmit = MutableLiveData(true)

    val isCountryFlagLoaded = MutableLiveData(false)
    val forwardDIDtoNumberResponse by lazy { MutableLiveData<ForwardDIDtoNumber>(null) }
    val flagResId = MutableLiveData(DrawableIds.noflag)
    var didInfo: DIDV3? = null
}
