package com.elvalio.itelmobiledialer.ui.feature.roaming.forward_external

import com.hbb20.CountryCodePicker

/**
 * The forward form's country picker listener until the screen hands in its own: a pick before
 * then changes nothing.
 */
class ForwardFormState : CountryCodePicker.OnCountryChangeListener {
    override fun onCountrySelected() {}
}
