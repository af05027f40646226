package com.elvalio.itelmobiledialer.ui.feature.roaming.forward_external

/** The forward-to-external-number screen, as the country picker's listener names it. */
typealias ForwardExternalScreen = RoamingForwardExternalFragment
