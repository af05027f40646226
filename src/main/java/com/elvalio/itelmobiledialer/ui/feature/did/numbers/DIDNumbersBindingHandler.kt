package com.elvalio.itelmobiledialer.ui.feature.did.numbers

class DIDNumbersBindingHandler(private val fragment: DIDNumbersFragment, private val viewModel: DIDNumbersViewModel) {


}
