/*
 * When invoked, passes its stored index to onMessageSelected, then calls onDismiss, always in that
 * order.
 */
package com.solnetro.base.callrtc.compose.ui.component

internal class CallRejectionMessageAction(
    private val onMessageSelected: (Int) -> Unit,
    private val index: Int,
    private val onDismiss: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        onMessageSelected(index)
        onDismiss()
    }
}
