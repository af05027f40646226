package com.solnetro.base.data.api.rates;

/** The call, mobile and SMS rates of a country ("n/a" when unknown); success tells whether they came from the server. */
public interface RateDataFetchResponseListener {
    void rateDataReceived(boolean success, String country, String callRate, String mobileRate, String smsRate);
}
