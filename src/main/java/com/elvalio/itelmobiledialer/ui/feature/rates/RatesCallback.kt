package com.elvalio.itelmobiledialer.ui.feature.rates

import com.solnetro.base.data.api.rates.Rate
import com.elvalio.logger.Timber

/**
 * Receives the rates of one country that MultiHolder (kind 12) parses from the rate request and
 * hands them on as a list: the country's rate, or an empty list when none could be read.
 */
class RatesCallback(private val onResult: (List<Any?>) -> Unit) {

    fun onRateLoaded(rate: Rate) {
        onResult(listOf(rate))
    }

    fun onLoadFailed(message: String?) {
        Timber.d("rates not loaded: %s", message)
        onResult(emptyList())
    }
}
