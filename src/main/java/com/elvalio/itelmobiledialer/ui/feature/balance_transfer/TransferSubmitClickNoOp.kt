/*
 * Click action that does nothing when invoked, so submit has no effect.
 */
package com.elvalio.itelmobiledialer.ui.feature.balance_transfer

import app.callback.UnitCallback

object TransferSubmitClickNoOp : () -> Unit, UnitCallback {
    override fun invoke() {
        // NOOP
    }
}
