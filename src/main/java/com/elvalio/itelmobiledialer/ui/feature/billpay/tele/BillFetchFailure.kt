/*
 * Fetch-failure state with a message; toString prints it as Failure(message=...).
 */
package com.elvalio.itelmobiledialer.ui.feature.billpay.tele

data class BillFetchFailure(val message: String) : BillFetchState() {
    override fun toString(): String = "Failure(message=$message)"
}
