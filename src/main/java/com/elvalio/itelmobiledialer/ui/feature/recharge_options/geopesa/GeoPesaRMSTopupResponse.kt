package com.elvalio.itelmobiledialer.ui.feature.recharge_options.geopesa

/**
 * What the GeoPesa RMS partner API answered to a top-up request: the HTTP status code (-1 when no
 * answer came) and the body.
 */
class GeoPesaRMSTopupResponse(val code: Int, val body: String?) {
    fun isSuccessful(): Boolean = code in 200..299
}
