/*
 * Turns Branch's link-created callback into a call to ReferralAPI.onBranchUrlGenerated, passing
 * the id pack, URL list, mode, JSON array and response listener captured at construction. Those
 * values are stored untyped and cast back only when the link arrives, so a wrongly typed argument
 * fails there with a ClassCastException.
 */
package com.solnetro.base.data.api.referral;

import io.branch.referral.Branch;
import io.branch.referral.BranchError;

import java.util.ArrayList;

import org.json.JSONArray;

// Shared callback: acts as a Branch link listener or as a surface transform, depending on which interface is invoked.
public final class ReferralCaptureAdapter implements Branch.BranchLinkCreateListener {

    public final Object idPack;
    public final Object urlList;
    public final int mode;
    public final Object jsonArray;
    public final Object listener;

    public ReferralCaptureAdapter(
            int mode, Object idPack, Object urlList, Object jsonArray, Object listener) {
        this.idPack = idPack;
        this.urlList = urlList;
        this.mode = mode;
        this.jsonArray = jsonArray;
        this.listener = listener;
    }

    @Override
    public void onLinkCreate(String url, BranchError error) {
        // The URL and error from Branch are passed on unchanged after the captured arguments.
        JSONArray urlList = ((JSONArray) jsonArray);
        ReferralAPI.onBranchUrlGenerated(((ReferralIdPack) idPack), ((ArrayList) this.urlList), mode,
                urlList, ((ReferralAPIGetUrlResponseListener) listener), url, error);
    }

}
