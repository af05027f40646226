/*
 * Holds the fragment and its view model for binding actions, with no handlers defined yet.
 */
package com.elvalio.itelmobiledialer.ui.feature.did.numbers

class DIDNumbersBindingHandler(val fragment: DIDNumbersFragment, private val viewModel: DIDNumbersViewModel) {


}
