package com.solnetro.base.data.api.rates;

/** A country's SMS rate, or the error that kept it from arriving (then the rate is null). */
public interface SMSRateListener {
    void onSMSRateReceived(Exception error, String smsRate);
}
