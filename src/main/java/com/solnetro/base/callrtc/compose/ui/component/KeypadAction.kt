/*
 * Callable that sends ToggleKeypad to the view model's performAction each time it is invoked.
 */
package com.solnetro.base.callrtc.compose.ui.component

import com.solnetro.base.callrtc.ui.CallViewModel
import com.elvalio.itelmobiledialer.call.ToggleKeypad

internal class KeypadAction(private val viewModel: CallViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.performAction(ToggleKeypad)
    }
}
