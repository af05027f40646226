package com.solnetro.base.data.api.did.api.listeners;

import com.solnetro.base.data.api.did.api.models.State;

import java.util.List;

/** The states of a country that have DIDs, or why they could not be fetched. */
public interface OnStateListResponse {
    void onStateListResponse(List<State> states);

    void onFailed(String message);
}
