package com.solnetro.base.data.api.referral;

/** Hears whether a referral request was taken. */
public interface ReferralAPIListener {
    void onSuccess();

    void onFail();
}
