package com.elvalio.itelmobiledialer.ui.feature.billpay.tele

/**
 * The bill fetch has been sent and its answer is awaited; the screen shows its progress.
 */
object BillFetchLoading : BillFetchState() {
    override fun toString(): String = "Loading"
}
