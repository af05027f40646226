package com.elvalio.itelmobiledialer.ui.feature.did.add

import com.solnetro.base.data.api.did.api.models.Country

/**
 * Every field is nullable.
 */
data class DidCountryList(
    val countries: List<Country>?,
    val error: String?
)
