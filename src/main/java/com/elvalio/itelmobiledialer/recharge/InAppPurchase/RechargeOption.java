/*
 * Pairs a product id with its price; compareTo orders options by ascending price, so 10 comes
 * before 20.
 */
package com.elvalio.itelmobiledialer.recharge.InAppPurchase;

public final class RechargeOption implements Comparable {
    public float price;
    public String productId;

    @Override
    public final int compareTo(Object o) {
        RechargeOption purchaseItem = (RechargeOption) o;
        return (int) (price - purchaseItem.price);
    }
}
