package com.solnetro.base.data.api.referral;

import java.util.ArrayList;

/** Hears the referral ids with their share links, or that they could not be had. */
public interface ReferralAPIGetUrlResponseListener {
    void onSuccess(ArrayList<ReferralIdPack> referralIdPacks);

    void onFail();

    void onFail(String message);
}
