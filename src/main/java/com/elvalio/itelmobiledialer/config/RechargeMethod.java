package com.elvalio.itelmobiledialer.config;

/**
 * The ways the app offers to recharge the balance.
 */
public enum RechargeMethod {
    ITelPaymentApi
}
