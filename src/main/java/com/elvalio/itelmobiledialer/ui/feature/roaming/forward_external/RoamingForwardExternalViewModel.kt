/*
 * Holds the forward form's state for binding: country, dialing code, number, flag, progress and
 * submit flags, and the last forward response. ForwardFormState is only the default listener, and
 * the fragment replaces it with its own.
 */
package com.elvalio.itelmobiledialer.ui.feature.roaming.forward_external

import androidx.lifecycle.MutableLiveData
import app.res.DrawableIds
import com.hbb20.CountryCodePicker
import com.solnetro.base.data.model.did.DIDV3
import com.elvalio.itelmobiledialer.base.BaseViewModel

class RoamingForwardExternalViewModel : BaseViewModel() {

    val formState = MutableLiveData<CountryCodePicker.OnCountryChangeListener>(ForwardFormState())

    val countryName = MutableLiveData("")
    val dialingCode = MutableLiveData("")
    // The country picker's listener sets the dialing code under this name
    val countryCode get() = dialingCode
    val didNumber = MutableLiveData("")

    val showProgress = MutableLiveData(true)
    val canSubmit = MutableLiveData(true)

    val isCountryFlagLoaded = MutableLiveData(false)
    /**
     * Starts as null. The fragment compares values by identity to tell a new response from the one
     * already held.
     */
    val forwardDIDtoNumberResponse by lazy { MutableLiveData<ForwardDIDtoNumber>(null) }
    val flagResId = MutableLiveData(DrawableIds.noflag)
    var didInfo: DIDV3? = null
}
