package com.elvalio.itelmobiledialer.ui.fragment.more

import androidx.lifecycle.v0_2
import app.devicepermission.LayoutUtils
import app.res.StringRes
import com.solnetro.base.apputil.arch.Supplier
import com.solnetro.base.data.preference.PreferenceDataManager
import com.elvalio.itelmobiledialer.base.BaseViewModel
import com.elvalio.logger.Timber

/**
 * Holds list, profile and presence state for the More screen.
 */
class MoreViewModel : BaseViewModel() {
    val listViewVisibility: v0_2<Boolean> by lazy {
        v0_2(true)
    }

    /**
     * Read once when the view model is created; updateValues() does not refresh it.
     */
    val userPhoneNo = v0_2<String>(PreferenceDataManager.getUserPhoneNo())
    /**
     * -1 means no row is selected yet.
     */
    val selectedPosition = v0_2(-1)

    /**
     * The label is the localized my_balance text with styledBalance appended directly.
     * updateValues() rebuilds it the same way.
     */
    val balance: v0_2<String> by lazy {
        v0_2("${Supplier.getString(StringRes.my_balance)}${styledBalance}")
    }

    // Starts empty; the value is set in updateValues()
    val phoneNumber by lazy { v0_2<String>().also { PreferenceDataManager.getUserName() } }
    val selectedItem = v0_2<Any>()


    /**
     * These read LayoutUtils lazily on first access, and updateValues() reads it again each time
     * it runs.
     */
    val drawableStatus by lazy { v0_2(LayoutUtils.getDrawableStatus()) }
    val presenceState by lazy { v0_2(LayoutUtils.getPresenceState()) }
    val textColorStatus by lazy { v0_2(LayoutUtils.getTextColorStatus()) }


    fun updateValues() {
        fullName.i(styledFullName)
        balance.i(Supplier.getString(StringRes.my_balance) + styledBalance)
        // The user name is shown with a leading "+", so the stored value is expected to have none.
        phoneNumber.i("+" + PreferenceDataManager.getUserName())
        profilePath.i(styledProfilePicturePath)
        drawableStatus.i(LayoutUtils.getDrawableStatus())
        presenceState.i(LayoutUtils.getPresenceState())
        textColorStatus.i(
            LayoutUtils.getTextColorStatus()
        )
        Timber.Forest
            .log("updateValues: ${fullName.d()} ${balance.d()} ${phoneNumber.d()} ${drawableStatus.d()} ${presenceState.d()}  ${textColorStatus.d()} ")
    }

}
