/*
 * Forwards each OptionalButton it receives to the view model's performMoreOptionAction, adding no
 * logic of its own.
 */
package com.solnetro.base.callrtc.compose.ui.component

import com.solnetro.base.callrtc.ui.CallViewModel

internal class MoreOptionButtonAction(
    private val viewModel: CallViewModel,
) : (OptionalButton) -> Unit {
    override fun invoke(action: OptionalButton) {
        viewModel.performMoreOptionAction(action)
    }
}
