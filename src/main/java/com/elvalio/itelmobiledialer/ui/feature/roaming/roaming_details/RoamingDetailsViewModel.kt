/*
 * Holds the roaming page state as LiveData for binding, next to the stored roaming record that the
 * fragment loads. changeForwardingInUi fills in a missing forwarded number from the user name and
 * saves it. It then derives the shown number, country name and flag from that number.
 */
package com.elvalio.itelmobiledialer.ui.feature.roaming.roaming_details

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.solnetro.base.apputil.Util
import com.solnetro.base.data.model.did.DIDV3
import com.solnetro.base.data.preference.PreferenceDataManager
import com.elvalio.itelmobiledialer.base.BaseViewModel
import com.elvalio.logger.Timber
import app.country.CountryData
import app.res.DrawableIds

class RoamingDetailsViewModel : BaseViewModel(){
    /**
     * Set by the fragment from preferences; null means nothing is stored. Internal, so the action
     * classes in this module can read it.
     */
    internal var roamingDidInfo: DIDV3? = null
    val didNumber = MutableLiveData("")
    val didOwner = MutableLiveData("")
    val forwardedNumber = MutableLiveData("")
    val expireDate = MutableLiveData("")
    val countryName = MutableLiveData("")
    val isRoamingEnabled = MutableLiveData(false)
    val unsubscribeResult: MutableLiveData<Int?> = MutableLiveData(null)
    val hasCountryMatch = MutableLiveData(false)
    val countryFlagId = MutableLiveData<Int?>(null)
    /**
     * Null until a response arrives; the fragment sets it back to null after handling. Created on
     * first access.
     */
    val unsubscribeAjuraNumberResponse : MutableLiveData<Boolean?> by lazy {MutableLiveData(null)}

    fun changeForwardingInUi(){
        Timber.d("changeForwardingInUi called...")
        // TextUtils.isEmpty treats null as empty, so with no record the assignment is skipped but
        // setRoamingDIDInfo(null) still runs.
        if(TextUtils.isEmpty(roamingDidInfo?.forwardedNumber)){
            roamingDidInfo?.forwardedNumber = PreferenceDataManager.getUserName()
            PreferenceDataManager.setRoamingDIDInfo(roamingDidInfo)
        }

        if(roamingDidInfo?.forwardedNumber != null){
            forwardedNumber.setValue("+" + roamingDidInfo?.forwardedNumber)
            // The number gets a "+" before lookup, so "44123" becomes "+44123"; the first country
            // whose isoCode equals the result is used.
            val numberInfo = Util.getCountryISOFromNumber("+" + roamingDidInfo?.forwardedNumber)
            val countryInfo = CountryData.countries.filter{it.isoCode.equals(numberInfo)}
            // This is set true even with no country match: the no-flag drawable is then shown and
            // countryName is cleared.
            hasCountryMatch.value = true
            if(countryInfo.isNotEmpty()){
                countryName.setValue(countryInfo[0].name)
                countryFlagId.setValue(countryInfo[0].flagDrawableId)
            } else {
                countryName.setValue("")
                countryFlagId.setValue(DrawableIds.noflag)
            }
            Timber.d("Local NumberISO:%s", numberInfo)
            Timber.d("Local countryInfo:%s", countryInfo)
        }

    }
}
