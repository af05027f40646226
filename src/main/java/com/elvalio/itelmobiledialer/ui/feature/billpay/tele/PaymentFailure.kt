/*
 * Payment-failure state with a message; toString prints it as Failure(message=...).
 */
package com.elvalio.itelmobiledialer.ui.feature.billpay.tele

data class PaymentFailure(val message: String) : PaymentState() {
    override fun toString(): String = "Failure(message=$message)"
}
