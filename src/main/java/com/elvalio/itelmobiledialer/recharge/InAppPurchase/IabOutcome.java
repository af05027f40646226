/*
 * Builds a readable message for a billing response code using IabHelper.getResponseDesc: a null or
 * blank message becomes the description alone, and any other message is followed by the
 * description in parentheses.
 */
package com.elvalio.itelmobiledialer.recharge.InAppPurchase;

import com.solnetro.base.apputil.utils.inappbilling.IabHelper;

/**
 * Message of an in-app billing operation result.
 */
public final class IabOutcome {
    public final String message;

    public IabOutcome(int responseCode, String message) {
        if (message == null || message.trim().length() == 0) {
            this.message = IabHelper.getResponseDesc(responseCode);
        }
        else {
            this.message = message + " (response: " + IabHelper.getResponseDesc(responseCode) + ")";
        }
    }

    @Override
    public final String toString() {
        return "IabResult: " + message;
    }
}
