/*
 * Integer codes for a client's signup state; the codes skip 0 and 5, and -1 marks a signup that
 * was not requested.
 */
package com.solnetro.base.apputil.values;

public interface ClientSignupStatus {

    int STATUS_NOT_REQUESTED = -1;
    int STATUS_ACTIVE = 1;
    int STATUS_BLOCKED = 2;
    int STATUS_EXPIRED = 3;
    int STATUS_AWAITING_VERIFICATION = 4;
    int STATUS_AWAITING_DECLINED = 6;
    int STATUS_AWAITING_DECLINED_AND_BLOCKED = 7;
}
