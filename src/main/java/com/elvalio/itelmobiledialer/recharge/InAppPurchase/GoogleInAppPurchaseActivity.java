/*
 * Screen for buying credit through Google Play in-app billing. onCreate needs network access, then
 * builds the IapState and binding and shows only the loading views. It starts IabHelper setup
 * asynchronously, generates a random payload, and wires the buttons and checkbox. Finally it asks
 * IAPApi for possible amounts through PossibleAmountCallback, which shares the state, amount list
 * and binding. Purchase results return through onActivityResult into the helper, and onDestroy
 * releases the receiver and the helper.
 */
package com.elvalio.itelmobiledialer.recharge.InAppPurchase;

import android.content.Intent;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.TaggedBroadcastReceiver;

import app.delegate.TaggedDelegate;
import app.helper.DialerUtils;
import app.databinding.InAppPurchaseBindingBase;
import app.res.LayoutRes;
import app.res.StringRes;

import com.solnetro.base.apputil.utils.inappbilling.IabHelper;
import com.solnetro.base.data.api.iap.api.IAPApi;
import com.solnetro.base.data.db.Gui;
import com.solnetro.base.data.preference.PreferenceDataManager;
import com.elvalio.itelmobiledialer.base.BaseDialerActivity;
import com.elvalio.itelmobiledialer.signalling.SIPProvider;
import com.elvalio.itelmobiledialer.util.ChatUtils;
import com.elvalio.logger.Timber;

import java.security.SecureRandom;
import java.util.ArrayList;
import androidx.databinding.DataBindingUtil;

public class GoogleInAppPurchaseActivity extends BaseDialerActivity implements IapTag, AmountListener {

	/**
	 * Evaluated once at class initialisation, so SIPProvider's billingUrl must be set before this
	 * class is first loaded.
	 */
	public static final String rechargeUrl = SIPProvider.getInstance().billingUrl.toString() + "api/v2/rechargeByAPI.jsp?";

	// Characters for the purchase payload: digits, then lowercase letters
	public static final char[] ALPHABET = "0123456789abcdefghijklmnopqrstuvwxyz".toCharArray();

	public IabHelper iabHelper;

	public int selectedIndex = 0;
	/**
	 * Empty until onCreate fills it; it is passed to launchPurchaseFlow with every purchase.
	 */
	public String payload = "";
  public InAppPurchaseBindingBase binding;
	/**
	 * The same list object is handed to PossibleAmountCallback and indexed by ButtonClickListener,
	 * so what the callback adds is seen there and in onResume.
	 */
	public final ArrayList amounts = new ArrayList();
	public RechargeOptionAdapter adapter;
	public String userName;
	public IapState presenter;
  public final PurchaseConsumeListener setupListener = new PurchaseConsumeListener(this);
  public final InventoryQueryListener consumeListener = new InventoryQueryListener(this);
  public final PurchaseFinishedListener purchaseListener = new PurchaseFinishedListener(this);
  public TaggedBroadcastReceiver receiver;

	@Override
	public final void onAmountLoaded(int i) {
		Gui.get().run(new androidx.camera.camera2.internal.IntValueTask(i, 6, this));
	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		Timber.d("onActivityResult(" + requestCode + "," + resultCode + "," + data);
		// The helper is null before onCreate creates it, after onDestroy clears it, and when
		// onCreate stopped early; results are then dropped without calling super.
		if (iabHelper == null)
			return;

		// The helper returns true for requests it launched, such as code 10001 from the buy
		// button; other results go to the base class.
		if (!iabHelper.handleActivityResult(requestCode, resultCode, data)) {
			super.onActivityResult(requestCode, resultCode, data);
		} else {
			Timber.d("onActivityResult handled by IABUtil.");
		}
	}

	public void onBack(View v) {
		handleBackPressed();
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Returning early leaves binding and helper unset; onResume stays safe because amounts
		// remains empty.
		if (!DialerUtils.isNetworkAvailable(this)) {
			toastShort(this.getString(StringRes.you_need_internet_connection_to_see_this_report));
			finish();
			return;
		}

		// Created before the listeners so the restore button and the amounts callback share this
		// one state object.
		IapState newState = new IapState();
		newState.loaded = false;
		this.presenter = newState;

		binding = (InAppPurchaseBindingBase) DataBindingUtil.setContentView(this, LayoutRes.activity_google_in_app_purchase);

		ChatUtils.setupToolbar(this, getString(StringRes.title_activity_google_iap), true);

		userName = PreferenceDataManager.getUserName();
		PreferenceDataManager.getUserPassword();

		adapter = new RechargeOptionAdapter(this);

		// Some sanity checks to see if the developer (that's you!) really followed the
		// instructions to run this sample (don't put these checks on your app!)
		String base64EncodedPublicKey = getResources().getString(StringRes.google_in_app_purchase_key);
		if (base64EncodedPublicKey.contains("CONSTRUCT_YOUR")) {
			throw new RuntimeException("Please put your app's public key in MainActivity.java. See README.");
		}
		if (getPackageName().startsWith("com.example")) {
			throw new RuntimeException("Please change the sample's package name! See README.");
		}

		// Create the helper, passing it our context and the public key to verify signatures with
		Timber.d("Creating IAB helper.");
		// The key is read from resources and handed to the helper for signature checks.
		iabHelper = new IabHelper(this, base64EncodedPublicKey);

		// enable debug logging (for a production application, you should set this to false).
		iabHelper.enableDebugLogging(true);

		// Start setup. This is asynchronous and the specified listener
		// will be called once setup completes.
		Timber.d("Starting setup.");
		// Setup completion is delivered to a SharedCallback with code 10 that holds this activity
		// and helper.
		iabHelper.startSetup(new androidx.camera.core.SharedCallback(10, this, this.iabHelper));

		SecureRandom rand = new SecureRandom();
		char[] temp = new char[36];

		// Each of the 36 characters is drawn uniformly from the 36-symbol ALPHABET, giving 36^36,
		// about 1.06×10^56, possible payloads.
		for (int i = 0; i < 36; i++)
			temp[i] = ALPHABET[rand.nextInt(ALPHABET.length)];
		payload = new String(temp);

		Timber.d("Payload:%s", payload);

		// Only the loading indicator, loading text and info view start visible; the content views
		// below are hidden.
		this.binding.loadingProgress.setVisibility(View.VISIBLE);
		this.binding.loadingMessage.setVisibility(View.VISIBLE);
		binding.infoView.setVisibility(View.VISIBLE);

		this.binding.titleView.setVisibility(View.GONE);
		this.binding.messageView.setVisibility(View.GONE);
		this.binding.amountList.setVisibility(View.GONE);
		this.binding.checkboxLayout.setVisibility(View.GONE);
		this.binding.buyButton.setVisibility(View.GONE);
		this.binding.restoreButton.setVisibility(View.GONE);

		binding.amountList.setAdapter(this.adapter);

		binding.restoreButton.setOnClickListener(new ButtonClickListener(this, 0));

		binding.buyButton.setOnClickListener(new ButtonClickListener(this, 1));

		binding.backButton.setOnClickListener(new ButtonClickListener(this, 2));

		binding.agreeCheckBox.setOnCheckedChangeListener(new CheckedChangeHandler(this, 0));

		binding.termsText.setMovementMethod(LinkMovementMethod.getInstance());
		// Stays disabled until CheckedChangeHandler mode 0 sees the agreement box checked.
		binding.buyButton.setEnabled(false);

		IapState currentState = this.presenter;
		ArrayList amounts = this.amounts;
		InAppPurchaseBindingBase localBinding = binding;
		TaggedDelegate delegate = new TaggedDelegate(this, 29);

		// The callback receives the same state, list and binding the activity uses, plus a
		// TaggedDelegate with tag 29.
		IAPApi.Companion.getAccess().getPossibleAmounts(new PossibleAmountCallback(currentState, amounts, localBinding, delegate, this));
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
		// Unregisters only when a receiver has been set.
		if (receiver != null)
			unregisterReceiver(receiver);

		Timber.d("Destroying helper.");
		if (iabHelper != null) {
			try {
				// Dispose errors are logged, and the field is cleared so later onActivityResult
				// calls return early.
				iabHelper.dispose();
			} catch (Exception e) {
				Timber.e("Failed to Destroy Helper for\n%s", Log.getStackTraceString(e));
			}

			iabHelper = null;
		}
	}

	@Override
	public final boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		switch (item.getItemId()) {
			case android.R.id.home:
				// The home button finishes the activity; the base class still sees the item and
				// its result is returned.
				finish();
				break;

		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public final void onResume() {
		super.onResume();

		// When the screen resumes after amounts have arrived, the loading views are hidden.
		if (amounts != null && !amounts.isEmpty()) {
			this.binding.loadingProgress.setVisibility(View.GONE);
			this.binding.loadingMessage.setVisibility(View.GONE);
		}

	}

}
