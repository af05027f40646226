/*
 * Holds the referral screen's state as LiveData that the layout binds to: invite count, formatted
 * bonus total, history adapter, report visibility, share-URL response and a progress flag. The
 * lazy fields are built on first access.
 */
package com.elvalio.itelmobiledialer.ui.feature.referral

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.common.constants.DialerSettings
import com.solnetro.base.data.preference.PreferenceDataManager
import java.util.ArrayList

class ReferralViewModel : ViewModel() {


    /**
     * Copied once, when the view model is constructed.
     */
    @JvmField val debugMode = DialerSettings.showTabs

    val totalInvited by lazy { MutableLiveData(0) }
    /**
     * Starts in the same "amount currency" form that a successful report writes.
     */
    val referAmount by lazy { MutableLiveData("0.00 ${PreferenceDataManager.getCurrency()}") }
    val detailedReportAdapter by lazy { MutableLiveData<ReferralHistoryAdapter>() }
    val visibleViewOnCallApiForDetailedReportResponse by lazy { MutableLiveData(false) }
    val callApiForReferUrlResponse by lazy {
        MutableLiveData<ReferUrlResponse?>(null)
    }
    val progressVisible = MutableLiveData<Boolean>(false)
    var detailedReportList: ArrayList<*>? = null
    @JvmField var referralUrl: String? = ""
}
