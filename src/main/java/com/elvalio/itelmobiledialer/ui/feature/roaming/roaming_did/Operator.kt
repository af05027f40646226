package com.elvalio.itelmobiledialer.ui.feature.roaming.roaming_did

import com.solnetro.base.data.api.did.api.models.State

/** The roaming DID screen's operators: the states of the state list (DIDApiV3.getDIDStateList). */
typealias Operator = State
