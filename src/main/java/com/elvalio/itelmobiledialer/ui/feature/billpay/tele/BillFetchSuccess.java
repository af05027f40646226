/*
 * A bill fetch success outcome with no fields, so any two instances are equal and its text is
 * fixed.
 */
package com.elvalio.itelmobiledialer.ui.feature.billpay.tele;

public final class BillFetchSuccess extends BillFetchState {
    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof BillFetchSuccess)) return false;

        return true;
    }

    // The message is fixed, so every instance shares one hash.
    @Override
    public final int hashCode() {
        return -2124808551;
    }

    @Override
    public final String toString() {
        return "Success(message=Bill fetch successful)";
    }
}
