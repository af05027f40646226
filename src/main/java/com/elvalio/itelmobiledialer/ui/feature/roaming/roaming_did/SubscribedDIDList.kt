/*
 * Pairs an optional subscribed DID with the flag that SubscribedRoamingDidObserver checks first.
 */
package com.elvalio.itelmobiledialer.ui.feature.roaming.roaming_did

import com.solnetro.base.data.model.did.DIDV3

data class SubscribedDIDList(val did: DIDV3?, val boolean: Boolean)
