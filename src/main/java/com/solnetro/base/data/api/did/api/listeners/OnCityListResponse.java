package com.solnetro.base.data.api.did.api.listeners;

import java.util.List;

/** The cities (models.City) of a state that have DIDs, or why they could not be fetched. */
public interface OnCityListResponse {
    void onCityListResponse(List cities);

    void onFailed(String message);
}
