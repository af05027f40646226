/*
 * Holds the balance transfer screen's observable state as LiveData: the amount, receiver number,
 * OTP, progress and submit flags, and the responses to the OTP request and submit. Most fields are
 * created lazily on first access, but busy is created eagerly. onTextChanged is the only logic.
 */
package com.elvalio.itelmobiledialer.ui.feature.balance_transfer

import androidx.lifecycle.MutableLiveData

import com.solnetro.base.apputil.utils.number.PhoneNumberUtil
import com.elvalio.itelmobiledialer.base.BaseViewModel
import com.elvalio.itelmobiledialer.types.ContactType
import com.elvalio.itelmobiledialer.types.DialerType
import com.elvalio.logger.Timber

import app.common.constants.DialerSettings

class BalanceTransferViewModel : BaseViewModel() {
    /**
     * Chosen once at construction: a Pbx dialer lists ALL contacts, any other dialer only APP
     * contacts.
     */
    val contactType: ContactType =
        if (DialerSettings.dialerType == DialerType.Pbx) ContactType.ALL else ContactType.APP

    val visibleProgress: MutableLiveData<Boolean> by lazy { MutableLiveData(false) }

    /**
     * Seeded from getStyledBalance when the field is first read, not when the view model is built.
     */
    val balance by lazy { MutableLiveData(getStyledBalance()) }

    val amount: MutableLiveData<String> by lazy { MutableLiveData("") }

    val receiverNumber: MutableLiveData<String> by lazy { MutableLiveData("") }

    val otp: MutableLiveData<String?> by lazy { MutableLiveData<String?>("") }

    val enableSubmitButton: MutableLiveData<Boolean> by lazy { MutableLiveData(false) }

    val balanceTransferOTPResponse: MutableLiveData<BalanceTransferOTPResponse?> by lazy {
        MutableLiveData<BalanceTransferOTPResponse?>(null)
    }

    val onBalanceTransferOTPSubmitResponse: MutableLiveData<BalanceTransferResponse?> by lazy {
        MutableLiveData<BalanceTransferResponse?>(null)
    }

    val busy: MutableLiveData<Boolean> = MutableLiveData(false)

    fun onTextChanged(receiverNumber: String?, amount: String?, enableSubmitButton: Boolean) {
        val number = PhoneNumberUtil.translateNumber("" + receiverNumber)
        val amountStr = if (amount != null) amount else ""
        Timber.debug("onTextChanged receiverNumber: " + number + " amount: " + amountStr)
        this.receiverNumber.postValue(number)
        // The submit button is enabled only when both the translated number and the amount are
        // non-empty. For example, a number with an empty amount disables it. Only the receiver
        // number is posted here, not the amount.
        val isEmpty = number.isEmpty() || amountStr.isEmpty()
        this.enableSubmitButton.postValue(!isEmpty)
    }
}
