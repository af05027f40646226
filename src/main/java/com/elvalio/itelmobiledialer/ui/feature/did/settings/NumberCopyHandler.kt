package com.elvalio.itelmobiledialer.ui.feature.did.settings

import com.solnetro.base.apputil.Util

class NumberCopyHandler (
    val parentFragment: DIDNumberSettingsFragment,
    val viewModel: DIDNumberSettingsViewModel
) : DidSettingsCallbacks {

    /**
     * Copies the displayed number, which already has its leading "+", under the label "number".
     */
    override fun copyNumber() {
        Util.copyToClipboard(parentFragment.requireActivity(), "number", parentFragment.didNum)
        parentFragment.toastLong("${parentFragment.didNum} copied")
    }
}
