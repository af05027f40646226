package com.elvalio.itelmobiledialer.recharge.InAppPurchase;

/**
 * Callback that receives an int once amounts have loaded; GoogleInAppPurchaseActivity implements
 * it.
 */
public interface AmountListener {
	public void onAmountLoaded(int i);
}
