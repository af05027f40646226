package com.elvalio.itelmobiledialer.ui.feature.did.info

/** The outcome of a DID purchase, as the purchase callbacks name it. */
typealias BuyDidResult = BuyDidResponse
