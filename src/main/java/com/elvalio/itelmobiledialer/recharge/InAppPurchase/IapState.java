package com.elvalio.itelmobiledialer.recharge.InAppPurchase;

/**
 * IAP setup state.
 */
public final class IapState {
    /**
     * Set to true by the inventory query once recharge options exist.
     */
    public boolean loaded;
}
