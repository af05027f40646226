package com.elvalio.itelmobiledialer.ui.feature.balance_transfer

/**
 * Click action that does nothing when invoked.
 */
object TransferSubmitClickNoOp : () -> Unit {
    override fun invoke() {
        // NOOP
    }
}
