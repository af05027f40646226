/*
 * Keeps the state of one referral-URL request and, when Branch reports the created link, hands
 * that state together with the URL and any error to CallApiForReferUrlAsyncTask.runBranchCallback.
 */
package com.solnetro.base.data.api.referral;

import io.branch.referral.Branch;
import io.branch.referral.BranchError;

import java.util.ArrayList;

public final class ReferralUrlCallback implements Branch.BranchLinkCreateListener {
    public final ReferralAPIOld.CallApiForReferUrlAsyncTask task;
    public final String[] paramNames;
    public final ReferralIdPack idPack;
    public final ArrayList urlList;
    public final int flags;
    public final String[] values;

    public ReferralUrlCallback(
            ReferralAPIOld.CallApiForReferUrlAsyncTask task, String[] paramNames,
            ReferralIdPack idPack, ArrayList urlList, int flags, String[] values) {

        this.task = task;
        this.paramNames = paramNames;
        this.idPack = idPack;
        this.urlList = urlList;
        this.flags = flags;
        this.values = values;
    }

    @Override
    public final void onLinkCreate(String url, BranchError error) {
        // The task itself is passed explicitly, so runBranchCallback works on the captured
        // instance. Any handling of a failed link is left to runBranchCallback.
        ReferralAPIOld.CallApiForReferUrlAsyncTask.runBranchCallback(
                task, paramNames, idPack, urlList, flags, values, url, error);
    }
}
