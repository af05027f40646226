package com.elvalio.itelmobiledialer.imbackend.wsdto

/** A number in a group update, the same shape as [Numbers]. */
typealias WSNumbers = Numbers
