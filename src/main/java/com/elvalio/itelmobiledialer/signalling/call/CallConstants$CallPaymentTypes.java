package com.elvalio.itelmobiledialer.signalling.call;

/** How a call is charged: free app-to-app, paid out-call, or not yet known. */
public enum CallConstants$CallPaymentTypes
{
    UNDEFINED, FREE_CALL, PAID_CALL
}
