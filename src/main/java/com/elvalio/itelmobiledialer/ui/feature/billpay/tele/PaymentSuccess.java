/*
 * A payment success outcome with no fields, so all instances compare equal and print the same
 * fixed text.
 */
package com.elvalio.itelmobiledialer.ui.feature.billpay.tele;

public final class PaymentSuccess extends PaymentState {
    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PaymentSuccess)) return false;

        return true;
    }

    // The message is fixed, so every instance shares one hash.
    @Override
    public final int hashCode() {
        return 1685728532;
    }

    @Override
    public final String toString() {
        return "Success(message=Payment successful)";
    }
}
