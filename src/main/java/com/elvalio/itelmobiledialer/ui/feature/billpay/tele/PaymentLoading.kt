package com.elvalio.itelmobiledialer.ui.feature.billpay.tele

/**
 * The bill payment has been sent and its answer is awaited; the screen shows its progress.
 */
object PaymentLoading : PaymentState() {
    override fun toString(): String = "Loading"
}
