/*
 * Keeps the dialpad's screen state in LiveData fields and decides whether a typed string may be
 * dialled. The contacts adapter reads searchQuery, and the paste action posts both searchQuery and
 * cursorPosition.
 */
package com.elvalio.itelmobiledialer.dialer.dialpad;

import androidx.lifecycle.MutableLiveData;

import com.elvalio.itelmobiledialer.base.BaseViewModel;

import kotlin.text.StringsKt;
import app.signal.LogFormatter;

public final class DialpadViewModel extends BaseViewModel {

    public final MutableLiveData cursorPosition = new MutableLiveData(0);

    public final MutableLiveData isBusy = new MutableLiveData(false);
    public final MutableLiveData isEnabled = new MutableLiveData(true);
    public final MutableLiveData phoneNumber = new MutableLiveData("");
    public final MutableLiveData errorMessage = new MutableLiveData(null);
    public final MutableLiveData emptyMessage = new MutableLiveData("");
    public final MutableLiveData selectedContact = new MutableLiveData(null);
    public final MutableLiveData selectedItem = new MutableLiveData(null);
    public final MutableLiveData dialedNumber = new MutableLiveData("");
    public final MutableLiveData searchQuery = new MutableLiveData("");
    public final boolean showHints;

    public DialpadViewModel() {
        cursorPosition.setValue(0);
        final String text = (String) searchQuery.getValue();
        if ((text != null ? text.length() : 0) > 0) {
            boolean queryFlag = LogFormatter.queryFlag;
        }
        // Copied once at construction; later changes to LogFormatter.showHints do not reach this
        // instance.
        showHints = LogFormatter.showHints;
    }

    /**
     * The checks run in order: "#12" fails on its first character, "*123" fails for lacking a
     * trailing '#', "*#" gets past that check but fails the 3 to 15 length range, and "*123#"
     * passes every rule.
     */
    public final boolean isValidDialNumber(String number) {
        if (StringsKt.startsWith(number, "#", false)) return false;
        if (StringsKt.startsWith(number, "*", false) && !StringsKt.endsWith(number, "#", false)) return false;
        if (number.length() < 3 || number.length() > 15) return false;
        // A '#' may only be the last character: 12# passes, 12#23 does not.
        if (StringsKt.contains(number, "#", false) && StringsKt.indexOf(number, '#', 0, false) != number.length() - 1) return false;
        return true;
    }

}
