/*
 * Holds the state shared by the report fragment and its callback: the empty and loading flags, the
 * published response and the accumulated history list.
 */
package com.elvalio.itelmobiledialer.ui.feature.recharge_options.report

import androidx.lifecycle.MutableLiveData
import com.solnetro.base.data.model.ReportObj
import com.elvalio.itelmobiledialer.base.BaseViewModel

class RechargeReportViewModel : BaseViewModel()
{
    val isEmpty = MutableLiveData(false)
    val isLoading = MutableLiveData(false)
    val rechargeHistoriesResponse by lazy { MutableLiveData<RechargeHistories?>(null) }
    val histories: ArrayList<ReportObj> = ArrayList()
}
