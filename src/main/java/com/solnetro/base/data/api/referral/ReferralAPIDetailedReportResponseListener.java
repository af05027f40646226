package com.solnetro.base.data.api.referral;

import java.util.ArrayList;

/** Hears the rows of the referral report, or that it could not be had. */
public interface ReferralAPIDetailedReportResponseListener {
    void onSuccess(ArrayList<ReferralDetailedReport> reports);

    void onFail();
}
