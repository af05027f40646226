package com.elvalio.itelmobiledialer.ui.feature.recharge_options.geopesa

import com.google.gson.Gson

/**
 * The body of a GeoPesa RMS top-up request. Its text is the JSON that is signed and sent, so
 * toString gives that JSON.
 */
data class GeoPesaRMSTopupPayload(
    val currency: String,
    val topup_amount: String,
    val mobile_number_e164: String,
    val callback_url_base: String
) {
    override fun toString(): String = Gson().toJson(this)
}
