/*
 * Serializable pairing of a recharge method with an optional, nullable payment API type.
 */
package com.elvalio.itelmobiledialer.config

import java.io.Serializable

class RechargeOption(val rechargeMethod: RechargeMethod, val iTelPaymentApiType: ITelPaymentApiType?) :
    Serializable
