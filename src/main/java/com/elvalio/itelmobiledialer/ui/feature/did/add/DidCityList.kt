package com.elvalio.itelmobiledialer.ui.feature.did.add

import com.solnetro.base.data.api.did.api.models.City

/**
 * Both fields are nullable.
 */
data class DidCityList(
    val cities: List<City>?,
    val error: String?
)
