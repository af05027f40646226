/*
 * Holds the More screen's LiveData: user phone, balance text, selection, country flag and presence
 * status values. Several start from preferences, Supplier or LayoutUtils when first read.
 * updateValues re-reads the name, balance, phone number, profile path and status values and posts
 * them, so calling it refreshes the views bound to them.
 */
package com.elvalio.itelmobiledialer.ui.fragment.more

import android.graphics.drawable.Drawable
import androidx.lifecycle.MutableLiveData
import app.devicepermission.LayoutUtils
import app.res.StringRes
import com.solnetro.base.apputil.arch.Supplier
import com.solnetro.base.data.preference.PreferenceDataManager
import com.elvalio.itelmobiledialer.base.BaseViewModel
import com.elvalio.logger.Timber

class MoreViewModel : BaseViewModel() {
    /**
     * Built on first access and starts as true.
     */
    val listViewVisibility: MutableLiveData<Boolean> by lazy {
        MutableLiveData(true)
    }

    val userPhoneNo = MutableLiveData<String>(PreferenceDataManager.getUserPhoneNo())
    /**
     * Starts at -1, which lies outside every list position.
     */
    val selectedPosition = MutableLiveData(-1)

    val balance: MutableLiveData<String> by lazy {
        // The localized my_balance label followed directly by the styled balance, with no
        // separator; updateValues builds the same string.
        MutableLiveData("${Supplier.getString(StringRes.my_balance)}${getStyledBalance()}")
    }

    // Starts empty; the value is set in updateValues()
    val phoneNumber by lazy { MutableLiveData<String>().also { PreferenceDataManager.getUserName() } }
    val selectedItem = MutableLiveData<Any>()
    /** The flag of the user's country, which setupViews finds from the phone number. */
    val countryFlag = MutableLiveData<Drawable?>()


    /**
     * These three come from LayoutUtils on first read and are read again together in updateValues.
     */
    val drawableStatus by lazy { MutableLiveData(LayoutUtils.getDrawableStatus()) }
    val presenceState by lazy { MutableLiveData(LayoutUtils.getPresenceState()) }
    val textColorStatus by lazy { MutableLiveData(LayoutUtils.getTextColorStatus()) }


    fun updateValues() {
        fullName.postValue(getStyledFullName())
        balance.postValue(Supplier.getString(StringRes.my_balance) + getStyledBalance())
        phoneNumber.postValue("+" + PreferenceDataManager.getUserName())
        profilePath.postValue(getStyledProfilePicturePath())
        drawableStatus.postValue(LayoutUtils.getDrawableStatus())
        presenceState.postValue(LayoutUtils.getPresenceState())
        textColorStatus.postValue(
            LayoutUtils.getTextColorStatus()
        )
        // postValue hands values to the main thread later, so these getValue reads may still show
        // the values from before this call.
        Timber.Forest
            .log("updateValues: ${fullName.getValue()} ${balance.getValue()} ${phoneNumber.getValue()} ${drawableStatus.getValue()} ${presenceState.getValue()}  ${textColorStatus.getValue()} ")
    }

}
