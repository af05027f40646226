/*
 * Shows a recharge screen whose title, amount label, hint and icon depend on the payment type in
 * the launching intent. It opens the payment page once the view model reports a nonce. onCreate
 * links the binding to the view model and a RechargeActionHandler, posts the type-dependent texts
 * and observes makeNonceResponse. A non-empty nonce goes through
 * DebitCreditCardViewModel.buildPaymentUri and opens outside the app for GooglePay and both
 * Cybersource types, or in WebViewActivity for all other types; an empty nonce shows a server
 * error. In test mode, paymentApiUrl is replaced by a URL built from the SIP billing URL.
 */
package com.elvalio.itelmobiledialer.ui.feature.recharge_options.card.debit_credit

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import androidx.activity.viewModels
import androidx.core.app.BundleCompat
import androidx.databinding.DataBindingUtil
import com.solnetro.base.apputil.Util
import com.solnetro.base.apputil.arch.Supplier
import com.elvalio.itelmobiledialer.base.BaseDialerActivity
import com.elvalio.itelmobiledialer.config.ITelPaymentApiType
import com.elvalio.itelmobiledialer.signalling.SIPProvider
import com.elvalio.itelmobiledialer.ui.activity.webview.WebViewActivity
import com.elvalio.itelmobiledialer.util.ChatUtils
import com.elvalio.logger.Timber
import app.databinding.CardPaymentBinding
import app.res.DrawableIds
import app.res.LayoutRes
import app.res.StringRes
import app.common.constants.MiscSettings
import java.net.URL

class DebitCreditCardActivity : BaseDialerActivity() {
    /**
     * Scoped to this activity through viewModels(), so the layout, the handler and the observer
     * below all share one instance.
     */
    private val viewModel: DebitCreditCardViewModel by viewModels()
    /**
     * Nullable so onDestroy can drop the view tree, which means the !! uses here assume the
     * activity has not been destroyed.
     */
    private var binding: CardPaymentBinding? = null
    /**
     * Assigned in onCreate before the observer is registered, and read when WebViewActivity is
     * launched.
     */
    lateinit var paymentTitle: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView<CardPaymentBinding>(this, LayoutRes.activity_debit_credit_card)
        // The layout reaches this handler through the binding's callback variable, and the handler
        // works on the same view model.
        val callback = RechargeActionHandler(this, viewModel)
        binding!!.apply {
            viewModel = this@DebitCreditCardActivity.viewModel
            this@apply.callback = callback
            // Without a lifecycle owner, LiveData bound in the layout would not update the views.
            lifecycleOwner = this@DebitCreditCardActivity
        }
        // A missing extra becomes "", so the check below skips an extra that is missing or
        // empty.
        val paymentType = intent.getStringExtra("paymentType").orEmpty()

        // The fallback title is used when "paymentTitle" is missing or empty.
        val title =
            intent.getStringExtra("paymentTitle")?.takeIf { it.isNotEmpty() }
                ?: when {
                    // This branch comes first, so the voucher type gets the recharge card title
                    // even in debug mode.
                    paymentType.equals(ITelPaymentApiType.ITelCodeVoucher.type, ignoreCase = true) -> Supplier.getString(StringRes.recharge_card)!!
                    MiscSettings.debugMode -> {
                        // Unlike the case-insensitive check above, this match is exact, so a type
                        // that differs only in case falls back to "Recharge".
                        val name = ITelPaymentApiType.values().firstOrNull { it.type == paymentType }
                            ?.name ?: "Recharge"
                        Util.createFormattedTitle(name)
                    }
                    else -> Supplier.getString(StringRes.recharge)!!
                }

        paymentTitle = title
        ChatUtils.setupToolbar(this, title, true)
        if (paymentType.isNotEmpty()) {
            // postValue applies later on the main thread, so a getValue() read during this same
            // call may still see the old type. An empty type leaves the view model unchanged.
            viewModel.paymentType.postValue(paymentType)
        }
        // Voucher payments take a card number in the amount field, so the label and the hint
        // switch together.
        viewModel.amountTitleText.postValue(
            when {
                paymentType.equals(ITelPaymentApiType.ITelCodeVoucher.type, ignoreCase = true) -> Supplier.getString(StringRes.card_number)
                else -> Supplier.getString(StringRes.amount)
            }
        )
        viewModel.amountHintText.postValue(
            when {
                paymentType.equals(ITelPaymentApiType.ITelCodeVoucher.type, ignoreCase = true) -> Supplier.getString(StringRes.enter_card_number)
                else -> Supplier.getString(StringRes.enterRechargeAmountText)
            }
        )
        // Runs for each posted response while the activity is at least started; a null value is
        // skipped by the safe call.
        viewModel.makeNonceResponse.observe(this, { nonceResponse ->
            (nonceResponse as NonceRequest?)?.run {
                // The nonce itself is masked in this log line.
                Timber.a("makeNonceRequestSuccess: nonce: %s, amount: %s, urlForRecharge: %s", "***", amount, urlForRecharge)
                if (!nonce.isNullOrEmpty()) {
                    Timber.a("requestWithPaymentModule: %s, amount: %s, paymentType: %s", urlForRecharge, amount, viewModel.paymentType.getValue().orEmpty())
                    val amount = amount
                    val pyamentType: String = viewModel.paymentType.getValue().orEmpty()
                    val pyamentUrl = urlForRecharge
                    // These three types open the payment page outside the app; every other type
                    // uses the in-app WebViewActivity.
                    if (pyamentType == ITelPaymentApiType.GooglePay.type
                        || pyamentType == ITelPaymentApiType.CybersourceCard.type
                        || pyamentType == ITelPaymentApiType.Cybersource.type
                    ) {
                        // If no installed app can take this package-bound intent, startActivity
                        // throws, and the catch opens the same URL with a plain view intent
                        // instead.
                        try {
                            // Custom Tabs view intent: empty session, instant apps enabled, default share state
                            val customTabsIntent = Intent(Intent.ACTION_VIEW)
                            if (!customTabsIntent.hasExtra("android.support.customtabs.extra.SESSION")) {
                                val sessionBundle = Bundle()
                                BundleCompat.putBinder(sessionBundle, "android.support.customtabs.extra.SESSION", null)
                                customTabsIntent.putExtras(sessionBundle)
                            }
                            customTabsIntent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true)
                            customTabsIntent.putExtras(Bundle())
                            customTabsIntent.putExtra("androidx.browser.customtabs.extra.SHARE_STATE", 0)
                            customTabsIntent.setData(
                                Uri.parse(
                                    DebitCreditCardViewModel.buildPaymentUri(
                                        pyamentUrl, nonce, pyamentType, amount
                                    )
                                )
                            )
                            customTabsIntent.setPackage("com.android.chrome")
                            startActivity(customTabsIntent)
                        } catch (e: Exception) {
                            Timber.s("GooglePay warning: %s", e.message)
                            val paymentIntent =
                                Intent(
                                    Intent.ACTION_VIEW,
                                    Uri.parse(DebitCreditCardViewModel.buildPaymentUri(pyamentUrl, nonce, pyamentType, amount))
                                )
                            startActivity(paymentIntent)
                        }
                    } else {
                        // The URL comes from the same four values as in the other branches; only
                        // the way it is opened differs.
                        val url: String = DebitCreditCardViewModel.buildPaymentUri(pyamentUrl, nonce, pyamentType, amount)
                        val intent = Intent(this@DebitCreditCardActivity, WebViewActivity::class.java)
                        intent.putExtra("url", url)
                        intent.putExtra("title", paymentTitle)
                        intent.putExtra("zoomEnable", false)
                        intent.putExtra("overrideBackPressed", false)
                        startActivity(intent)
                    }
                    // Clears the entered amount after the payment page is launched, so the field
                    // is empty when the user comes back.
                    binding!!.amountEditText.setText("")
                } else {
                    // Closes any progress dialog before showing the error alert.
                    dismissProgress()
                    alert(StringRes.error_response_from_server)
                }
            }
        })

        // The icon is set only if the view model already flags it as visible at creation; types
        // with no match get the generic recharge card icon.
        if (viewModel.visiblePaymentDrawable.getValue() == true) {
            viewModel.paymentDrawable.postValue(
                getDrawable(
                    when {
                        paymentType.equals(ITelPaymentApiType.ITelCodeVoucher.type, ignoreCase = true) -> DrawableIds.ic_recharge_card_icon
                        paymentType.equals(ITelPaymentApiType.SSLCOMMERZ.type, ignoreCase = true) -> DrawableIds.ic_online_payment_icon
                        paymentType.equals(ITelPaymentApiType.PayPal.type, ignoreCase = true) -> DrawableIds.ic_paypal
                        paymentType.equals(ITelPaymentApiType.GooglePay.type, ignoreCase = true) -> DrawableIds.ic_google_pay
                        paymentType.equals(ITelPaymentApiType.Stripe.type, ignoreCase = true) -> DrawableIds.ic_stripe_logo__revised_2016
                        paymentType.equals(ITelPaymentApiType.Nagad.type, ignoreCase = true) -> DrawableIds.ic_nagad
                        paymentType.equals(ITelPaymentApiType.Bkash.type, ignoreCase = true) -> DrawableIds.ic_bkash
                        paymentType.equals(ITelPaymentApiType.AuthorizedDotNet.type, ignoreCase = true) -> DrawableIds.ic_authorize_dot_net
                        else -> DrawableIds.ic_recharge_card_icon
                    }
                )
            )
        }
        Timber.a("updateRechargeUrl called")
        // The API URL is overridden only in test mode; otherwise the view model keeps its own
        // value.
        if (MiscSettings.testMode) {
            var urlForRecharge: String
            try {
                val url = URL(SIPProvider.getConfiguration().billingUrl.toString())
                // Any path in the billing URL is dropped, and only the scheme and host are kept in
                // front of the fixed gateway path.
                urlForRecharge = url.protocol + "://" + url.host + "/paymentGateway/api/v2/paymentAPI.jsp?"
            } catch (uriSyntaxException: Exception) {
                Timber.a("route error: " + uriSyntaxException.message)
                // If the billing URL cannot be parsed, the path is added to the raw string with no
                // separator, so the result depends on how that string ends.
                urlForRecharge = SIPProvider.getConfiguration().billingUrl.toString() + "paymentGateway/api/v2/paymentAPI.jsp?"
            }
            Timber.a("urlForRecharge: $urlForRecharge")
            viewModel.paymentApiUrl = urlForRecharge
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Hides the keyboard before the toolbar action, such as the up arrow, is handled.
        hideKeyboard()
        super.onOptionsItemSelected(item)
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        // Leaving the screen, for example to open the payment page, closes the keyboard and any
        // progress dialog.
        hideKeyboard()
        dismissProgress()
        super.onPause()
    }

    override fun onDestroy() {
        // Releases the binding so the destroyed view tree is no longer referenced.
        binding = null
        super.onDestroy()
    }
}
