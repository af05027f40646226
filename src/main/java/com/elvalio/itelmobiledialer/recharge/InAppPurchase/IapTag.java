package com.elvalio.itelmobiledialer.recharge.InAppPurchase;

/**
 * Marker interface.
 */
public interface IapTag {
}
