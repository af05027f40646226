package com.elvalio.itelmobiledialer.ui.feature.did.add

/**
 * What the add-DID screen's spinners report: a country picked, or a DID type picked, by position.
 */
interface AddDidCallbacks {
    fun onCountrySpinnerItemSelected(position: Int)

    fun onDidTypeSpinnerItemSelected(position: Int)
}
