/*
 * Holds the DID settings screen's display state as LiveData that the layout binds to, and sends
 * the forwarding and auto-renew requests to DIDApiV3. The fragment fills most fields from a DIDV3
 * and then observes the three lazily created response fields. Each API call is given a callback
 * that receives this view model.
 */
package com.elvalio.itelmobiledialer.ui.feature.did.settings

import android.graphics.drawable.Drawable
import androidx.lifecycle.MutableLiveData
import com.solnetro.base.apputil.arch.Supplier
import com.solnetro.base.apputil.utils.number.PhoneNumberUtil
import com.solnetro.base.data.api.did.api.DIDApiV3
import com.solnetro.base.data.model.did.DIDV3
import com.elvalio.itelmobiledialer.base.BaseViewModel
import com.elvalio.itelmobiledialer.ui.feature.did.numbers.DIDNumberHelper
import com.elvalio.logger.Timber
import app.res.ColorIds
import app.res.DrawableIds
import app.res.StringRes

class DIDNumberSettingsViewModel : BaseViewModel() {

    val countryFlag = MutableLiveData<Int?>(null)

    val autoRenewEnabled = MutableLiveData(false)
    val hasExpiry = MutableLiveData(false)

    val isLoading = MutableLiveData(false)

    val isDialogShown = MutableLiveData(false)

    val isProcessing = MutableLiveData(false)

    init {
        // created but never stored
        MutableLiveData(false)
    }

    // uses during viewModel to view update channel
    val expireDate = MutableLiveData("")
    val didNumber = MutableLiveData("")
    val forwardedNumber = MutableLiveData("")
    /**
     * Defaults shown until the fragment binds a DID; the label keeps "Expiry Date" when the expiry
     * text has no second part after ':'.
     */
    val expiryLabel = MutableLiveData("Expiry Date")

    val statusText = MutableLiveData("Active")
    val statusColor = MutableLiveData(DIDNumberHelper.getStatusColor("Active"))
    val statusTextColor = MutableLiveData(Supplier.getColor(ColorIds.textGray))
    val labelTextColor = MutableLiveData(Supplier.getColor(ColorIds.textGray))

    val statusIcon = MutableLiveData<Drawable?>(Supplier.getDrawable(DrawableIds.ic_unselected_cross))
    val labelIcon = MutableLiveData<Drawable?>(Supplier.getDrawable(DrawableIds.ic_unselected_cross))

    /**
     * Created on first access, which happens when the fragment's setupViews starts observing it.
     */
    val forwardDIDtoNumberResponse by lazy { MutableLiveData<Any?>(null) }
    val autoRenewResponse by lazy { MutableLiveData<Any?>(null) }

    val subscribeText = MutableLiveData("")
    val autoRenewText = MutableLiveData("")

    val cancelDidResponse by lazy { MutableLiveData<Any?>(null) }

    /**
     * Requests the opposite of the current state: a DID with auto-renew on sends "off", and one
     * with it off sends "on". A missing didID is sent as 0, and a null DID is only logged.
     */
    fun requestAutoRenew(did: DIDV3?) {
        if (did != null) {
            val didId = did.didID ?: 0
            val isAutoRenewEnabled = did.isAutoRenew
            val isAutoRenewEnabledStr = if (isAutoRenewEnabled) "off" else "on"
            Timber.v("isAutoRenewEnabled $isAutoRenewEnabledStr")
            DIDApiV3.getAccess().autoRenew(didId,
                isAutoRenewEnabledStr,
                DIDApiV3.DID_TYPE.FORWARDING_DID,
                AutoRenewCallback(didId, isAutoRenewEnabled, this@DIDNumberSettingsViewModel)
            )
        }
        else {
            Timber.d("autoRenewRequest: ${did?.didID}")
        }
    }

    /**
     * A null id is only logged; otherwise the callback is given both the id and the number.
     */
    fun requestForwardDid(didId: Int?, forwardNumber: String) {
        if (didId != null) {
            val did = didId
            DIDApiV3.getAccess().forwardDIDtoNumber(did, forwardNumber, DIDApiV3.DID_TYPE.FORWARDING_DID, ForwardNumberCallback(did, forwardNumber, this))
        }
        else {
            Timber.d("forwardDIDtoNumberRequest: $didId")
        }
    }

    /**
     * A null value leaves the text unchanged, and an empty one shows "disabled". A number that
     * matches userName after stripAlpha, ignoring case, is shown as is if it starts with "+",
     * otherwise as the in-app forwarding label. Any other number without "+" is trimmed and
     * prefixed, so " 4420 " becomes "+4420".
     */
    fun updateForwardedNumberText(forwardedNumberStr: String?, userName: String) {
        if (forwardedNumberStr != null) {
            if(forwardedNumberStr.isEmpty())
                forwardedNumber.value = Supplier.getString(StringRes.disabled)
            else if (PhoneNumberUtil.stripAlpha(forwardedNumberStr).equals(PhoneNumberUtil.stripAlpha(userName), ignoreCase = true)) {
                if(forwardedNumberStr.startsWith("+"))
                    forwardedNumber.value = forwardedNumberStr
                else
                    forwardedNumber.value = Supplier.getString(StringRes.in_app_forwarding)
            }
            else if(!forwardedNumberStr.startsWith("+")) {
                forwardedNumber.value = "+${forwardedNumberStr.trim { it <= ' ' }}"
            }
            else
                forwardedNumber.value = forwardedNumberStr
        }
    }
}
