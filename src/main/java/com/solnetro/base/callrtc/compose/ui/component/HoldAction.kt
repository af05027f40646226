/*
 * Callable that sends ToggleHold to the view model's performAction on every invocation.
 */
package com.solnetro.base.callrtc.compose.ui.component

import com.solnetro.base.callrtc.ui.CallViewModel
import com.elvalio.itelmobiledialer.call.ToggleHold

internal class HoldAction(private val viewModel: CallViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.performAction(ToggleHold)
    }
}
