package com.elvalio.itelmobiledialer.config;

/**
 * The payment services a recharge can go through. type is the name the billing server knows the
 * service by.
 */
public enum ITelPaymentApiType {
    PayPal("PayPal"),
    Stripe("Stripe"),
    GooglePay("GooglePay"),
    AuthorizedDotNet("AuthorizedDotNet"),
    Cybersource("Cybersource"),
    CybersourceCard("CybersourceCard"),
    Flutterwave("Flutterwave"),
    SSLCOMMERZ("SSLCOMMERZ"),
    ShurjoPay("ShurjoPay"),
    Bkash("Bkash"),
    Nagad("Nagad"),
    ITelCodeVoucher("ITelCodeVoucher");

    private final String type;

    ITelPaymentApiType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
