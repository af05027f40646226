package com.elvalio.itelmobiledialer.ui.feature.billpay.tele

/** The telephone bill screen as its layout's click handler, as the bill binding names it. */
typealias TelephoneBillHandler = TeleBillState
