/*
 * Bound as the layout's presenter; copyNumber puts the fragment's "+"-prefixed didNum on the
 * clipboard under the label "number" and shows a long toast.
 */
package com.elvalio.itelmobiledialer.ui.feature.did.settings

import com.solnetro.base.apputil.Util

class NumberCopyHandler (
    @JvmField val fragment: DIDNumberSettingsFragment,
    val viewModel: DIDNumberSettingsViewModel
) : DidSettingsCallbacks {

    fun copyNumber() {
        Util.copyToClipboard(fragment.requireActivity(), "number", fragment.didNum)
        fragment.toastLong("${fragment.didNum} copied")
    }
}
