/*
 * Holds the top-up confirmation screen's observable fields: amount, receiver and sender numbers,
 * PIN, currency, operator name, note and reference. Each is an untyped MutableLiveData that starts
 * as an empty string, so the first value observers receive is empty text rather than null.
 */
package com.elvalio.itelmobiledialer.ui.feature.topup.confirm;

import androidx.lifecycle.MutableLiveData;

import com.elvalio.itelmobiledialer.base.BaseViewModel;

public final class ConfirmTopUpViewModel extends BaseViewModel {

    public final MutableLiveData amount = new MutableLiveData("");
    public final MutableLiveData receiverNumber = new MutableLiveData("");
    public final MutableLiveData senderNumber = new MutableLiveData("");
    public final MutableLiveData pin = new MutableLiveData("");
    public final MutableLiveData currency = new MutableLiveData("");
    public final MutableLiveData operatorName = new MutableLiveData("");
    public final MutableLiveData note = new MutableLiveData("");
    public final MutableLiveData reference = new MutableLiveData("");
}
