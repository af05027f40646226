package com.solnetro.base.data.api.rates;

/** The call rate for a dialed number (null when the server's value is not a number), or that none was found. */
public interface RateFetchListener {
    void onRateFound(Double rate);

    void onFailed();
}
