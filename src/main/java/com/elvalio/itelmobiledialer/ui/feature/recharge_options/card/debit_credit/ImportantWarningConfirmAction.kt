/*
 * No-argument callback that passes the warning's confirmation on to the handler's handleConfirm.
 */
package com.elvalio.itelmobiledialer.ui.feature.recharge_options.card.debit_credit

internal class ImportantWarningConfirmAction(
    private val handler: RechargeActionHandler
) : Function0<Unit> {
    override fun invoke() {
        handler.handleConfirm()
    }
}
