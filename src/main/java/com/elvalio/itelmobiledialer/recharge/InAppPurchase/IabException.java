/*
 * Checked exception carrying an IabOutcome. Each constructor ends in the one taking an outcome and
 * a cause, which uses the outcome's message as the exception message and keeps the outcome for
 * getResult.
 */
package com.elvalio.itelmobiledialer.recharge.InAppPurchase;

public class IabException extends Exception {
    IabOutcome mResult;

    public IabException(IabOutcome r) {
        // The cast selects the two-argument constructor with no cause.
        this(r, (Exception)null);
    }

    public IabException(int response, String message) {
        this(new IabOutcome(response, message));
    }

    public IabException(int response, String message, Exception cause) {
        this(new IabOutcome(response, message), cause);
    }

    public IabException(IabOutcome r, Exception cause) {
        super(r.message, cause);
        this.mResult = r;
    }

    public IabOutcome getResult() {
        return this.mResult;
    }
}
