package com.elvalio.itelmobiledialer.ui.feature.did.add

/**
 * Every field is nullable, and list items are untyped and may be null.
 */
data class DidCountryList(
    val countries: List<Any?>?,
    val error: String?
)
