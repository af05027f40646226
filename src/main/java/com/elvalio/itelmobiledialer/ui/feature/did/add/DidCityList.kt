package com.elvalio.itelmobiledialer.ui.feature.did.add

/**
 * Both fields are nullable and the list items are untyped.
 */
data class DidCityList(
    val cities: List<Any?>?,
    val response: String?
)
