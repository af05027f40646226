package com.solnetro.base.data.api.did.api.listeners;

import com.solnetro.base.data.api.did.api.models.Country;

import java.util.List;

/** The countries that have DIDs, or why they could not be fetched. */
public interface OnCountryListResponse {
    void onCountryListResponse(List<Country> countries);

    void onFailed(String message);
}
