package com.solnetro.base.data.api.did.api.listeners;

import com.solnetro.base.data.model.did.DIDV3;

import java.util.List;

/** A list of DIDs (the user's, or those for sale), or why it could not be fetched. */
public interface OnDIDListResponse {
    void onDidListResponse(List<DIDV3> dids);

    void onFailed(String message);
}
