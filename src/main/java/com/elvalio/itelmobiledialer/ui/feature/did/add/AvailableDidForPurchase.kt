/*
 * Carries DIDs offered for purchase, or an error text, to observer index 7.
 */
package com.elvalio.itelmobiledialer.ui.feature.did.add

import com.solnetro.base.data.model.did.DIDV3

data class AvailableDidForPurchase(val dids: MutableList<DIDV3>?, val error: String?)
