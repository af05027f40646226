/*
 * No-argument callback for dismissing the warning; invoking it has no effect.
 */
package com.elvalio.itelmobiledialer.ui.feature.recharge_options.card.debit_credit

internal object ImportantWarningDismissAction : Function0<Unit> {
    override fun invoke() {
    }
}
