package com.elvalio.itelmobiledialer.ui.feature.rates;

import com.solnetro.base.data.api.rates.Rate;

public final class CachedRate {

    public Rate rate;
    public boolean fetched = false;
    public boolean requested = false;

    /**
     * Timestamp when this cache entry was created.
     */
    public final long timestamp = System.currentTimeMillis();
}
