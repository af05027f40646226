/*
 * Pairs a recharge history list with the error message from loading it.
 */
package com.elvalio.itelmobiledialer.ui.feature.recharge_options.report

import com.solnetro.base.data.model.ReportObj

data class RechargeHistories(val list: ArrayList<ReportObj>?,
                             val error: String)
