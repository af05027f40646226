/*
 * Reacts to the country and DID type spinners by reading AddDidFragment's parallel lists at the
 * chosen position and sending the next DIDApiV3 request. A country choice resets the state and
 * city choices and asks for that country's states. A DID type choice stores the position in
 * DIDApiV3.socialMediaFlag and requests the country list again.
 */
package com.elvalio.itelmobiledialer.ui.feature.did.add

import app.country.CountryData
import com.solnetro.base.data.api.did.api.DIDApiV3
import com.elvalio.logger.Timber

class SpinnerSelectionListener(val fragment: AddDidFragment) :
    AddDidCallbacks {
    override fun onCountrySpinnerItemSelected(position: Int) {
        Timber.i("onCountrySpinnerItemSelected: $position")
        // Ignores selections made before any countries have loaded, and negative positions.
        if (fragment.countryNames.isEmpty() || position < 0) return
        fragment.setLoading(true)
        fragment.clearAvailableDids()
        val selectedCountry = fragment.countryNames[position]
        fragment.selectedCountryIso = fragment.countryIsoCodes[position]
        // The flag lookup falls back to -1 when the ISO code is not in CountryData.
        fragment.countryFlagId = CountryData.byIsoCode.get(fragment.selectedCountryIso)?.flagDrawableId?:-1
        val selectedCountryId = fragment.countryIds[position]
        val selectedCountryCode = fragment.countryCodes[position]

        // State, city and sub-prefix are reset so that no earlier country's choice reaches the
        // next availability check.
        fragment.selectedStateCode = -1
        fragment.selectedCityCode = -1
        fragment.citySubPrefix = ""


        Timber.d("sendStateListRequest: %s", fragment.selectedCountryIso)
        fragment.setLoading(true)
        fragment.viewModel.isDidListLoading.postValue(false)
        fragment.viewModel.isCityLoading.postValue(false)
        val viewModel = fragment.viewModel
        // String concatenation turns a null ISO into the text "null"; the state reply goes to
        // observer index 2.
        val selectedCountryName = "" + fragment.selectedCountryIso
        DIDApiV3.getAccess().getDIDStateList(selectedCountryName, viewModel.onDidStateListResponse)
    }

    override fun onDidTypeSpinnerItemSelected(position: Int) {
        Timber.i("onDidTypeSpinnerItemSelected: $position")
        fragment.setLoading(true)
        fragment.clearAvailableDids()
        // The position is stored as text, so the first type becomes "0", and it is set on DIDApiV3
        // before the country list is requested again.
        DIDApiV3.socialMediaFlag = position.toString()

        fragment.requestCountryList()
        if (fragment.viewModel.isSocialDidSupported.value == true) {
            fragment.viewModel.isDidTypeUnselected.postValue(false)
            fragment.binding.addButton.isSelected = false
            fragment.binding.cancelButton.isSelected = false
            // Position 0 marks the add button selected and 1 marks the cancel button; any other
            // position leaves both unselected.
            if (position == 0) {
                fragment.binding.addButton.isSelected = true
                fragment.binding.cancelButton.isSelected = false
            } else if (position == 1) {
                fragment.binding.addButton.isSelected = false
                fragment.binding.cancelButton.isSelected = true
            }
        }
    }
}
