/*
 * Holds the LiveData state of the ID card scan screen, with each value created lazily on first
 * access. The download and API callbacks post into it, and a static helper clears the stored ID
 * details.
 */
package com.elvalio.itelmobiledialer.ui.feature.nid.nid_scanner

import android.graphics.drawable.Drawable
import androidx.lifecycle.MutableLiveData
import app.common.constants.DialerSettings
import app.res.DrawableIds
import app.res.StringRes
import com.solnetro.base.apputil.arch.Supplier
import com.solnetro.base.data.preference.PreferenceDataManager
import com.elvalio.itelmobiledialer.base.BaseViewModel
import com.elvalio.itelmobiledialer.types.IMHistoryFetcherType
import com.elvalio.logger.Timber

class ScanNIDViewModel : BaseViewModel() {
    val enableNextButton: MutableLiveData<Boolean> by lazy { MutableLiveData(false) }
    val isNidManualVerification: MutableLiveData<Boolean> by lazy { MutableLiveData(DialerSettings.isNidVerificationRequired()) }
    /**
     * Starts false whatever the history fetcher setting is.
     */
    val showNidFetchedInfo: MutableLiveData<Boolean> by lazy {
        val imHistoryFetcher: IMHistoryFetcherType = DialerSettings.imHistoryFetcher
        MutableLiveData(false)
    }
    /**
     * Computed once, at first access. With both inputs still at their defaults (manual
     * verification from settings, fetched info false), the showNidFetchedInfo == false test picks
     * the 1/2 text. The 1/3 text appears only if showNidFetchedInfo is true and manual
     * verification is not true before the first read. Later changes do not update it.
     */
    val tvPageNumber: MutableLiveData<String> by lazy {
        MutableLiveData(
            if (isNidManualVerification.value == true || showNidFetchedInfo.value == false)
                Supplier.getString(StringRes._1_2)
            else
                Supplier.getString(StringRes._1_3)
        )
    }
    val textProcessing: MutableLiveData<String> by lazy { MutableLiveData("") }
    val visibleProcessingText: MutableLiveData<Boolean> by lazy { MutableLiveData(false) }
    /**
     * Starts with a placeholder card image that a successfully decoded download replaces.
     */
    val nidBackDrawable: MutableLiveData<Drawable?> by lazy { MutableLiveData(Supplier.getDrawable(DrawableIds.ic_nid_back_reg)) }
    val nidFontDrawable: MutableLiveData<Drawable?> by lazy { MutableLiveData(Supplier.getDrawable(DrawableIds.ic_nid_front_reg)) }

    /**
     * Holds whatever DataUtil.parseApiResponse returns for the ID details call; null until that
     * call answers.
     */
    val nIDDetailsInfoResponse: MutableLiveData<Any?> by lazy { MutableLiveData<Any?>(null) }
    /**
     * null means no download outcome yet; true or false is posted once the downloads finish or
     * fail.
     */
    val downLoadNidPictureResponse: MutableLiveData<Boolean?> by lazy { MutableLiveData<Boolean?>(null) }

    companion object {
        /**
         * Resets every stored ID field to an empty string, so values from an earlier scan are not
         * reused.
         */
        fun clearPreviousData() {
            Timber.a("reset previous data")
            PreferenceDataManager.setNIDDigits("")
            PreferenceDataManager.setUserDOBStr("")
            PreferenceDataManager.setNIDPermanentAddress("")
            PreferenceDataManager.setNIDApplicantMotherName("")
            PreferenceDataManager.setNIDApplicantFatherName("")
            PreferenceDataManager.setNIDApplicantNameBangla("")
            PreferenceDataManager.setNIDApplicantName("")
        }
    }
}
