package com.elvalio.itelmobiledialer.ui.feature.did.add

import com.solnetro.base.data.api.did.api.models.State

/**
 * Every field is nullable.
 */
data class DidStateList(
    val states: List<State>?,
    val error: String?
)
