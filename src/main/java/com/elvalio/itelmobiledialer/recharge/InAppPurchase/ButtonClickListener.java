/*
 * One click listener shared by the purchase screen's buttons. action selects the behaviour: 0
 * restores purchases, 1 starts buying the selected amount, and any other value runs the host's
 * back handling. The activity wires these as 0 for restore, 1 for buy and 2 for back.
 */
package com.elvalio.itelmobiledialer.recharge.InAppPurchase;

import android.view.View;

import androidx.camera.camera2.internal.DispatchRunnable;

import com.solnetro.base.data.db.Executor;
import com.elvalio.logger.Timber;

import java.util.ArrayList;

public final class ButtonClickListener implements View.OnClickListener {
	public final GoogleInAppPurchaseActivity activity;
	public final int action;

	public ButtonClickListener(GoogleInAppPurchaseActivity activity, int i) {
		this.action = i;
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		GoogleInAppPurchaseActivity host = this.activity;
		switch (action) {
			case 0: {
				boolean restore = true;
				Timber.d("Restore Purchases button clicked");

				IapState state = host.presenter;
				// Hands the host's IapState, the restore flag and the host to a DispatchRunnable
				// with code 5, run through the Executor.
				Executor.ex(new DispatchRunnable(state, restore, host, 5));

				break;
			}

			case 1: {
				GoogleInAppPurchaseActivity current = this.activity;
				ArrayList amounts = current.amounts;
				// An empty list means the amounts request has not filled anything yet, so the user
				// gets an alert instead.
				if (amounts.isEmpty()) {
					current.alert("No Item is selected. Please Select one first");
				} else {
					// selectedIndex is used as-is, so it must lie within the list's bounds or get
					// throws.
					RechargeOption option = (RechargeOption) amounts.get(current.selectedIndex);
					Timber.d("amount: %s", new Object[]{option.price});
					Timber.d(option.productId, new Object[0]);

					try {
						// 10001 is the request code; the result returns via the activity's
						// onActivityResult to iabHelper.handleActivityResult, and launch errors
						// are only printed.
						current.iabHelper.launchPurchaseFlow(current, option.productId, 10001, current.purchaseListener, current.payload);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				break;
			}

			default:
				host.handleBackPressed();
		}

	}
}
